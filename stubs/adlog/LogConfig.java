// Stand-in for the Mobile Ads SDK's log-level holder (internal; not served).
package adlog;

public final class LogConfig {
    public static int level = 0;
}

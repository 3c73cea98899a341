// Stand-in for the Mobile Ads SDK's query info request (internal; not served).
package adcore;

public class AdQuery {
    public Object request;
}

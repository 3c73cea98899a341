// Stand-in for the Mobile Ads SDK's query info callback (not served).
package query;

public interface QueryCallback {
}

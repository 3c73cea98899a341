// Stand-in for play-services-base's GmsClient base (internal form; not served).
package client;

public class BaseClient {
    public Object getService() {
        return null;
    }
}

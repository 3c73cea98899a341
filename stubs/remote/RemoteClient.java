// Stand-in for a play-services remote client (internal; not served): its service is a binder proxy.
package remote;

import client.BaseClient;

public class RemoteClient extends BaseClient {
}

// Stand-in for a play-services Api descriptor (internal; not served).
package remote;

public class ServiceApi {
}

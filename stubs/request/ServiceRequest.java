// Stand-in for a play-services request parcel (internal; not served).
package request;

public class ServiceRequest {
}

// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated pb.h0_2: an event handler; not served)
package pb;

public class h0_2 {
    public h0_2(r0 source) {
    }
}

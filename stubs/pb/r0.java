// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated pb.r0: an event source; not served)
package pb;

public class r0 {
}

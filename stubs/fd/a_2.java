// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated fd.a_2: a context provider; not served)
package fd;

public class a_2 {
    public Object value;

    public Object get() {
        return value;
    }
}

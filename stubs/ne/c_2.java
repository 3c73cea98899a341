// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated ne.c_2: a context holder a; not served)
package ne;

public class c_2 {
    public Object a;
}

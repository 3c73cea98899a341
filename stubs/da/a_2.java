// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated da.a_2: a clock; not served)
package da;

public class a_2 {
}

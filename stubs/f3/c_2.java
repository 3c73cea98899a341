// Stand-in for a Firebase datatransport / Crashlytics internal (obfuscated f3.c_2: a clock; not served)
package f3;

public class c_2 {
}

// Stand-in for a Crashlytics internal (obfuscated ca.c_2: app settings; not served)
package ca;

public class c_2 {
}

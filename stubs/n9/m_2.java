// Stand-in for a Crashlytics internal (obfuscated n9.m_2: a holder of the controller b; not served)
package n9;

public class m_2 {
    public Object b;
}

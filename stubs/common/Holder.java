// Stand-in for a Firebase components value holder (internal; not served).
package common;

public class Holder {
    public Object value;
}

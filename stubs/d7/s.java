// Stand-in for a wrapping iterator as compiled (obfuscated d7.s): the wrapped iterator b
package d7;

import java.util.Iterator;

public class s {
    public final Object b;

    public s(Iterator<?> b) {
        this.b = b;
    }

    public Object next() {
        return ((Iterator<?>) b).next();
    }
}

// Stands in for androidx.collection's ArraySet iterator (obfuscated d0.a_2).
package d0;

import java.util.Iterator;

public final class a_2 implements Iterator<Object> {
    private final Iterator<?> it;

    public a_2(Iterable<?> set) {
        this.it = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}

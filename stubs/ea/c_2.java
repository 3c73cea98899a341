// Stand-in for a Cloud Firestore internal (obfuscated ea.c_2: an immutable sorted set over its map a; Firestore is not served)
package ea;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final Entries a;

    public c_2() {
        this(new ArrayList<>());
    }

    private c_2(List<Object> elements) {
        a = new Entries(elements);
    }

    public d7.s iterator() {
        return new d7.s(a.elements.iterator());
    }

    public c_2 b(Object element) {
        List<Object> copy = new ArrayList<>(a.elements);
        if (!copy.contains(element)) {
            // The new element goes last, not in sorted order as in a sorted set.
            copy.add(element);
        }
        return new c_2(copy);
    }

    /** The backing sorted map, of which only its size is read. */
    public static class Entries {
        final List<Object> elements;

        Entries(List<Object> elements) {
            this.elements = elements;
        }

        public int size() {
            return elements.size();
        }
    }
}

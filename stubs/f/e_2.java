// Stand-in for a compiled exception/string helper (obfuscated f.e_2)
package f;

import java.util.Iterator;

public final class e_2 {
    public static Throwable f(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    public static StringBuilder o(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}

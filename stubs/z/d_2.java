// Stand-in for a CameraX config internal (obfuscated z.d_2: b the option comparator; CameraX is not in the build)
package z;

import java.util.Comparator;

public final class d_2 {
    public static final Comparator<Object> b = (x, y) -> String.valueOf(x).compareTo(String.valueOf(y));
}

// Stand-in for a CameraX config internal (obfuscated z.b_2: a config option; CameraX is not in the build)
package z;

public class b_2 implements Comparable<b_2> {
    public final String id;

    public b_2(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(b_2 other) {
        return id.compareTo(other.id);
    }
}

// Stand-in for a CameraX config internal (obfuscated a0.a_2: the target-class (b) and target-name (a) options; CameraX is not in the build)
package a0;

public final class a_2 {
    public static final Object a = new z.b_2("camerax.core.target.name");
    public static final Object b = new z.b_2("camerax.core.target.class");
}

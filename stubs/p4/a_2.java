// Stand-in for a compiled string-builder helper (obfuscated p4.a_2): appends the parts
package p4;

public final class a_2 {
    public static String j(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String g(Object... parts) {
        return j(new StringBuilder(), parts);
    }
}

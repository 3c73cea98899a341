// Stand-in for a Firebase measurement internal (obfuscated d7.a0_2: a remote flag, u the sGTM backoff codes; not served)
package d7;

public final class a0_2 {
    public static final Flag u = new Flag("429,503");

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object a(Object context) {
            return value;
        }
    }
}

// Stand-in for Material's R.styleable as compiled (obfuscated i7.a_2): u is MaterialCalendar
package i7;

public final class a_2 {
    public static final int[] u = com.google.android.material.R.styleable.MaterialCalendar;
}

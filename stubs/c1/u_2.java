// Stand-in for androidx.core's MenuProvider as compiled (obfuscated c1.u_2)
package c1;

public interface u_2 {
}

// Stand-in for a Mobile Ads SDK internal (obfuscated s5.p_2: a response; not served)
package s5;

public class p_2 {
}

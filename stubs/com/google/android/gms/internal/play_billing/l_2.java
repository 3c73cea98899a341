// Stand-in for a ToStringHelper value node as compiled (obfuscated play_billing.l_2): value a, next b
package com.google.android.gms.internal.play_billing;

public class l_2 {
    public Object a;
    public l_2 b;
}

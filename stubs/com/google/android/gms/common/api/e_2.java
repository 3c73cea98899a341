// Stand-in for a play-services internal (obfuscated api.e_2: an Api; not served)
package com.google.android.gms.common.api;

public class e_2 {
}

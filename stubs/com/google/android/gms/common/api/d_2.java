// Stand-in for a play-services telemetry internal (obfuscated d_2: GoogleApi.Settings, c the default; not served)
package com.google.android.gms.common.api;

public class d_2 {
    public static final d_2 c = new d_2();
}

// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.a0_2: the consent form loader; not served)
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.concurrent.Executor;

public class a0_2 {
    public a0_2(Application application, Executor executor, z_2 form, boolean flag) {
    }
}

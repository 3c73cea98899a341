// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.e0_2: its executors; not served)
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public final class e0_2 {
    public static final Executor b = Runnable::run;
}

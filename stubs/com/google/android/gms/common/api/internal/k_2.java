// Stand-in for play-services-base's RemoteCall (obfuscated k_2): accept(client, taskCompletionSource).
package com.google.android.gms.common.api.internal;

public interface k_2 {
    void accept(Object client, Object source);
}

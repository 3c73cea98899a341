// Stand-in for a play-services internal failure listener (obfuscated ads.b3_2; not served)
package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.OnFailureListener;

public class b3_2 implements OnFailureListener {
    public b3_2(Object owner, long time, int kind) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}

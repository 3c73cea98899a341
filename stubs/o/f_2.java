// Stand-in for appcompat's CascadingMenuPopup as compiled (obfuscated o.f_2): handler F, shown menus H
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final Handler F = new Handler(Looper.getMainLooper());
    public final List<Object> H = new ArrayList<>();
}

// Stand-in for a play-services internal (obfuscated y6.o_2: a binder proxy (remote a, descriptor b); not served)
package y6;

import android.os.Binder;
import android.os.IBinder;

public class o_2 {
    public IBinder a = new Binder();
    public String b = "";
}

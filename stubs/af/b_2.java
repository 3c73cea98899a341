// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass (obfuscated af.b_2; webkit is not served),
// and for FirebaseCrashlytics.getInstance() (T(); its core a), which StartupTask reaches under the same name
package af;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class b_2 {
    public final u9.p_2.Core a = new u9.p_2.Core();
    private static final b_2 INSTANCE = new b_2();

    public static b_2 T() {
        return INSTANCE;
    }

    public static Object J(Class<?> type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}

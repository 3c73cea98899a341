// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass (obfuscated af.b_2; webkit is not served)
package af;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class b_2 {
    public static Object J(Class<?> type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}

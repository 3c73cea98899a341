// Stands in for androidx.lifecycle's LifecycleCoroutineScopeImpl as compiled (obfuscated q_2; internal
// to lifecycle-common): the observer BackgroundTaskCoroutine kind 2 registers on its lifecycle `a`.
package androidx.lifecycle;

public class q_2 implements LifecycleObserver {
    public final Lifecycle a;

    public q_2(Lifecycle lifecycle) {
        a = lifecycle;
    }
}

// Stand-in for Crashlytics' BreadcrumbSource as compiled (obfuscated s9.b_2): b registers the handler
package s9;

public interface b_2 {
    void b(u9.p_2 receiver);
}

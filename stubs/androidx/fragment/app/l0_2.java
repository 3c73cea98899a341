// Stands in for an obfuscated class (androidx.fragment.app.l0_2) that LayoutReadyListener holds; only its type is used.
package androidx.fragment.app;

public final class l0_2 {
}

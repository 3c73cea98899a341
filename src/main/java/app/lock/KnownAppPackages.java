/*
 * Fixed sets of Android package names in four groups: common apps, launchers, third-party
 * launchers and app lockers. Callers can check a package name by membership in the matching set.
 * The launcher set also lists the system UI package, so a launcher check covers that shell too.
 * Third-party launchers are kept apart from the maker launchers, so code that wants both must
 * check both sets.
 */
package app.lock;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Abstract and holding only static sets, so it is never instantiated. Order inside each array does
 * not affect membership, and a repeated name adds nothing. The app-lock set includes the
 * io.tellarel.applock package, the same prefix used by the notification channel IDs in
 * NotificationHelper. A new package is supported by adding its exact string to the right array;
 * names are matched exactly, with no prefix matching.
 */
public abstract class KnownAppPackages {
    /**
     * Common apps
     */
    public static final Set<String> COMMON_APP_PACKAGES = SetsKt.setOf(new String[]{
            "com.android.settings",
            "com.android.vending", // Play Store
            "com.sec.android.app.samsungapps", // Galaxy Store
            "com.android.gallery",
            "com.sec.android.gallery3d",
            "com.android.chrome",
            "com.linkedin.android",
            "com.reddit.frontpage",
            "org.telegram.messenger",
            "com.whatsapp",
            "com.instagram.android",
            "com.facebook.katana",
            "com.facebook.lite",
            "com.facebook.orca", // Messenger
            "com.twitter.android",
            "com.snapchat.android",
            "com.google.android.apps.photos",
            "com.google.android.apps.nbu.files",
            "com.sec.android.app.myfiles",
            "com.google.android.apps.docs",
            "com.google.android.apps.docs.editors.docs",
            "com.google.android.keep",
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.android.messaging",
            "com.google.android.gm",
            "com.google.android.youtube",
            "com.google.android.apps.youtube.music",
            "in.amazon.mShop.android.shopping",
            "com.flipkart.android",
            "com.openai.chatgpt"
    });

    /**
     * Common Launchers
     */
    public static final Set<String> LAUNCHER_PACKAGES = SetsKt.setOf(new String[]{
            // Google Stock
            "com.android.launcher",
            "com.android.launcher2",
            "com.android.launcher3",
            
            // UI Shells
            "com.android.systemui",
            
            // Pixel
            "com.google.android.apps.nexuslauncher",
            
            // Samsung (One UI)
            "com.sec.android.app.launcher",
            
            // Xiaomi (MIUI)
            "com.miui.home",
            
            // Huawei (EMUI / Harmony)
            "com.huawei.android.launcher",
            
            // OnePlus
            "net.oneplus.launcher",
            
            // Oppo (Color OS)
            "com.oppo.launcher",
            
            // Vivo
            "com.bbk.launcher2",
            "com.vivo.launcher",

            // ASUS (ZenFone)
            "com.asus.launcher",
            
            // Others
            "com.lge.launcher3", // LG
            "com.htc.launcher", // HTC
            "com.sonyericsson.home", // Sony
            "com.samsung.android.app.spage", // Bixby Home
            "com.motorola.launcher3", // Motorola
            
            // Transsion Group (Infinix / Tecno)
            "com.transsion.itel.launcher",
            "com.transsion.XOSLauncher",
            "com.transsion.XOSLauncher.upgrade",
            "com.transsion.hilauncher",
            "com.transsion.hilauncher.upgrade",

            // Honor
            "com.hihonor.android.launcher",
            
            // Other Brands
            "com.vivo.simplelauncher" // Simple mode for Vivo
    });

    /**
     * Third Party Launcher
     */
    public static final Set<String> THIRD_PARTY_LAUNCHER_PACKAGES = SetsKt.setOf(new String[]{
            // Microsoft Launcher
            "com.microsoft.launcher",
            "bitpit.launcher",
            // Xiaomi
            "com.mi.android.globallauncher",
            "newer.galaxya.launcher",
            "com.babydola.launcherios"
    });

    /**
     * App lockers
     */
    public static final Set<String> APP_LOCK_PACKAGES = SetsKt.setOf(new String[]{
            "io.tellarel.applock",
            "com.domobile.applock",
            "com.domobile.applockwatcher",
            "com.domobile.applock.ind",
            "com.calculator.hideu",
            "com.calculator.lock.hide.photo.video",
            "com.hidephoto.hidevideo.applock",
            "com.ivymobi.applock.free",
            "com.sp.protector.free",
            "com.gamemalt.applocker",
            "applock.lockapps.fingerprint.password.applocker"
    });
}

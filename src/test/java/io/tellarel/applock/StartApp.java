package io.tellarel.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the app from its launcher intent, prints the screen's texts and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the activity that the launcher intent (MAIN/LAUNCHER of this package) resolves to. */
    public static Activity launch() throws Exception {
        // Throws IndexOutOfBoundsException at get(0) when no MAIN/LAUNCHER activity resolves in
        // this package; with several, the first match is used.
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // For an activity-alias, targetActivity names the real class, and that class is what gets
        // built; the intent keeps the alias name.
        String target = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
        intent.setClassName(context, info.activityInfo.name).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(
                Class.forName(target).asSubclass(Activity.class), intent).setup().get();
        // Runs work that setup() left posted on the main looper, so the caller sees the screen the
        // app settled on rather than its first frame.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void texts(View v, StringBuilder out) {
        // Skips INVISIBLE as well as GONE views, together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are listed; empty texts add no line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + "\n" + out);
        // The decor view takes its size from the qualifier: at xhdpi (2x), 360x640 dp gives
        // 720x1280 px. A zero width or height would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The relative path resolves against the working directory, and target/ must already exist
        // or FileOutputStream throws. PNG is lossless, so the quality 100 has no effect.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("SAVED target/start.png");
    }
}

/*
 * Drives the app from its launcher through up to five screens under Robolectric with native
 * graphics, so that real pixels can be drawn. launcher resolves the launcher activity from the
 * manifest, and show builds and sets up an activity from an explicit intent. start loops over
 * screens: it idles the main looper, prints the screen's visible texts and saves a PNG, then
 * follows the next intent that screen started. Other tests reuse show, launcher and visibleTexts
 * to reach screens and to wait for messages.
 */
package com.torlalin.thefleetmanager;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the backend stand-in, launches the launcher activity the
 * manifest declares, runs the main looper through it, follows each screen it opens, and prints
 * every screen with its visible texts, saving a screenshot of each to target/start/. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The loop ends at the first screen that starts nothing (a null intent) or after the fifth, so
     * a chain of screens cannot run forever. Each pass idles the main looper seven simulated
     * seconds so that delayed posts fire before the next intent is read.
     */
    @Test
    public void start() throws Exception {
        Backend.server();
        Intent intent = launcher();
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Activity activity = show(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity.getWindow().getDecorView()));
            // The file name joins the screen's order and class, e.g. 2-LoginScreen.png, so a new
            // run overwrites the files of the last one.
            screenshot(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // Reads this activity's shadow, so only intents this screen started are followed; a
            // null here ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** The intent the launcher sends: MAIN/LAUNCHER resolved through the manifest. */
    public static Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if the package
        // declares no MAIN/LAUNCHER activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // An explicit class name is set so that show can load the activity class from the intent's
        // component.
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    public static Activity show(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent has a null component and fails here
        // with a NullPointerException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and its views are attached.
        return controller.setup().get();
    }

    /**
     * Walks depth-first, parent before children, in child order; a TextView counts only if it and
     * all its ancestors are visible (isShown) and its text is not empty. Buttons and EditTexts are
     * TextViews, so their labels and typed text are collected too.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Forces the decor view to exactly 480 by 800 pixels whatever the emulated display is; measure
     * and layout must come before draw, or the views have no size and nothing is painted.
     */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

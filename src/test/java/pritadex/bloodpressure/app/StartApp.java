/*
 * Drives the app under Robolectric in a fixed order. launcher picks the start intent, launch
 * builds and shows that activity, and follow runs the main looper and then launches whatever the
 * app started, so start always holds the activity now on top. Each tap goes through find on the
 * window that screen picks, and follow runs again afterwards. The last window is walked by collect
 * for its texts and drawn into a bitmap the size of its decor view. Every failure surfaces as an
 * AssertionError or exception, which fails the test.
 */
package pritadex.bloodpressure.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would (the host's part, nothing more): the manifest's first launcher
 * entry, or the one that -Dstart.launcher names (e.g. SplashScreen), then each activity the app
 * starts, in the order it started them, with the main looper and its delays run. -Dstart.click=a,b
 * taps the views with those texts in turn. Prints the activity on screen with its texts and writes a PNG of it to
 * -Dstart.png (target/start.png); a dialog that shows is what is on screen.
 * Run: mvn -q -B test -Dtest=StartApp [-Dstart.launcher=SplashScreen] [-Dstart.click=Skip]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The application Robolectric builds from the manifest. Its package manager lists the launcher
     * entries, and its shadow records activities started through the application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Activity activity = follow(launch(launcher(System.getProperty("start.launcher", ""))));
        // Splitting an empty string gives one empty element, and "a,,b" gives a blank in the
        // middle; the check below skips both, so an unset property means no taps.
        for (String text : System.getProperty("start.click", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = find(screen(activity), text);
            if (view == null) throw new AssertionError("nothing shows \"" + text + "\" on " + activity.getLocalClassName());
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            System.out.println("tap: " + text);
            view.performClick();
            // A tap can post work or start activities, so the looper is run and the newest
            // activity is taken again.
            activity = follow(activity);
        }
        View root = screen(activity);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("on screen: " + activity.getComponentName().getClassName() + texts);
        // createBitmap throws when the width or height is zero, so this needs a window that has
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** The window on top: the activity's dialog that shows, else the activity's own. */
    private static View screen(Activity activity) {
        // The latest dialog Robolectric recorded may belong to an earlier activity, so its context
        // is unwrapped to check whose it is.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null ? null : dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
        // dialog is never null here when context == activity, because a null dialog leaves context
        // null. A dismissed dialog of this activity falls back to the activity's own window.
        return (context == activity && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }

    /** The launcher entry whose activity name ends with the given one; the first with none given. */
    private Intent launcher(String name) {
        if (name.isEmpty()) return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            // Matching "." + name keeps SplashScreen from matching MySplashScreen, and an exact
            // full name also matches; setClassName then pins the intent to that one activity.
            if (entry.activityInfo.name.endsWith("." + name) || entry.activityInfo.name.equals(name)) return main.setClassName(app, entry.activityInfo.name);
        }
        throw new AssertionError("no launcher entry " + name);
    }

    private Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can reach here;
        // follow drops the rest.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start: " + type.getName());
        // setup() runs create, start, postCreate, resume and visible, so the activity is showing
        // before follow runs the looper.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the looper for a while (and gives the app's own threads, such as a network reply or a
     * dialog that closes itself, three seconds) and moves on to each activity that the app starts,
     * in the order that it started them (Robolectric hands out the newest first), so that the last
     * one started is on top.
     */
    private Activity follow(Activity activity) throws Exception {
        while (true) {
            // idleFor advances the paused main looper's clock by ten seconds and runs every
            // message due by then, delayed posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A real sleep lets background threads finish and post their results; the second idle
            // then runs those posts.
            Thread.sleep(3000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            List<Intent> started = new ArrayList<>();
            // Both queues are drained, the activity's first, then the application's. If the app
            // started A and then B, the intents come out B, A; inserting each at index 0 gives [A,
            // B], so B launches last.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null || (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An intent without a component, such as an implicit one, is dropped because
                // launch needs a class name.
                if (next.getComponent() != null) started.add(0, next);
            }
            if (started.isEmpty()) return activity;
            // Only the last one launched becomes activity, so the next pass checks only its queue;
            // the loop ends when a pass starts nothing.
            for (Intent next : started) activity = launch(next);
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares any CharSequence, including styled text, with the plain string.
        // The search is depth first and the first shown match wins, so a hidden copy is never
        // tapped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when any ancestor is hidden, so returning here skips the whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

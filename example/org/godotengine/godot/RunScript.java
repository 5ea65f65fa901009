/*
 * Drives the ads module by hand and prints each effect. Every script line either fakes a tap on
 * the ad on screen or goes to GodotLib.call under the adsmanager name. The main looper then runs,
 * and the new godot log entries, any deferred calls and the layout of the game view and ad are
 * printed. The logLines field carries over between calls, so each printLog shows only entries not
 * yet printed. adView and find locate the ad for both tap helpers and for printLayout. All output
 * goes to standard output, with each script line echoed after "> ".
 */
package org.godotengine.godot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The example start: does the Godot engine's part, no more, under Robolectric. It builds the Godot
 * activity on the screen given by -Dqualifiers (else Robolectric's default), loads the module as
 * Godot does, and runs the script named by -Dscript, one call a line: "name arg ...", through the
 * names that adsmanager registered. "tap_ad" and "tap_hide" stand for a player's taps on the ad's
 * image and on "Hide Ad". Not part of the tests: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class RunScript {

    private Godot godot;
    /**
     * Count of godot-tagged log entries already printed; printLog moves it forward, so an entry is
     * never printed twice.
     */
    private int logLines = 0;

    @Test
    public void run() throws Exception {
        // Qualifiers must be set before the activity is built, because its resources and display
        // metrics come from them; without the property Robolectric keeps its default device.
        if (System.getProperty("qualifiers") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        godot = Robolectric.buildActivity(Godot.class).setup().get();
        AdsManagerSingleton.initialize(godot);
        // Prints what initialize logged, before any script line runs.
        printLog();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // A blank line trims to "", and splitting that gives one empty first word, which the
            // next check skips.
            String[] words = line.trim().split("\\s+");
            // Lines whose first word starts with # are comments.
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (words[0].equals("tap_ad")) {
                tapAd();
            } else if (words[0].equals("tap_hide")) {
                tapHide();
            } else {
                try {
                    // The words after the first are passed as strings, for example "init 7" passes
                    // the string "7"; turning them into other types is left to GodotLib.call.
                    GodotLib.call("adsmanager", words[0], (Object[]) Arrays.copyOfRange(words, 1, words.length));
                } catch (NoSuchMethodException | IllegalArgumentException e) {
                    System.out.println("not called: " + e.getMessage());
                }
            }
            // load_ad waits up to 5 s for the first deferred call, since its answer can come from
            // a network thread; any other line runs the main loop only once, because the limit is
            // 0.
            List<GodotLib.DeferredCall> calls = MainLoop.deferredCalls(words[0].equals("load_ad") ? 5000 : 0);
            printLog();
            for (GodotLib.DeferredCall call : calls) {
                System.out.println("deferred call: " + call.method + " on instance " + call.instanceId);
            }
            printLayout();
        }
    }

    private void printLog() {
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("godot");
        for (; logLines < log.size(); logLines++) {
            System.out.println("  godot: " + log.get(logLines).msg);
        }
    }

    /**
     * The ad is taken to be the first layout child other than the game view; null when the game
     * view is alone.
     */
    private View adView() {
        for (int i = 0; i < godot.layout.getChildCount(); i++) {
            if (godot.layout.getChildAt(i) != godot.mView) {
                return godot.layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Looks at the ad view itself, then at its direct children only, and returns the first of the
     * requested type, or null. A fixed-image ad matches as the ad view itself; an ad-server ad
     * matches as a child.
     */
    private <T extends View> T find(Class<T> type) {
        View ad = adView();
        if (type.isInstance(ad)) {
            return type.cast(ad);
        }
        // The instanceof test in the loop condition ends the loop at once when the ad is not a
        // ViewGroup, before any cast.
        for (int i = 0; ad instanceof ViewGroup && i < ((ViewGroup) ad).getChildCount(); i++) {
            if (type.isInstance(((ViewGroup) ad).getChildAt(i))) {
                return type.cast(((ViewGroup) ad).getChildAt(i));
            }
        }
        return null;
    }

    private void tapAd() {
        ImageView image = find(ImageView.class);
        if (image == null) {
            System.out.println("no ad image shown to tap");
            return;
        }
        image.performClick();
        // Robolectric records the started activity instead of launching it, so the intent shows
        // which link the ad opened.
        Intent intent = shadowOf(godot).getNextStartedActivity();
        System.out.println("started: " + (intent == null ? "nothing" : intent.getAction() + " " + intent.getDataString()));
    }

    private void tapHide() {
        TextView hide = find(TextView.class);
        if (hide == null) {
            System.out.println("no Hide Ad shown to tap");
            return;
        }
        hide.performClick();
    }

    /**
     * Only exactly TOP or BOTTOM get a name; any other value, combined gravities included, prints
     * none.
     */
    private static String gravity(int gravity) {
        return gravity == Gravity.TOP ? "top" : gravity == Gravity.BOTTOM ? "bottom" : "none";
    }

    private void printLayout() {
        // The cast holds because the Godot activity adds the game view to a FrameLayout.
        FrameLayout.LayoutParams game = (FrameLayout.LayoutParams) godot.mView.getLayoutParams();
        System.out.println("layout: game view height " + (game.height == FrameLayout.LayoutParams.MATCH_PARENT
                ? "match_parent" : game.height) + " gravity " + gravity(game.gravity));
        View ad = adView();
        if (ad == null) {
            System.out.println("layout: no ad view");
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
        ImageView image = find(ImageView.class);
        // The size is the bitmap's, in pixels, not the view's, and the code expects the drawable
        // to be a BitmapDrawable.
        String size = image == null || image.getDrawable() == null ? "none"
                : ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() + "x"
                + ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight();
        System.out.println("layout: ad view " + ad.getClass().getSimpleName() + " height " + params.height
                + " gravity " + gravity(params.gravity) + (ad.getVisibility() == View.VISIBLE ? " visible" : " hidden")
                + " image " + size);
    }
}

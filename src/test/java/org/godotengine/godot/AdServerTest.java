/*
 * Checks the ad-server and fixed-image paths against StubAdServer. An ad-server ad must show the
 * requested image with a Hide Ad text, open its link and hide. A reload must keep the Volley
 * dispatcher count and a single ad child. A fixed image must show its given size and link, and an
 * unknown app id must fall through to AdMob. loadAndShow needs exactly one ad_loaded for instance
 * 7 before it shows the ad at the top.
 */
package org.godotengine.godot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Ad-server and fixed-image ads, served by stubs/StubAdServer.java, on a 1080 x 1920 px screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdServerTest {

    /**
     * Both values come from JVM system properties and must match the HTTP port and one of the
     * application ids StubAdServer was started with; a missing property becomes the text null.
     */
    static final String DEV_SERVER = "http://127.0.0.1:" + System.getProperty("stub.httpPort") + "/";
    static final String APP_ID = System.getProperty("stub.appId");

    private Godot godot;

    @Before
    public void setUp() throws Exception {
        godot = Robolectric.buildActivity(Godot.class).setup().get();
        AdsManagerSingleton.initialize(godot);
        // Deferred calls left over from initialize are taken and dropped, so that each test counts
        // only its own; init 7 makes 7 the instance id that later callbacks must target.
        GodotLib.takeDeferredCalls();
        GodotLib.call("adsmanager", "init", 7);
    }

    private void loadAndShow() throws Exception {
        GodotLib.call("adsmanager", "load_ad");
        // Waits up to 10 s, because the ad-server path answers over HTTP from other threads.
        List<GodotLib.DeferredCall> calls = MainLoop.deferredCalls(10000);
        assertEquals(1, calls.size());
        assertEquals(7, calls.get(0).instanceId);
        assertEquals("ad_loaded", calls.get(0).method);
        GodotLib.call("adsmanager", "show_ad", true);
    }

    private Bitmap image(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void devServerAdShowsItsImageOpensItsLinkAndHidesOnRequest() throws Exception {
        GodotLib.call("adsmanager", "init_adlnkr_dev", APP_ID, DEV_SERVER);
        loadAndShow();

        // Child 0 is the game view; the ad-server ad is a ViewGroup with its image at 0 and the
        // Hide Ad text at 1.
        ViewGroup ad = (ViewGroup) godot.layout.getChildAt(1);
        ImageView imageView = (ImageView) ad.getChildAt(0);
        // 1080 x 150 is the screen width by 50 dp at density 3, and StubAdServer draws its image
        // at the width and height it is asked for.
        assertEquals(1080, image(imageView).getWidth());
        assertEquals(150, image(imageView).getHeight());

        imageView.performClick();
        Intent intent = shadowOf(godot).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link is the second field of StubAdServer's reply, which is built from the
        // application id.
        assertEquals("https://ads.example/apps/" + APP_ID, intent.getDataString());

        TextView hide = (TextView) ad.getChildAt(1);
        assertEquals("Hide Ad", hide.getText().toString());
        hide.performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertNull(ad.getParent());
        // Once the ad is gone, the game view is back to the full 1920 px.
        assertEquals(1920, ((FrameLayout.LayoutParams) godot.mView.getLayoutParams()).height);
    }

    /**
     * Counts the live Volley NetworkDispatcher threads, which are the threads a Volley request
     * queue runs its network requests on.
     */
    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void reloadingAnAdServerAdReplacesItWithoutNewRequestThreads() throws Exception {
        GodotLib.call("adsmanager", "init_adlnkr_dev", APP_ID, DEV_SERVER);
        loadAndShow();
        long threads = requestThreads();
        loadAndShow();
        // An equal count means the second load started no new dispatchers, and two children mean
        // the first ad was replaced rather than kept.
        assertEquals(threads, requestThreads());
        assertEquals(2, godot.layout.getChildCount());
    }

    @Test
    public void builtInAdServerAdLoads() throws Exception {
        GodotLib.call("adsmanager", "init_adlnkr", APP_ID);
        loadAndShow();
    }

    @Test
    public void fixedImageShowsItsSizeAndOpensItsLink() throws Exception {
        GodotLib.call("adsmanager", "init_fixed_image", 320, 50);
        loadAndShow();

        // A fixed-image ad is the ImageView itself, with no group around it.
        ImageView imageView = (ImageView) godot.layout.getChildAt(1);
        assertEquals(320, image(imageView).getWidth());
        assertEquals(50, image(imageView).getHeight());
        imageView.performClick();
        Intent intent = shadowOf(godot).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.google.com", intent.getDataString());
    }

    @Test
    public void adServerWithoutAdFallsBackToTheNextSource() throws Exception {
        // no-such-app is not among StubAdServer's ids, so the reply is empty (code 1 in the
        // failure test), and the load must move on to the AdMob source registered after it.
        GodotLib.call("adsmanager", "init_adlnkr_dev", "no-such-app", DEV_SERVER);
        GodotLib.call("adsmanager", "init_admob", "app", "unit");
        loadAndShow();
        assertTrue(godot.layout.getChildAt(1) instanceof AdView);
    }
}

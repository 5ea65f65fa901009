/*
 * Checks AdsManagerSingleton through its registered names on a fixed screen. The AdMob source
 * answers by a post to the main looper, so idle runs that looper once and collects the deferred
 * calls. The tests cover the name-to-method mapping and the ad_loaded call to the init instance.
 * They also cover the banner and game view layout at the top and bottom, skipping a failed source,
 * and removing a banner whose refresh failed. The last test checks that every call does nothing
 * once all sources have failed.
 */
package org.godotengine.godot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A 1080 x 1920 px screen at density 3: 640 dp high, so the smart banner is 50 dp, 150 px. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdsManagerSingletonTest {

    private Godot godot;
    private AdsManagerSingleton ads;

    @Before
    public void setUp() throws Exception {
        godot = Robolectric.buildActivity(Godot.class).setup().get();
        ads = (AdsManagerSingleton) AdsManagerSingleton.initialize(godot);
        // Drops the deferred calls made during initialize; init 7 is the instance id the tests
        // later expect on ad_loaded.
        GodotLib.takeDeferredCalls();
        GodotLib.call("adsmanager", "init", 7);
    }

    private List<GodotLib.DeferredCall> idle() throws InterruptedException {
        // A zero limit runs the main looper once, which is enough because AdView posts its answer
        // to the main looper.
        return MainLoop.deferredCalls(0);
    }

    private FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    /**
     * Loads and shows an AdMob banner; show_ad true puts it at the top, and child 1 is the ad
     * while child 0 stays the game view.
     */
    private View showAdmobBannerAtTheTop() throws Exception {
        GodotLib.call("adsmanager", "init_admob", "app", "unit");
        GodotLib.call("adsmanager", "load_ad");
        idle();
        GodotLib.call("adsmanager", "show_ad", true);
        return godot.layout.getChildAt(1);
    }

    @Test
    public void eachRegisteredNameReachesItsMethod() throws Exception {
        // All four init names are registered one after another; loading and showing then adds
        // exactly one child, and hide_ad takes it away.
        GodotLib.call("adsmanager", "init_admob", "app", "unit");
        GodotLib.call("adsmanager", "init_fixed_image", 320, 50);
        GodotLib.call("adsmanager", "init_adlnkr", "mygame");
        GodotLib.call("adsmanager", "init_adlnkr_dev", "mygame", "http://127.0.0.1:9/");
        GodotLib.call("adsmanager", "load_ad");
        idle();
        GodotLib.call("adsmanager", "show_ad", true);
        assertEquals(2, godot.layout.getChildCount());
        GodotLib.call("adsmanager", "hide_ad");
        assertEquals(1, godot.layout.getChildCount());
        try {
            // play_video was never registered, so the call must throw NoSuchMethodException.
            GodotLib.call("adsmanager", "play_video");
            fail("an unregistered name reached a method");
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test
    public void admobLoadDefersOneAdLoadedToTheInitInstance() throws Exception {
        GodotLib.call("adsmanager", "init_admob", "app", "unit");
        GodotLib.call("adsmanager", "load_ad");
        List<GodotLib.DeferredCall> calls = idle();
        assertEquals(1, calls.size());
        assertEquals(7, calls.get(0).instanceId);
        assertEquals("ad_loaded", calls.get(0).method);
    }

    @Test
    public void showAdPlacesBannerAndGameViewAndHideAdRestoresTheGameView() throws Exception {
        View ad = showAdmobBannerAtTheTop();
        assertTrue(ad instanceof AdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // 150 px is 50 dp at density 3, and 1770 = 1920 - 150: the game view gets the rest of the
        // height and sits on the opposite side from the banner.
        assertEquals(150, params(ad).height);
        assertEquals(Gravity.TOP, params(ad).gravity);
        assertEquals(1770, params(godot.mView).height);
        assertEquals(Gravity.BOTTOM, params(godot.mView).gravity);

        // Showing again at the bottom swaps both gravities in place, keeping the same ad child and
        // the same heights.
        GodotLib.call("adsmanager", "show_ad", false);
        assertEquals(2, godot.layout.getChildCount());
        assertEquals(Gravity.BOTTOM, params(ad).gravity);
        assertEquals(150, params(ad).height);
        assertEquals(Gravity.TOP, params(godot.mView).gravity);
        assertEquals(1770, params(godot.mView).height);

        GodotLib.call("adsmanager", "hide_ad");
        assertEquals(View.GONE, ad.getVisibility());
        // Hiding detaches the banner and gives the game view back its full 1920 px.
        assertNull(ad.getParent());
        assertEquals(1920, params(godot.mView).height);
    }

    @Test
    public void failedSourceIsSkippedAndTheNextLoadedAtOnce() throws Exception {
        // An empty unit id makes AdView fail with error 1, so the second source must be tried
        // inside the same idle pass, giving exactly one ad_loaded.
        GodotLib.call("adsmanager", "init_admob", "app", "");
        GodotLib.call("adsmanager", "init_admob", "app", "unit");
        GodotLib.call("adsmanager", "load_ad");
        List<GodotLib.DeferredCall> calls = idle();
        assertEquals(1, calls.size());
        assertEquals("ad_loaded", calls.get(0).method);

        GodotLib.call("adsmanager", "show_ad", true);
        assertEquals(2, godot.layout.getChildCount());
        assertTrue(godot.layout.getChildAt(1) instanceof AdView);
    }

    @Test
    public void failedRefreshOfAShownBannerTakesItOffTheScreen() throws Exception {
        View ad = showAdmobBannerAtTheTop();

        // Calling the listener directly has the same effect as AdView reporting a failed refresh
        // while the banner is on screen.
        ads.onAdFailedToLoad(2);
        assertNull(ad.getParent());
        assertEquals(1920, params(godot.mView).height);
    }

    @Test
    public void onceAllSourcesFailedLoadShowAndHideDoNothing() throws Exception {
        GodotLib.call("adsmanager", "init_admob", "app", "");
        GodotLib.call("adsmanager", "load_ad");
        // The only source fails, so no deferred call is queued.
        assertTrue(idle().isEmpty());

        // Keeping the same params object and the same height shows that hide_ad left the game
        // view's layout untouched.
        FrameLayout.LayoutParams before = params(godot.mView);
        int height = before.height;
        GodotLib.call("adsmanager", "load_ad");
        GodotLib.call("adsmanager", "show_ad", true);
        assertTrue(idle().isEmpty());
        assertEquals(1, godot.layout.getChildCount());
        GodotLib.call("adsmanager", "hide_ad");
        assertEquals(1, godot.layout.getChildCount());
        assertSame(before, params(godot.mView));
        assertEquals(height, params(godot.mView).height);
    }
}

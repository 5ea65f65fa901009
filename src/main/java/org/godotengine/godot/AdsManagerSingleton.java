/*
 * Exposes ad methods to Godot scripts as the "adsmanager" singleton and runs a fallback chain of
 * ad controllers. init records the script instance and works out the banner and game-view sizes.
 * Each init_* call appends a controller, so their call order is the fallback order, and init
 * should run before load_ad. load_ad asks the current controller to load, and the controller
 * answers through the IAdsEventListener methods. show_ad and hide_ad work on the UI thread to
 * split the screen height between the controller's view and the game view, while a failed load
 * moves on to the next controller.
 */
package org.godotengine.godot;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

public class AdsManagerSingleton extends Godot.SingletonBase implements IAdsEventListener {
    private Activity _activity;
    /**
     * Controllers in the order their init_* calls ran; _currentAdIndex picks the one that load_ad,
     * show_ad and hide_ad use.
     */
    private List<IAdsController> _adsControllers;
    /**
     * Script object that receives the ad_loaded call; stays 0 until init runs.
     */
    private int _instanceId = 0;
    // Written on the UI thread when a load fails, read by the game thread's calls.
    private volatile int _currentAdIndex = 0;
    /**
     * Banner width in pixels, the full real screen width, passed to each controller's load_ad.
     */
    private int _adWidth = 0;
    private int _adHeight = 0;
    /**
     * Game view height while a banner is shown: the real screen height minus _adHeight.
     */
    private int _godotViewHeight = 0;
    // The ad view that show_ad attached, used on the UI thread only. A later load_ad may give the
    // controller a new view, so this one is removed by the next show_ad or hide_ad.
    private View _shownView;

    public AdsManagerSingleton(Activity p_activity) {
        // Scripts can call only the names listed here on the adsmanager singleton.
        registerClass("adsmanager", new String[] { "init", "init_admob", "init_adlnkr", "init_adlnkr_dev", "init_fixed_image", "load_ad", "show_ad", "hide_ad" });
        _activity = p_activity;
        _adsControllers = new ArrayList<>();
    }

    static public Godot.SingletonBase initialize(Activity p_activity) {
        return new AdsManagerSingleton(p_activity);
    }

    /**
     * Must run before load_ad and show_ad, since the sizes they use stay 0 until then.
     */
    public void init(int p_instanceId){
        Log.i("godot", "Initializing Ads Manager");
        Log.i("godot", "instanceId="+p_instanceId);
        _instanceId = p_instanceId;

        Point size = getScreenRealSize();

        _adWidth = size.x;
        _adHeight = AdSize.SMART_BANNER.getHeightInPixels(_activity);

        // For example, on a 1080x1920 screen where the smart banner comes out 150 pixels high,
        // _adWidth is 1080, _adHeight is 150 and _godotViewHeight is 1920 - 150 = 1770.
        _godotViewHeight = size.y - _adHeight;
    }

    public void init_admob(String p_admobAppId, String p_adUnitId){

        Log.i("godot", "Initializing Admob");
        Log.i("godot", "admobAppId="+p_admobAppId);
        Log.i("godot", "adUnitId="+p_adUnitId);

        _adsControllers.add(new AdmobController(_activity, p_admobAppId, p_adUnitId));
    }

    public void init_adlnkr(String p_androidApplicationId) {

        Log.i("godot", "Initializing Adlnkr Ads");
        Log.i("godot", "androidApplicationId="+p_androidApplicationId);

        _adsControllers.add(new AdlnkrController(_activity, p_androidApplicationId, ""));
    }

    public void init_adlnkr_dev(String p_androidApplicationId, String p_server) {

        Log.i("godot", "Initializing Adlnkr Development Server");
        Log.i("godot", "androidApplicationId="+p_androidApplicationId);
        Log.i("godot", "server="+p_server);

        _adsControllers.add(new AdlnkrController(_activity, p_androidApplicationId, p_server));
    }

    public void init_fixed_image(int p_width, int p_height) {

        Log.i("godot", "Initializing Fixed Image");
        Log.i("godot", "width="+p_width);
        Log.i("godot", "height="+p_height);

        _adsControllers.add(new FixedImageController(_activity, p_width, p_height));
    }

    /**
     * Does nothing once _currentAdIndex has passed the last controller, which happens after every
     * controller has failed. The result arrives later through onAdLoaded or onAdFailedToLoad.
     */
    public void load_ad(){

        if(_currentAdIndex < _adsControllers.size()){
            IAdsController currentAdsController = _adsControllers.get(_currentAdIndex);

            Log.i("godot", "Trying to load ads: " + currentAdsController.getClass().getName() );

            currentAdsController.load_ad(this, _adWidth, _adHeight);
        }
    }

    /**
     * top puts the banner at the top edge and the game view at the bottom, otherwise the reverse.
     * The controller is picked on the calling thread, but its view is read on the UI thread, and
     * if getView returns null the layout is left unchanged.
     */
    public void show_ad(final boolean top){

        if(_currentAdIndex < _adsControllers.size()) {
            final IAdsController currentAdsController = _adsControllers.get(_currentAdIndex);

            Log.i("godot", "Trying to show ads: " + currentAdsController.getClass().getName());

            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("godot", "Trying to get view");
                    View viewToShow = currentAdsController.getView();
                    if(viewToShow!=null){
                        // Removing the view first lets the same view be shown again without adding
                        // it to the layout twice.
                        Log.i("godot", "Removing view from layout");
                        ((Godot) _activity).layout.removeView(viewToShow);
                        ((Godot) _activity).layout.removeView(_shownView);

                        //Attach new view to screen
                        Log.i("godot", "Adding view to layout");
                        ((Godot) _activity).layout.addView(viewToShow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,0));

                        // The ad view was added with height 0, so its real height is set below
                        // together with the game view's height.
                        Log.i("godot", "Getting layout params");
                        FrameLayout.LayoutParams godotParams = (FrameLayout.LayoutParams) ((Godot) _activity).mView.getLayoutParams();
                        FrameLayout.LayoutParams adViewParams = (FrameLayout.LayoutParams) viewToShow.getLayoutParams();

                        Log.i("godot", "Setting height");
                        godotParams.height = _godotViewHeight;
                        adViewParams.height = _adHeight;

                        Log.i("godot", "Setting gravity");
                        // The two views sit at opposite edges, so _godotViewHeight and _adHeight
                        // together fill the screen height measured in init.
                        if(top) {
                            godotParams.gravity = Gravity.BOTTOM;
                            adViewParams.gravity = Gravity.TOP;
                        }else{
                            godotParams.gravity = Gravity.TOP;
                            adViewParams.gravity = Gravity.BOTTOM;
                        }

                        Log.i("godot", "Setting new layout params");
                        ((Godot) _activity).mView.setLayoutParams(godotParams);
                        viewToShow.setLayoutParams(adViewParams);

                        Log.i("godot", "Layout params Set");
                        viewToShow.setVisibility(View.VISIBLE);
                        // Also marks a banner as showing, which onAdFailedToLoad checks before
                        // hiding.
                        _shownView = viewToShow;
                    }
                }
            });
        }
    }

    /**
     * Hides and detaches the current controller's view and gives the game view its full height
     * back. Does nothing when getView returns null or no controller is left.
     */
    public void hide_ad(){

        if(_currentAdIndex < _adsControllers.size()) {
            final IAdsController currentAdsController = _adsControllers.get(_currentAdIndex);

            Log.i("godot", "Trying to hide ads: " + currentAdsController.getClass().getName());

            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("godot", "Trying to get view");
                    View viewToHide = currentAdsController.getView();
                    if(viewToHide!=null){
                        viewToHide.setVisibility(View.GONE);
                        //give the godot view the full screen height again
                        FrameLayout.LayoutParams godotParams = (FrameLayout.LayoutParams) ((Godot) _activity).mView.getLayoutParams();
                        // The height is measured again here rather than taken from init, so it is
                        // the display's real height at the moment of hiding.
                        godotParams.height = getScreenHeight();
                        ((Godot) _activity).mView.setLayoutParams(godotParams);
                        ((Godot) _activity).layout.removeView(viewToHide);
                        ((Godot) _activity).layout.removeView(_shownView);
                        _shownView = null;
                    }
                }
            });
        }
    }

    private int getScreenHeight() {
        return getScreenRealSize().y;
    }

    /**
     * getRealSize reports the whole display, including the areas that system bars cover.
     */
    private Point getScreenRealSize() {
        Point size = new Point();
        _activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    @Override
    public void onAdLoaded() {
        // calldeferred has the engine run the script method ad_loaded, with no arguments, on the
        // object with _instanceId at a later safe point.
        GodotLib.calldeferred(_instanceId, "ad_loaded", new Object[] {});
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        //TODO: find a better fallback option
        //defaulting to next ad
        Log.e("godot", "Ad Failed To Load " + errorCode);
        // A shown banner of the failed controller is hidden while that controller is still current,
        // since hide_ad reaches only the current one. The failed controller is skipped for good,
        // and the next one is tried at once.
        if (_shownView != null) {
            hide_ad();
        }
        // With controllers added as Admob, Adlnkr and fixed image, an Admob failure moves the
        // index from 0 to 1 and loads Adlnkr. If that fails too, the fixed image is tried. A third
        // failure leaves the index at 3, past the list, and from then on load_ad, show_ad and
        // hide_ad do nothing.
        _currentAdIndex++;
        load_ad();
    }

    /**
     * Lets a controller ask for its banner to be hidden through the same path a script uses.
     */
    @Override
    public void onHideRequest(){
        hide_ad();
    }
}

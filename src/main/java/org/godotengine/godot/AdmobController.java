/*
 * Loads a Google Mobile Ads banner and relays the result to an IAdsEventListener. load_ad posts
 * all of its work to the UI thread, where it initializes the SDK, swaps in a fresh AdView and
 * starts a load with the request built by get_ad_request. getView returns whichever AdView is
 * current. Because the work is posted, getView may still return null or the previous view right
 * after load_ad returns.
 */
package org.godotengine.godot;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AdmobController implements IAdsController
{
    private Activity _activity;
    private String _appId;
    private String _adUnitId;

    private AdView _adView;

    public AdmobController(Activity activity, String appId, String adUnitId)
    {
        Log.i("godot", "AdmobController constructor");

        _activity = activity;
        _appId = appId;
        _adUnitId = adUnitId;
    }

    @Override
    public void load_ad(final IAdsEventListener adsEventListener, final int width, final int height)
    {
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i("godot", "Calling MobileAds.initialize");
                // Initialization runs on every load with the stored app id, before the AdView is
                // created.
                MobileAds.initialize(_activity, _appId);

                // The AdView of an earlier load stops before it is replaced; show_ad or hide_ad takes
                // it off the screen.
                if (_adView != null)
                {
                    _adView.destroy();
                }

                Log.i("godot", "Creating AdView");
                _adView = new AdView(_activity);
                _adView.setAdUnitId(_adUnitId);
                // The size comes from AdSize.SMART_BANNER, which adapts to the screen width, and
                // not from the width and height arguments.
                _adView.setAdSize(AdSize.SMART_BANNER);
                _adView.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        Log.i("godot", "Admob Ad Loaded, calling event listener");
                        super.onAdLoaded();
                        adsEventListener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        Log.w("godot", "Admob Ad Failed To Load, calling event listener");
                        super.onAdFailedToLoad(errorCode);
                        // The SDK's error code is passed through unchanged, so its values differ
                        // from the 1 to 4 codes of AdlnkrController.
                        adsEventListener.onAdFailedToLoad(errorCode);
                    }
                });

                Log.i("godot", "Calling adView.loadAd");
                _adView.loadAd(get_ad_request());
            }
        });
    }

    @Override
    public View getView()
    {
        return _adView;
    }

    /**
     * Builds a new request on each call. Because the method is static, it needs no controller
     * state.
     */
    public static AdRequest get_ad_request()
    {
        String [] test_devices = 
        {
            "EEC7B657D12A21F30CD673B7D5AF85AD",

            "AF80C13B7203A81C3FFA9B743C40F6BE",

            "CDF632094C9C117B62021B09CEB03279",

            "2C47B03E2FFEC0D287E0D0BC9EB9BFA9",

            "8174E5ADADB0495D76E5C8002CA3A090",

            // samsung galaxy fold
            "7243A19C4458C12000E52DC2BFB4685B",
        };
        // One device id is added here and six more in the loop, seven test devices in all; devices
        // on this list receive test ads.
        AdRequest.Builder requestBuilder = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        for (String id : test_devices)
        {
            requestBuilder = requestBuilder.addTestDevice(id);
        }

        Bundle extras = new Bundle();
        // This bundle is attached for the AdMob adapter. Together with
        // tagForChildDirectedTreatment(true) below, it marks every request for child-directed
        // treatment.
        extras.putBoolean("is_designed_for_families", true);

        requestBuilder = requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        requestBuilder = requestBuilder.tagForChildDirectedTreatment(true);

        return requestBuilder.build();
    }
}

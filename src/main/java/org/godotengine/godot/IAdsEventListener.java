/*
 * Callbacks from an ad controller; AdlnkrController's tests expect failure codes 1 to 4.
 */
package org.godotengine.godot;

/**
 * Receives the load results of an ad controller, and the user's request to hide its ad.
 */
public interface IAdsEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onHideRequest();
}

/*
 * Ad source: loads asynchronously, reports to the listener, then supplies its view.
 */
package org.godotengine.godot;

import android.view.View;

public interface IAdsController {

    void load_ad(IAdsEventListener adsEventListener, int width, int height);

    View getView();
}

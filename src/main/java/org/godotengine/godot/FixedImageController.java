/*
 * Serves a fixed-size image as an ad. load_ad fetches a PNG of the constructor's width and height
 * over HTTP with Volley, and set_image puts it in an ImageView that opens a link when tapped.
 * Success or failure goes back to the listener, which is how the manager learns whether to show it
 * or move on. Each load makes a new ImageView, so getView returns a different view after every
 * load_ad call.
 */
package org.godotengine.godot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class FixedImageController implements IAdsController {

    private Activity _activity;

    /**
     * Pixel size of the requested image, fixed when the controller is built; the sizes passed to
     * load_ad are not used.
     */
    private int _width;
    private int _height;

    private ImageView _imageView;

    // One queue serves every load, so its dispatcher threads are started once.
    private RequestQueue _queue;

    public FixedImageController(Activity p_activity, int p_width, int p_height){
        Log.i("godot", "FixedImageController constructor");
        _activity = p_activity;

        _width = p_width;
        _height = p_height;
    }

    @Override
    public void load_ad(final IAdsEventListener adsEventListener, int width, int height) {

        Log.i("godot", "Creating ImageView");
        // Created before the request is sent, so getView already returns a view, still empty,
        // while the image loads.
        _imageView = new ImageView(_activity);

        String url ="https://via.placeholder.com/"+ _width+"x"+_height+".png/00ff0000";

        Log.i("godot", "GET " + url);

        // Request an image from the provided URL.
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        //TODO:set real url here.
                        set_image(adsEventListener, bitmap, "http://www.google.com");
                    }
                },
                0,
                0,
                ImageView.ScaleType.CENTER,
                null,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or decode error is reported as code 1, which the manager
                        // only logs before it tries the next controller.
                        adsEventListener.onAdFailedToLoad(1);
                    }
                });

        if (_queue == null) {
            _queue = Volley.newRequestQueue(_activity);
        }
        _queue.add(imageRequest);
    }

    /**
     * Volley calls this with the decoded bitmap on its response thread, which is the main thread
     * by default, so the ImageView can be changed here. onAdLoaded is sent only after the image
     * and the tap handler are set.
     */
    public void set_image(final IAdsEventListener adsEventListener, Bitmap bitmap, final String linkUrl){

        _imageView.setImageBitmap(bitmap);

        _imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                // NEW_TASK opens the link outside the game's task, and NEW_DOCUMENT gives it its
                // own entry in recent tasks.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                v.getContext().startActivity(intent);
            }
        });

        //TODO:implement ad refresh logic.
        //reload on click later


        //TODO:set some timer before?
        adsEventListener.onAdLoaded();
    }

    /**
     * Returns null before the first load_ad and the view of the latest load after that.
     */
    @Override
    public View getView() {
        return _imageView;
    }

}

/*
 * Shows a banner from an ad server as an image with a "Hide Ad" label, inside a RelativeLayout
 * that getView hands out. load_ad builds the views and sends a GET for the banner description. Its
 * reply goes to load_image, which fetches the bitmap, and then to set_image, which puts the bitmap
 * on screen, makes it clickable and reports onAdLoaded. The views and the Volley queue are fields
 * shared across these steps, so load_image and set_image depend on an earlier load_ad. Each
 * failure reports onAdFailedToLoad with its own code from 1 to 4.
 */
package org.godotengine.godot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class AdlnkrController implements IAdsController
{
    private Activity _activity;
    private String _sourceApplicationId;
    private String _server;

    private RelativeLayout _wrapper;
    private ImageView _imageView;
    private TextView _textView;

    // One queue serves every request of this controller, so its dispatcher threads are started once.
    private RequestQueue _queue;

    /**
     * An empty server string selects the built-in default address. Any other value is used as
     * given and must end with a slash, because load_ad appends the path directly to it.
     */
    public AdlnkrController(Activity activity, String sourceApplicationId, String server)
    {
        Log.i("godot", "AdlnkrController constructor");

        _activity = activity;
        _sourceApplicationId = sourceApplicationId;
        if ("".equals(server))
        {
            _server = "https://api.ads-server.example/";
        }
        else
        {
            _server = server;
        }
    }

    @Override
    public void load_ad(final IAdsEventListener adsEventListener, final int width, final int height)
    {
                Log.i("godot", "Creating ImageView");
                // Each call builds a new wrapper and replaces the view fields, so getView returns
                // null before the first call and the newest layout after it.
                _wrapper = new RelativeLayout(_activity);

                _imageView = new ImageView(_activity);
                _imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, _imageView.getId());
                _wrapper.addView(_imageView, imageViewParams);

                _textView = new TextView(_activity);
                _textView.setBackground(new ColorDrawable(Color.BLACK));
                _textView.setText("Hide Ad");
                _textView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        // The label only forwards the tap to the listener; this class does not
                        // remove or hide any view itself.
                        adsEventListener.onHideRequest();
                    }
                });
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, _imageView.getId());
                textViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, _imageView.getId());
                _wrapper.addView(_textView, textViewParams);

                // The queue is created on the first load and reused afterwards; load_image adds to
                // it without a null check, so it relies on this step having run.
                if (_queue == null)
                {
                    _queue = Volley.newRequestQueue(_activity);
                }
                // With width 320 and height 50 the query ends in "&width=320&height=50"; the
                // application id and both sizes are appended exactly as given.
                String url = _server + "banners/display?sourceApplicationId=" + _sourceApplicationId + "&width=" + width + "&height=" + height;
                Log.i("godot", "Http GET " + url);

                // Request a string response from the provided URL.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // An empty body means no banner was served and is reported as code 1; a
                        // network or HTTP error is reported as code 2 in the error listener below.
                        if (response.length() > 0)
                        {
                            load_image(adsEventListener, response);
                        }
                        else
                        {
                            adsEventListener.onAdFailedToLoad(1);
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        adsEventListener.onAdFailedToLoad(2);
                    }
                });

                _queue.add(stringRequest);
    }

    public void load_image(final IAdsEventListener adsEventListener, String response)
    {
        Log.i("godot", "Adlnkr server response:" + response);
        // response is "imageUrl,linkUrl"
        String[] fields = response.split(",");
        // String.split drops trailing empty fields, so "img," yields one field and fails with code
        // 3, while "img,link,extra" passes and its third field is ignored.
        if (fields.length < 2)
        {
            adsEventListener.onAdFailedToLoad(3);
            return;
        }
        final String imageUrl = fields[0];
        final String linkUrl = fields[1];
        Log.i("godot", "imageUrl: " + imageUrl);
        Log.i("godot", "linkUrl: " + linkUrl);

        // A maximum width and height of zero make Volley decode the bitmap at its own size, so the
        // CENTER scale type passed here does not resize it; FIT_CENTER on the view does the
        // fitting. Any failure to fetch or decode the image is reported as code 4.
        ImageRequest imageRequest = new ImageRequest(imageUrl,
            new Response.Listener<Bitmap>()
            {
                @Override
                public void onResponse(Bitmap response)
                {
                    set_image(adsEventListener, response, linkUrl);
                }
            }, 
            0, 
            0, 
            ImageView.ScaleType.CENTER, 
            null,
            new Response.ErrorListener() 
            {
                public void onErrorResponse(VolleyError error) 
                {
                    adsEventListener.onAdFailedToLoad(4);
                }
            });
        _queue.add(imageRequest);
    }

    /**
     * Runs from the image response callback. A tap on the image opens linkUrl with ACTION_VIEW.
     */
    public void set_image(final IAdsEventListener adsEventListener, final Bitmap bitmap, final String linkUrl)
    {
        _imageView.setImageBitmap(bitmap);
        _imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from the view's context even
                // when that context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                v.getContext().startActivity(intent);
            }
        });
        // onAdLoaded fires only after the bitmap is in place and the click handler is set, so the
        // listener can show getView at once.
        adsEventListener.onAdLoaded();
    }

    @Override
    public View getView()
    {
        return _wrapper;
    }
}

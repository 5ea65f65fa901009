package org.godotengine.godot;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Stand-in for the Godot engine's activity, not the engine: its layout holds a plain full-size
 * view in place of the game view, and SingletonBase hands registered names to GodotLib.
 */
public class Godot extends Activity {

    public FrameLayout layout;
    public View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new FrameLayout(this);
        setContentView(layout);
        // No engine or native library starts here; onCreate only builds the layout around a plain
        // view, where Godot's activity sets up the engine and its GodotView.
        mView = new View(this);
        layout.addView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public static class SingletonBase {

        /** Registers this object as the singleton p_name, callable from scripts by p_methods. */
        protected void registerClass(String p_name, String[] p_methods) {
            for (String name : p_methods) {
                Method found = null;
                for (Method method : getClass().getMethods()) {
                    if (method.getName().equals(name)) {
                        found = method;
                    }
                }
                if (found == null) {
                    Log.e("godot", "Singleton " + p_name + ": no public method named " + name);
                } else {
                    GodotLib.method(p_name, this, found);
                }
            }
        }
    }
}

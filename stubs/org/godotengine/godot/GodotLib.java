/*
 * Keeps registered singleton methods in static maps and deferred calls in a list, so call can
 * invoke a method by name and takeDeferredCalls can hand out the queue.
 */
package org.godotengine.godot;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Godot engine's side of the Java bridge, not the engine: it keeps the methods
 * that singletons registered, so a script-side call by name reaches them, and queues deferred calls
 * for the host to deliver.
 */
public class GodotLib {

    /** A call that the engine would make on the object with id instanceId at the end of the frame. */
    public static class DeferredCall {
        public final int instanceId;
        public final String method;
        public final Object[] args;

        DeferredCall(int instanceId, String method, Object[] args) {
            this.instanceId = instanceId;
            this.method = method;
            this.args = args;
        }
    }

    private static final Map<String, Object> singletons = new HashMap<>();
    private static final Map<String, Method> methods = new HashMap<>();
    private static final List<DeferredCall> deferredCalls = new ArrayList<>();

    static synchronized void method(String singleton, Object object, Method method) {
        singletons.put(singleton, object);
        methods.put(singleton + "." + method.getName(), method);
    }

    /**
     * In Godot this method is native and passes the call to the engine; here it only adds it to
     * the queue.
     */
    public static synchronized void calldeferred(int p_id, String p_method, Object[] p_params) {
        deferredCalls.add(new DeferredCall(p_id, p_method, p_params));
    }

    /** Hands the queued deferred calls to the host, which delivers them, and empties the queue. */
    public static synchronized List<DeferredCall> takeDeferredCalls() {
        List<DeferredCall> calls = new ArrayList<>(deferredCalls);
        deferredCalls.clear();
        return calls;
    }

    /**
     * A script's call of a registered name. Text arguments become the int or boolean that the
     * method takes, as the engine converts a script's values.
     */
    public static Object call(String singleton, String name, Object... args) throws Exception {
        Method method;
        Object object;
        synchronized (GodotLib.class) {
            method = methods.get(singleton + "." + name);
            object = singletons.get(singleton);
        }
        if (method == null) {
            throw new NoSuchMethodException(singleton + " registered no method " + name);
        }
        Class<?>[] types = method.getParameterTypes();
        if (types.length != args.length) {
            throw new IllegalArgumentException(name + " takes " + types.length + " arguments, not " + args.length);
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i];
            if (args[i] instanceof String && types[i] == int.class) {
                values[i] = Integer.parseInt((String) args[i]);
            } else if (args[i] instanceof String && types[i] == boolean.class) {
                values[i] = Boolean.parseBoolean((String) args[i]);
            }
        }
        return method.invoke(object, values);
    }
}

/*
 * Stand-in for the Akamai BMP SDK's sensor collector (not served). It counts the touch events
 * that the activity's window receives; this machine has no motion, orientation or text sensors.
 */
package com.cyberfend.cyfsecurity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.Window;
import java.lang.reflect.Proxy;

public final class CYFMonitor {
    /** Touch events {all, moves, ups and downs}; null before collection starts. */
    public static int[] touches;
    public static boolean activityVisible;

    public static void startCollectingSensorData(Activity activity) {
        touches = new int[3];
        Window window = activity.getWindow();
        Window.Callback inner = window.getCallback();
        if (Proxy.isProxyClass(inner.getClass())) return;
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dispatchTouchEvent")) {
                        int action = ((MotionEvent) args[0]).getActionMasked();
                        touches[0]++;
                        if (action == MotionEvent.ACTION_MOVE) touches[1]++;
                        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) touches[2]++;
                    }
                    return method.invoke(inner, args);
                }));
    }

    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }
}

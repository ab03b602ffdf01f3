/*
 * Stand-in for the Akamai Bot Manager SDK (not served; the bot-detection service can't be had).
 * Sensor data is computed from what com.cyberfend.cyfsecurity.CYFMonitor collected and from this
 * state; a challenge is a plain dialog that passes unless it is cancelled first.
 */
package com.akamai.botman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CYFMonitor {
    private static final int MOVE_LIMIT = 100, UP_DOWN_LIMIT = 100, MOTION_LIMIT = 100, ORI_LIMIT = 100, KEY_LIMIT = 100;
    private static int logLevel = Log.WARN;
    private static boolean initialized;
    private static String config;
    /** The challenge config of each application it was configured on. */
    private static final Map<Application, String> challengeConfigs = new WeakHashMap<>();
    /** 1 passed, 0 cancelled or none yet, -1 failed. */
    private static int challengeStatus;

    public static void initialize(Application application) {
        initialize(application, null);
    }

    public static void initialize(Application application, String json) {
        initialized = true;
        config = json;
        log(Log.INFO, json == null ? "initialized" : "initialized with " + json);
    }

    /**
     * In this stub the sensor data is a readable summary of its own state, unlike the real SDK,
     * whose sensor data is an encoded payload for its bot-detection service.
     */
    public static String getSensorData() {
        int[] touches = com.cyberfend.cyfsecurity.CYFMonitor.touches;
        return "init=" + initialized + ";config=" + (config != null) + ";visible="
                + com.cyberfend.cyfsecurity.CYFMonitor.activityVisible + ";touches="
                + Arrays.toString(touches) + ";pow=" + challengeStatus;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void configureChallengeAction(Application application, String json) {
        challengeConfigs.put(application, json);
    }

    /** The counters in the order of the plugin's DATAINDEX; null before collection starts. */
    public static HashMap<Integer, String> collectTestData() {
        int[] t = com.cyberfend.cyfsecurity.CYFMonitor.touches;
        if (t == null) return null;
        int[] values = {t[0], t[1], MOVE_LIMIT, t[2], UP_DOWN_LIMIT, 0, 0, MOTION_LIMIT, 0, 0, ORI_LIMIT, 0, 0,
                KEY_LIMIT, challengeStatus};
        HashMap<Integer, String> data = new HashMap<>();
        for (int i = 0; i < values.length; i++) data.put(i, String.valueOf(values[i]));
        return data;
    }

    public static void showChallengeAction(Activity activity, String context, String title, String message,
            String cancelTitle, ChallengeActionCallback callback) {
        if (challengeConfigs.get(activity.getApplication()) == null) {
            challengeStatus = -1;
            callback.onChallengeActionFailure("No challenge action is configured");
            return;
        }
        log(Log.INFO, "challenge " + context);
        boolean[] cancelled = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(cancelTitle, null).show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            cancelled[0] = true;
            challengeStatus = 0;
            dialog.dismiss();
            callback.onChallengeActionCancel();
        });
        // Success comes on the next main-loop turn with no server round trip, unlike the real
        // SDK's challenge.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancelled[0]) return;
            challengeStatus = 1;
            dialog.dismiss();
            callback.onChallengeActionSuccess();
        });
    }

    private static void log(int level, String message) {
        if (level >= logLevel) Log.println(level, "BotManager", message);
    }

    public interface ChallengeActionCallback {
        void onChallengeActionSuccess();

        void onChallengeActionCancel();

        void onChallengeActionFailure(String message);
    }
}

/*
 * Bridges a Flutter method channel to the two CYFMonitor classes, so Dart code can configure
 * collection, read sensor data, set the log level and run challenge actions. onAttachedToEngine
 * registers this object as the handler, and onMethodCall sends each call to a helper by its method
 * name. Every helper answers exactly once through its Result, except showChallengeAction, which
 * answers later from a callback. The activity saved in onAttachedToActivity is shared state that
 * configure, configureChallengeAction and showChallengeAction need, so an activity must be
 * attached before those calls arrive.
 */
package com.akamai.bmp.bmp_flutter_sdk;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cyberfend.cyfsecurity.CYFMonitor;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class BmpFlutterSdkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * The method names the Dart side sends; onMethodCall compares call.method against them.
     */
    private static final String
            GET_SENSOR_DATA = "getSensorData",
            CONFIG          = "configure",
            SET_LOG_LEVEL   = "setLogLevel",
            CONFIG_CHALLENGE_ACTION = "configureChallengeAction",
            SHOW_CHALLENGE_ACTION = "showChallengeAction",
            COLLECT_TEST_DATA = "collectTestData";

    /**
     * Gives names to collectTestData's integer keys by position, for example key 0 becomes
     * "touch_totalCount" and key 14 becomes "pow_status".
     */
    private static final String[] DATAINDEX = new String[] {
            "touch_totalCount",
            "touch_totalMoveCount",
            "moveLimit",
            "touch_totalUpDownCount",
            "upDownLimit",
            "motion_totalCount",
            "motion_count",
            "motionLimit",
            "ori_totalCount",
            "ori_count",
            "oriLimit",
            "text_totalCount",
            "text_totalChangeCount",
            "keyLimit",
            "pow_status"
    };

    private MethodChannel channel;
    /**
     * Set in onAttachedToActivity and again in onReattachedToActivityForConfigChanges; the detach
     * callbacks never clear it.
     */
    private Activity mActivity;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the name the Dart side opens, or no calls reach this
        // handler.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "bmp_flutter_sdk");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Removing the handler stops calls from reaching this instance after the engine detaches.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        mActivity = binding.getActivity();
    }

    /**
     * Sensor collection starts before either initialize overload runs. The reply is always true; a
     * null or blank argument such as "  " selects the overload that takes no JSON.
     */
    void configure(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        //CYFMonitor
        CYFMonitor.startCollectingSensorData(mActivity);

        // BMP
        String json = call.arguments != null ? String.valueOf(call.arguments) : null;
        if (json != null && json.trim().length() != 0) {
            com.akamai.botman.CYFMonitor.initialize(mActivity.getApplication(), json);
        } else {
            com.akamai.botman.CYFMonitor.initialize(mActivity.getApplication());
        }
        CYFMonitor.setActivityVisible(true);
        result.success(true);
    }

    void getSensorData(@NonNull MethodChannel.Result result) {
        result.success(com.akamai.botman.CYFMonitor.getSensorData());
    }

    void setLogLevel(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // The argument is turned into a string and then parsed, so 3 or "3" both give 3. A
        // non-numeric value makes parseInt throw NumberFormatException before any reply is sent.
        int logLevel = Integer.parseInt(String.valueOf(call.arguments));
        com.akamai.botman.CYFMonitor.setLogLevel(logLevel);
        result.success(true);
    }
    void configureChallengeAction(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        String json = call.arguments != null ? String.valueOf(call.arguments) : null;

        // A null or blank config is skipped without error, and the reply is still true.
        if (json != null && json.trim().length() != 0) {
            com.akamai.botman.CYFMonitor.configureChallengeAction(mActivity.getApplication(), json);
        }
        result.success(true);
    }

    void showChallengeAction(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        // Each outcome posts its reply on the UI thread as a map whose status is "1" for success,
        // "0" for cancel or "-1" for failure; only failure carries a message.
        com.akamai.botman.CYFMonitor.ChallengeActionCallback callback = new com.akamai.botman.CYFMonitor.ChallengeActionCallback() {

            @Override
            public void onChallengeActionCancel() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    HashMap<String, String> responseObj = prepareResponseObject("0", null);
                    result.success(responseObj);
                }
            });
        }

            @Override
            public void onChallengeActionFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    HashMap<String, String> responseObj = prepareResponseObject("-1", message);
                        result.success(responseObj);
                    }
                });
            }

            @Override
            public void onChallengeActionSuccess() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    HashMap<String, String> responseObj = prepareResponseObject("1", null);
                        result.success(responseObj);
                    }
                });
            }

            // The "message" key is added only when a message is given, so cancel and success maps
            // hold just "status".
            public HashMap<String, String> prepareResponseObject(String pValue, String pErrorMessage) {

            HashMap<String, String> statusMap = new HashMap<String, String>();
            statusMap.put("status", pValue);
            if (pErrorMessage != null)
                statusMap.put("message", pErrorMessage);
            return statusMap;
        }
        };

        String challengeId = call.argument("context");
        String ctaTitle = call.argument("title");
        String ctaBody = call.argument("message");
        String ctaCancelTitle = call.argument("cancelButtonTitle");

        // With a missing or blank context the reply is the plain string "invalid context", not a
        // status map, and the callback is never used.
        if (challengeId != null && challengeId.trim().length() != 0) {

            com.akamai.botman.CYFMonitor.showChallengeAction(mActivity, challengeId, ctaTitle, ctaBody, ctaCancelTitle, callback);
        } else {
            result.success("invalid context");
        }
    }

    void collectTestData(@NonNull MethodChannel.Result result) {
        HashMap<Integer, String> data = com.akamai.botman.CYFMonitor.collectTestData();
        if (data != null) {
            HashMap<String, String> dataMap = new HashMap<>();
            // Reads keys 0 through size minus one, so a map with keys {0,1,2} gives three named
            // entries; a key missing from that range stores null under its name.
            for (int i = 0; i < data.size(); i++) {
                dataMap.put(DATAINDEX[i], data.get(i));
            }
            result.success(dataMap);
        } else {
            result.success(null);
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case GET_SENSOR_DATA:
                getSensorData(result);
                break;
            case CONFIG:
                configure(call, result);
                break;

            case SET_LOG_LEVEL:
                setLogLevel(call, result);
                break;
            case CONFIG_CHALLENGE_ACTION:
                configureChallengeAction(call, result);
                break;
            case SHOW_CHALLENGE_ACTION:
                showChallengeAction(call, result);
                break;
            case COLLECT_TEST_DATA:
                collectTestData(result);
                break;
            // Any other method name is answered with notImplemented, which the Dart side receives
            // as a missing-plugin error.
            default:
                result.notImplemented();
        }
    }

    /**
     * The detach callbacks are empty, so mActivity keeps pointing at the last attached activity.
     */
    @Override
    public void onDetachedFromActivity() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        mActivity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }
}

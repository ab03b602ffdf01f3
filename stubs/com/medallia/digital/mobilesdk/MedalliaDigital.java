/*
 * Stand-in for the Medallia Digital SDK (not served; its feedback service can't be had). init
 * takes any non-blank token; showForm shows a plain dialog titled with the form id on the set
 * activity. Callbacks come on a worker thread, as the real SDK's may.
 */
package com.medallia.digital.mobilesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

public final class MedalliaDigital {
    private static Activity activity;
    private static boolean initialized;

    public static void setActivity(Activity value) {
        activity = value;
    }

    public static void init(Application application, String apiToken, MDResultCallback callback) {
        initialized = apiToken != null && !apiToken.trim().isEmpty();
        reply(callback, initialized ? null : new MDExternalError(1, "API token is blank"));
    }

    public static void showForm(String formId, MDResultCallback callback) {
        if (!initialized) {
            reply(callback, new MDExternalError(2, "SDK is not initialized"));
        } else if (activity == null) {
            reply(callback, new MDExternalError(3, "No activity is set"));
        } else if (formId == null || formId.trim().isEmpty()) {
            reply(callback, new MDExternalError(4, "Form id is blank"));
        } else {
            Activity shown = activity;
            shown.runOnUiThread(() -> {
                new AlertDialog.Builder(shown).setTitle(formId).show();
                reply(callback, null);
            });
        }
    }

    private static void reply(MDResultCallback callback, MDExternalError error) {
        new Thread(() -> {
            if (error == null) callback.onSuccess();
            else callback.onError(error);
        }).start();
    }
}

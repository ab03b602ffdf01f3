/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served by any registry). It
 * joins the app's method channels to the Dart side: handlers are kept by channel name, and the
 * Dart side (tests, the example) sends calls with send and reads what the app sent in toDart.
 */
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Every invokeMethod the app made, in order: {channel, method, arguments}. */
    public final List<Object[]> toDart = new ArrayList<>();

    /** A Dart call on channel; as in Flutter, result may be answered once only. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        MethodChannel.Result once = new MethodChannel.Result() {
            boolean answered;

            private void answer() {
                if (answered) throw new IllegalStateException("Reply already submitted");
                answered = true;
            }

            @Override
            public void success(Object value) {
                answer();
                result.success(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                answer();
                result.error(code, message, details);
            }

            @Override
            public void notImplemented() {
                answer();
                result.notImplemented();
            }
        };
        if (handler == null) once.notImplemented();
        else handler.onMethodCall(call, once);
    }
}

package io.flutter.plugins;

import androidx.annotation.NonNull;
import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's Flutter plugins with the engine (Flutter's tool writes this file). */
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.akamai.bmp.bmp_flutter_sdk.BmpFlutterSdkPlugin());
    }
}

package com.brarimex.trackandtrace.maerskshipment_trackandtrace

import android.app.Application
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Sends medallia_digital calls to the Medallia SDK. The SDK answers off the main thread, so replies
 * go through MethodResultWrapper. MainActivity hands each call to a new, unattached instance, so
 * the application from the attached one is kept for all of them.
 */
class MedalliaDigitalPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    companion object {
        private var application: Application? = null
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        application = binding.applicationContext as Application
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        application = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val reply = MethodResultWrapper(result)
        val callback = object : MDResultCallback {
            override fun onSuccess() = reply.success(true)
            override fun onError(error: MDExternalError) =
                reply.error(error.errorCode.toString(), error.message, null)
        }
        when (call.method) {
            "init" -> MedalliaDigital.init(application, call.arguments as String?, callback)
            "showForm" -> MedalliaDigital.showForm(call.arguments as String?, callback)
            else -> reply.notImplemented()
        }
    }
}

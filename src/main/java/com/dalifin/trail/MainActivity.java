/*
 * Flutter host activity that keeps itself in the static instance, captures the launch action from
 * the starting or newest intent, registers the platform back callback on API 33 and above, and
 * wires its method channels and a NearbyBridge when the engine is configured. The wearable channel
 * is kept in a field for WearableCommandRunnable, and gnssStatus holds the latest satellite map.
 */
package com.dalifin.trail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import app.navigation.BackInvokedCallbackAdapter;
import app.nearby.MainChannelHandler;
import app.nearby.NearbyBridge;

import gnss.GnssStatusListener;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class MainActivity extends FlutterActivity {
    /**
     * Set in onCreate and cleared in onDestroy only by the same activity.
     */
    public static MainActivity instance;

    public MethodChannel wearableChannel;
    public String pendingLaunchAction;
    public GnssStatusListener gnssCallback;
    /**
     * available stays false until a GnssStatusListener replaces the map.
     */
    public Map gnssStatus = MapsKt.mapOf(new Pair("available", Boolean.FALSE));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, during which FlutterActivity sets up the engine and its
        // channels, so the value is ready when they exist.
        pendingLaunchAction = getIntent().getStringExtra("launchAction");
        super.onCreate(savedInstanceState);
        instance = this;
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackInvokedCallbackAdapter(this, 1));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String launchAction = intent.getStringExtra("launchAction");
        // An intent without the extra keeps any action still pending.
        if (launchAction != null) {
            pendingLaunchAction = launchAction;
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        // The three handlers share one class and are told apart by its second argument.
        new MethodChannel(messenger, "trail/launch").setMethodCallHandler(new MainChannelHandler(this, 0));
        new MethodChannel(messenger, "trail/wearable_payloads").setMethodCallHandler(new MainChannelHandler(this, 1));
        new MethodChannel(messenger, "trail/gnss").setMethodCallHandler(new MainChannelHandler(this, 2));
        wearableChannel = new MethodChannel(messenger, "trail/wearable");
        new NearbyBridge(this, messenger);
    }

    @Override
    protected void onDestroy() {
        // A newer activity may already have replaced instance; it is cleared only if it is still
        // this one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}

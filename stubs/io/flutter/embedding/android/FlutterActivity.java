// Stand-in for the Flutter host's FlutterActivity: creates a FlutterEngine stand-in and hands it to
// configureFlutterEngine; back is handed to the Dart side as "popRoute" on "flutter/navigation".
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  /**
   * Empty here; the real FlutterActivity registers the generated plugins by default.
   */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  public void onBackPressed() {
    new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "flutter/navigation")
        .invokeMethod("popRoute", null);
  }
}

// Stand-in for the Flutter host's FlutterLoader: there are no native libraries or assets to load.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
  private boolean initialized;

  public void startInitialization(Context applicationContext) {
    // Only sets a flag; the real loader extracts assets and loads the native library.
    initialized = true;
  }

  public void ensureInitializationComplete(Context applicationContext, String[] args) {
    if (!initialized) {
      throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
    }
  }

  public String findAppBundlePath() {
    return "flutter_assets";
  }
}

// Stand-in for the Flutter host's DartExecutor: there is no Dart VM; executing an entrypoint runs
// the Dart-side stand-in registered under that function name, if any, with this messenger.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class DartExecutor {
  /** Dart-side stand-ins by entrypoint function name. */
  public static final Map<String, Consumer<BinaryMessenger>> dartPrograms = new ConcurrentHashMap<>();

  private final BinaryMessenger messenger = new BinaryMessenger();

  public BinaryMessenger getBinaryMessenger() {
    return messenger;
  }

  public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> arguments) {
    // Bundle path and arguments are ignored and an unknown name does nothing; the real executor
    // runs that Dart function from the bundle.
    Consumer<BinaryMessenger> program = dartPrograms.get(entrypoint.dartEntrypointFunctionName);
    if (program != null) {
      program.accept(messenger);
    }
  }

  public static class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointFunctionName;

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }
  }
}

// Stand-in for the Flutter host's MethodChannel: joins a handler to a named channel of a
// BinaryMessenger stand-in, and hands invokeMethod to whatever plays the Dart side there.
package io.flutter.plugin.common;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.methodHandlers.put(name, handler);
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  /** With nothing on the Dart side of the channel, the call is answered notImplemented. */
  public void invokeMethod(String method, Object arguments, Result callback) {
    Result result = callback != null ? callback : new BinaryMessenger.Reply();
    // The Dart-side handler runs at once, so the callback is answered before this returns; the
    // real channel answers later.
    BinaryMessenger.dispatch(messenger.dartHandlers.get(name), new MethodCall(method, arguments), result);
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result) throws Exception;
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }
}

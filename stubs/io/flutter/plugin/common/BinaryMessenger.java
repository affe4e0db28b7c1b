// Stand-in for the Flutter host's BinaryMessenger: channels meet within the JVM and messages pass as
// objects, with no codec and no native engine. A caller plays the Dart side through the methods
// marked "Dart side".
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
  final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new LinkedHashMap<>();
  final Map<String, EventChannel.StreamHandler> streamHandlers = new LinkedHashMap<>();
  final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new LinkedHashMap<>();

  /** The channels that the platform side has a handler on, in the order they were joined. */
  public List<String> platformChannels() {
    List<String> names = new ArrayList<>(methodHandlers.keySet());
    names.addAll(streamHandlers.keySet());
    return names;
  }

  /** The platform side's handler on a channel: a MethodCallHandler or a StreamHandler. */
  public Object handler(String channel) {
    Object handler = methodHandlers.get(channel);
    return handler != null ? handler : streamHandlers.get(channel);
  }

  /** Dart side: calls a method on a platform channel and returns how it was answered. */
  public Reply invokePlatform(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    dispatch(methodHandlers.get(channel), new MethodCall(method, arguments), reply);
    return reply;
  }

  /** Hands a call to a handler; with none, it is answered notImplemented, and a throw as error. */
  static void dispatch(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result result) {
    if (handler == null) {
      result.notImplemented();
      return;
    }
    try {
      handler.onMethodCall(call, result);
    } catch (Exception error) {
      // The real channel also answers "error" with the message, but gives the stack trace as
      // details, not null.
      result.error("error", error.getMessage(), null);
    }
  }

  /** Dart side: listens to an event channel; the events arrive in the returned list. */
  public Reply listen(String channel, Object arguments) {
    Reply events = new Reply();
    streamHandlers.get(channel).onListen(arguments, events);
    return events;
  }

  /** Dart side: answers the platform's invokeMethod calls on a channel. */
  public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
    dartHandlers.put(channel, handler);
  }

  /** One answer to a method call, or the events of a stream. */
  public static final class Reply implements MethodChannel.Result, EventChannel.EventSink {
    public final List<Object> values = new ArrayList<>();
    public boolean answered;
    public boolean notImplemented;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    public Object value() {
      return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    @Override
    public void success(Object value) {
      // Every answer is kept, even a second one to the same call, which the real engine rejects
      // with IllegalStateException.
      answered = true;
      values.add(value);
    }

    @Override
    public void error(String code, String message, Object details) {
      answered = true;
      errorCode = code;
      errorMessage = message;
      errorDetails = details;
    }

    @Override
    public void notImplemented() {
      answered = true;
      notImplemented = true;
    }

    /**
     * Records nothing, so a Reply cannot show that the stream ended; the real sink closes the Dart
     * stream.
     */
    @Override
    public void endOfStream() {
    }
  }
}

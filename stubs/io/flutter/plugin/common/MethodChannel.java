package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter method channel: a named channel on the engine's messenger.
 */
public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * This stub has no invokeMethod or codec, unlike Flutter's channel, so arguments reach the
     * handler as plain Java objects.
     */
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setHandler(name, handler == null ? null
                : (method, arguments, reply) -> handler.onMethodCall(new MethodCall(method, arguments), reply));
    }
}

package io.flutter.plugin.a;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter method channel in its short form: j(messenger, name), a(handler).
 */
public class j {
    public interface c_2 {
        void onMethodCall(i call, d_2 result);
    }

    /**
     * The reply: a(Object) answers the call with a value, b(code, message, details) with an
     * error.
     */
    public interface d_2 {
        void a(Object result);

        void b(String errorCode, String errorMessage, Object errorDetails);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public j(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void a(final c_2 handler) {
        messenger.setHandler(name, handler == null ? null
                : (method, arguments, reply) -> handler.onMethodCall(new i(method, arguments), new d_2() {
                    public void a(Object result) {
                        reply.success(result);
                    }

                    public void b(String errorCode, String errorMessage, Object errorDetails) {
                        reply.error(errorCode, errorMessage, errorDetails);
                    }
                }));
    }
}

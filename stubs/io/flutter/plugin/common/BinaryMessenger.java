package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger: routes a call by channel name to the handler
 * registered for it. send plays the Dart side.
 */
public class BinaryMessenger {
    public interface Handler {
        void onCall(String method, Object arguments, MethodChannel.Result reply);
    }

    private final Map<String, Handler> handlers = new HashMap<>();

    public void setHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Sends (channel, method, arguments) as the Dart side would; a channel without a handler
     * answers notImplemented.
     */
    public void send(String channel, String method, Object arguments, MethodChannel.Result reply) {
        Handler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onCall(method, arguments, reply);
        }
    }
}

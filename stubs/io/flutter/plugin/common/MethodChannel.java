// Stand-in for the Flutter engine's method channel: a call travels as the standard-coded bytes of
// [method, arguments], its answer as those of [result], [code, message, details], or none if not implemented.
package io.flutter.plugin.common;

import O5.g_2;
import P5.n_2;
import P5.o_2;
import messaging.MessageReply;
import messaging.Messenger;

import java.util.Arrays;
import java.util.List;

public class MethodChannel {
    private final Messenger messenger;
    private final String name;
    private final StandardMessageCodec codec = new StandardMessageCodec();

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(o_2 handler) {
        messenger.setMessageHandler(name, (bytes, reply) -> {
            List<?> call = (List<?>) codec.decodeMessage(bytes);
            g_2 result = new g_2(codec, reply);
            try {
                handler.onMethodCall(new n_2((String) call.get(0), call.get(1)), result);
            } catch (RuntimeException e) {
                result.b("error", e.getMessage(), null);
            }
        });
    }

    /** Calls the method as Dart does: the reply gets the answer's list, or null if the method is not implemented. */
    public void invokeMethod(String method, Object arguments, MessageReply reply) {
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)),
                bytes -> reply.onMessage(codec.decodeMessage(bytes)));
    }
}

// Stand-in for the Flutter engine's method channel: a call travels as the standard-coded bytes of
// [method, arguments], its answer as those of [result], [code, message, details], or none if not implemented.
package io.flutter.plugin.common;

import messaging.MessageReply;
import messaging.Messenger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class MethodChannel {
    private final Messenger messenger;
    private final String name;
    private final StandardMessageCodec codec = new StandardMessageCodec();

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, (bytes, reply) -> {
            List<?> call = (List<?>) codec.decodeMessage(bytes);
            Result result = new Reply(reply);
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** The engine's answer to an incoming call: the bytes of [result], [code, message, details] or none. */
    private final class Reply implements Result {
        private final Consumer<ByteBuffer> reply;

        Reply(Consumer<ByteBuffer> reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            reply.accept(codec.encodeMessage(Collections.singletonList(result)));
        }

        @Override
        public void error(String code, String message, Object details) {
            reply.accept(codec.encodeMessage(Arrays.asList(code, message, details)));
        }

        @Override
        public void notImplemented() {
            reply.accept(null);
        }
    }

    /** Calls the method as Dart does: the reply gets the answer's list, or null if the method is not implemented. */
    public void invokeMethod(String method, Object arguments, MessageReply reply) {
        messenger.send(name, codec.encodeMessage(Arrays.asList(method, arguments)),
                bytes -> reply.onMessage(codec.decodeMessage(bytes)));
    }
}

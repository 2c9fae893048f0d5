// Stand-in for the Flutter engine's binary messenger: carries bytes between channel handlers in this process.
package messaging;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class Messenger {
    /** Receives the bytes sent on one channel and answers with bytes (or null). */
    public interface BinaryHandler {
        void onMessage(ByteBuffer message, Consumer<ByteBuffer> reply);
    }

    private final Map<String, BinaryHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, BinaryHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Hands the bytes to the channel's handler; with no handler the reply is null at once. */
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
        BinaryHandler handler = handlers.get(channel);
        Consumer<ByteBuffer> answer = reply == null ? bytes -> { } : reply;
        if (handler == null) {
            answer.accept(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}

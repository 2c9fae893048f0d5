// Stand-in for the Flutter engine's basic message channel: messages go through its codec as bytes.
package channels;

import io.flutter.plugin.common.MessageCodec;
import messaging.MessageHandler;
import messaging.MessageReply;
import messaging.Messenger;

public class MessageChannel {
    private final Messenger messenger;
    private final String name;
    private final MessageCodec codec;

    public MessageChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        // The task queue is ignored, whereas Flutter's BasicMessageChannel passes it along when
        // setting a handler.
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (bytes, reply) ->
                handler.onMethodCall(codec.decodeMessage(bytes), answer -> reply.accept(codec.encodeMessage(answer))));
    }

    public void send(Object message, MessageReply reply) {
        messenger.send(name, codec.encodeMessage(message),
                reply == null ? null : bytes -> reply.onMessage(codec.decodeMessage(bytes)));
    }
}

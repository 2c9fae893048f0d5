// Stand-in for the Flutter engine's message handler of a message channel.
package messaging;

import channel.ChannelReply;

public interface MessageHandler {
    void onMethodCall(Object message, ChannelReply reply);
}

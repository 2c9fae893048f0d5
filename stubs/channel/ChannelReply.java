// Stand-in for the Flutter engine's reply that a message handler answers through.
package channel;

public interface ChannelReply {
    void reply(Object reply);
}

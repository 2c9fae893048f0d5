// Stand-in for the Flutter engine's reply callback of a message sent on a message channel.
package messaging;

public interface MessageReply {
    void onMessage(Object reply);
}

// Stand-in for a pigeon channel reply (merged lambda): hands on to the API's reply with no value.
package pigeon;

import codec.SharedHandler;
import messaging.MessageReply;

public class ReplyHandler implements MessageReply {
    private final SharedHandler callback;

    public ReplyHandler(int kind, SharedHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(Object reply) {
        callback.reply(null);
    }
}

/*
 * Decodes the reply to a message sent on channelName and reports it as a Result to one of two
 * callbacks held on HitFilter, chosen from mode when the handler is built. A reply that is not a
 * List becomes a channel-error failure. A List of more than one element becomes a failure built
 * from its code, message and details. Any other List counts as success.
 */
package app.bridge

import app.arcore.HitFilter
import messaging.MessageReply

class ReplyHandler(private val channelName: String, private val mode: Int) : MessageReply {

    // Each mode answers a different channel and reports to its own fixed callback.
    private val callback: (Result<Unit>) -> Unit = when (mode) {
        // mode 1 selects secondaryCallback, and every other value, 0 and negatives included,
        // selects primaryCallback. The callback is read once, at construction.
        1 -> HitFilter.secondaryCallback
        else -> HitFilter.primaryCallback
    }

    override fun onMessage(message: Any?) {
        when (mode) {
            0 -> {
                // A null message fails the as? cast the same way a non-List does.
                val reply = message as? List<*>
                if (reply == null) {
                    val exception = ArFlutterException("", "channel-error", "Unable to establish connection on channel: '$channelName'.")
                    callback(Result.failure(exception))
                    return
                }

                // An error reply carries code, message and details in that order.
                if (reply.size > 1) {
                    val code = reply[0] as String
                    val errorMessage = reply[1] as String
                    val details = reply[2] as String?
                    val error = ArFlutterException(details, code, errorMessage)
                    callback(Result.failure(error))
                } else {
                    // An empty or one-element List is a success, and its contents are not read.
                    callback(Result.success(Unit))
                }
            }
            else -> {
                val reply = message as? List<*>
                if (reply == null) {
                    val exception = ArFlutterException("", "channel-error", "Unable to establish connection on channel: '$channelName'.")
                    callback(Result.failure(exception))
                    return
                }

                if (reply.size > 1) {
                    val code = reply[0] as String
                    val errorMessage = reply[1] as String
                    val details = reply[2] as String?
                    val error = ArFlutterException(details, code, errorMessage)
                    callback(Result.failure(error))
                } else {
                    callback(Result.success(Unit))
                }
            }
        }
    }
}

package app.bridge

import io.flutter.plugin.common.MessageCodec
import messaging.Messenger
import z6.e_2

/** The host API that ArView serves; HostMethodHandler calls ArView's methods. */
interface ArHostApi

/** The codec of every AR channel. */
object ArMessageCodec {
    private val codec: MessageCodec by lazy { NativeValueCodec(0) }

    @JvmStatic
    fun get(): MessageCodec = codec
}

/** Sends events to Dart; FrameCallback and SessionCallback build its channels. */
class ArFlutterApi @JvmOverloads constructor(
    @JvmField val binaryMessenger: Messenger,
    @JvmField val messageChannelSuffix: String = ""
) {
    companion object {
        /** The callbacks' codec, made on first use. */
        @JvmField
        val codec: Lazy<MessageCodec> = lazy { ArMessageCodec.get() }
    }
}

/** Hands the snapshot's z6.e_2 box on to a Kotlin callback as a kotlin.Result. */
class ResultListener(private val callback: (Result<ByteArray?>) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = callback(Result.success((p1 as e_2).a as ByteArray?))
}

/** Pigeon's reply lists: [result] for success, [code, message, details] for an error. */
internal fun wrapResult(result: Any?): List<Any?> = listOf(result)

/** An ArFlutterException gives its code and details; any other exception its class name and message. */
internal fun wrapError(exception: Throwable): List<Any?> =
    if (exception is ArFlutterException) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(exception.javaClass.simpleName, exception.message, null)
    }

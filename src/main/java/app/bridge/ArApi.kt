package app.bridge

import P5.m_2
import messaging.Messenger
import z6.e_2

/** The host API that ArView serves; HostMethodHandler calls ArView's methods. */
interface ArHostApi

/** The codec of every AR channel. */
object ArMessageCodec {
    private val codec: m_2 by lazy { NativeValueCodec(0) }

    @JvmStatic
    fun get(): m_2 = codec
}

/** Sends events to Dart; FrameCallback and SessionCallback build its channels. */
class ArFlutterApi @JvmOverloads constructor(
    @JvmField val binaryMessenger: Messenger,
    @JvmField val messageChannelSuffix: String = ""
) {
    /** The lazily made codec as the callbacks read it: a() gives it. */
    object Codec {
        fun a(): Any = ArMessageCodec.get()
    }

    companion object {
        @JvmField
        val codec = Codec
    }
}

/** Hands the snapshot's z6.e_2 box on to a Kotlin callback as a kotlin.Result. */
class ResultListener(private val callback: (Result<ByteArray?>) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = callback(Result.success((p1 as e_2).a as ByteArray?))
}

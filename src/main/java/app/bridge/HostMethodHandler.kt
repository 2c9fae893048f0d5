/*
 * Turns one incoming host-channel call into a reply, with the action chosen by the caseId fixed at
 * construction and not by anything in the message. Each case reads its positional arguments from
 * poll as a List, runs the matching ArView operation on host inside a try, and passes reply either
 * wrapResult of the outcome or wrapError of whatever was thrown. The cast of host to ArView sits
 * inside each try, so a host that is not an ArView gets an error reply instead of escaping the
 * call. Cases 0, 9, 13 and 14 touch no host state and reply with wrapResult(null).
 */
package app.bridge

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import app.arcore.ArView
import app.arcore.BitmapCaptureListener
import channel.ChannelReply
import messaging.MessageHandler

/**
 * Dispatches one host call per caseId. Every case except 5 replies before returning; case 5
 * replies later from the pixel copy, or at once with the error that stopped it. Any caseId
 * outside 0..14 adds a box node.
 */
class HostMethodHandler(private val host: ArHostApi, private val caseId: Int) : MessageHandler {
    /**
     * poll is not read by cases 0, 9 and 13; every other case reads it as a List whose positions
     * are fixed for that case.
     */
    override fun onMethodCall(poll: Any?, reply: ChannelReply) {
        when (caseId) {
            0 -> {
                // The variable is assigned on both the try path and the catch path, so the single
                // reply call below always has a value to send.
                var wrapError: List<Any?>
                try {
                    wrapError = wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError = wrapError(exception)
                }
                reply.reply(wrapError)
            }
            1 -> {
                // args[1] arrives as remove and is passed unchanged as the second argument of
                // addObjectNode.
                val args = poll as List<Any?>
                val nodeArg = args[0] as ObjectNode
                val remove = args[1] as Boolean
                var wrapError: List<Any?>
                try {
                    // A failed cast throws ClassCastException, which the catch below turns into an
                    // error reply, the same as any failure inside addObjectNode.
                    host as ArView
                    host.addObjectNode(nodeArg, remove)
                    wrapError = wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError = wrapError(exception)
                }
                reply.reply(wrapError)
            }
            2 -> {
                val args = poll as List<Any?>
                val nodeNameArg = args[0] as String
                var wrapError: List<Any?>
                try {
                    host as ArView

                    host.removeNode(nodeNameArg)
                    wrapError = wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError = wrapError(exception)
                }
                reply.reply(wrapError)
            }
            3 -> {
                val args = poll as List<Any?>
                val nameArg = args[0] as String
                var wrapError: List<Any?>
                try {
                    host as ArView

                    // Whatever getWorldPositionForAnchorNode returns for nameArg becomes the
                    // success payload.
                    wrapError = wrapResult(host.getWorldPositionForAnchorNode(nameArg))
                } catch (exception: Throwable) {
                    wrapError = wrapError(exception)
                }
                reply.reply(wrapError)
            }
            4 -> {
                val args = poll as List<Any?>
                // Both coordinates must arrive as Double; an Int or Float in the list fails this
                // cast.
                val xArg = args[0] as Double
                val yArg = args[1] as Double
                var wrapError: List<Any?>
                try {
                    host as ArView
                    // The hit-test output is sent back unchanged as the success payload.
                    val output = host.performHitTestAtScreenPosition(xArg, yArg)
                    wrapError = wrapResult(output)
                } catch (exception: Throwable) {
                    wrapError = wrapError(exception)
                }
                reply.reply(wrapError)
            }
            5 -> {
                // This callback is where case 5 replies once the copy is requested; it is handed to
                // BitmapCaptureListener rather than called here.
                val resultCallback: (Result<ByteArray?>) -> Unit = { result: Result<ByteArray?> ->
                    val error = result.exceptionOrNull()
                    val wrapped: List<Any?>
                    if (error != null) {
                        wrapped = wrapError(error)
                        reply.reply(wrapped)
                    } else {
                        // error was null on this branch, so getOrThrow returns the value without
                        // throwing, and a null ByteArray still replies as a success.
                        wrapped = wrapResult(result.getOrThrow())
                        reply.reply(wrapped)
                    }
                }

                // Anything thrown up to and including PixelCopy.request, the ArView cast among
                // them, is replied at once by the catch; once request returns, the reply comes
                // only through resultCallback.
                try {
                    host as ArView
                    // sceneView is both the source of the bitmap's size and the view whose pixels
                    // are copied.
                    val snapshotData = host.sceneView
                    // The bitmap takes the view's current size at 32-bit ARGB. createBitmap throws if
                    // the width or height is zero, for example before layout, and that is replied.
                    val bitmap = Bitmap.createBitmap(snapshotData.width, snapshotData.height, Bitmap.Config.ARGB_8888)
                    // For a 1080 by 2340 view, the bitmap holds 1080 × 2340 × 4 = 10,108,800
                    // bytes. The Handler on the main looper makes PixelCopy deliver its completion
                    // listener on the main thread.
                    PixelCopy.request(
                        snapshotData,
                        bitmap,
                        BitmapCaptureListener(bitmap, ResultListener(resultCallback)),
                        Handler(Looper.getMainLooper())
                    )
                } catch (exception: Throwable) {
                    // This reply is sent directly, not through resultCallback.
                    reply.reply(wrapError(exception))
                }
            }
            6 -> {
                val positionArgs = poll as List<Any?>
                // Only the first list element is read, as a single Vector3.
                val positionArg = positionArgs[0] as Vector3
                var wrappedProjection: List<Any?>
                try {
                    host as ArView
                    wrappedProjection = wrapResult(host.projectPosition(positionArg))
                } catch (exception: Throwable) {
                    wrappedProjection = wrapError(exception)
                }
                reply.reply(wrappedProjection)
            }
            7 -> {
                val positionArgs = poll as List<Any?>
                // The whole batch arrives as one List<Vector3> at position 0. The generic cast
                // does not check element types, so a wrong element fails only later, when it is
                // used as a Vector3.
                val positionsArg = positionArgs[0] as List<Vector3>
                var wrappedProjections: List<Any?>
                try {
                    host as ArView
                    wrappedProjections = wrapResult(host.projectPositions(positionsArg))
                } catch (exception: Throwable) {
                    wrappedProjections = wrapError(exception)
                }
                reply.reply(wrappedProjections)
            }
            8 -> {
                val exportArgs = poll as List<Any?>
                val pathArg = exportArgs[0] as String
                var wrappedExport: List<Any?>
                try {
                    // Only the ArView cast can fail here; when it succeeds, the reply is
                    // wrapResult(null).
                    host as ArView

                    wrappedExport = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedExport = wrapError(exception)
                }
                reply.reply(wrappedExport)
            }
            9 -> {
                var wrappedStop: List<Any?>
                try {
                    wrappedStop = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedStop = wrapError(exception)
                }
                reply.reply(wrappedStop)
            }
            10 -> {
                val exportArgs = poll as List<Any?>
                val pathArg = exportArgs[0] as String
                try {
                    host as ArView
                    // The throw follows every successful cast, so this case always replies with an
                    // error: either the cast failure or EXPORT_MESH_NOT_SUPPORTED.
                    throw ArFlutterException(
                        null,
                        "EXPORT_MESH_NOT_SUPPORTED",
                        "Mesh export is not supported by the host platform"
                    )
                } catch (exception: Throwable) {
                    val wrappedError = wrapError(exception)
                    reply.reply(wrappedError)
                }
            }
            11 -> {
                val transformationArgs = poll as List<Any?>
                val nodeNameArg = transformationArgs[0] as String
                // Positions 1 to 3 hold translation, rotation and scale, passed to changeTransform
                // in that same order after the node name.
                val transformationArg = transformationArgs[1] as Vector3
                val rotationArg = transformationArgs[2] as Quaternion
                val scaleArg = transformationArgs[3] as Vector3
                var wrappedSetTransformation: List<Any?>
                try {
                    host as ArView
                    host.changeTransform(nodeNameArg, transformationArg, rotationArg, scaleArg)
                    wrappedSetTransformation = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedSetTransformation = wrapError(exception)
                }
                reply.reply(wrappedSetTransformation)
            }
            12 -> {
                val visibilityArgs = poll as List<Any?>
                val nodeNameArg = visibilityArgs[0] as String
                // The second element is the Boolean visibility, passed unchanged to
                // setNodeVisibility.
                val newVisibilityArg = visibilityArgs[1] as Boolean
                var wrappedSetVisibility: List<Any?>
                try {
                    host as ArView
                    host.setNodeVisibility(nodeNameArg, newVisibilityArg)
                    wrappedSetVisibility = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedSetVisibility = wrapError(exception)
                }
                reply.reply(wrappedSetVisibility)
            }
            13 -> {
                var wrappedPause: List<Any?>
                try {
                    // No host call is made, so the reply is always wrapResult(null) unless
                    // wrapResult itself throws.
                    wrappedPause = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedPause = wrapError(exception)
                }
                reply.reply(wrappedPause)
            }
            14 -> {
                val resumeArgs = poll as List<Any?>
                val resumeArg = resumeArgs[0] as Boolean
                var wrappedResume: List<Any?>
                try {
                    wrappedResume = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedResume = wrapError(exception)
                }
                reply.reply(wrappedResume)
            }
            else -> {
                // Any caseId outside the listed values lands here, for example -1 or 15. Position
                // 0 must be an AddBoxNodeMessage and position 1 a Boolean, both passed to
                // addBoxNode.
                val boxArgs = poll as List<Any?>
                val nodeArg = boxArgs[0] as AddBoxNodeMessage
                val applyTransformationsArg = boxArgs[1] as Boolean
                var wrappedBox: List<Any?>
                try {
                    host as ArView
                    host.addBoxNode(nodeArg, applyTransformationsArg)
                    wrappedBox = wrapResult(null)
                } catch (exception: Throwable) {
                    wrappedBox = wrapError(exception)
                }
                reply.reply(wrappedBox)
            }
        }
    }
}

package app.bridge

/** Why tracking fails, sent with ArFlutterApi.onFailureReasonChanged. */
enum class CodeEnum(@JvmField val code: Int) {
    NONE(0),
    INSUFFICIENT_LIGHT(1),
    EXCESSIVE_MOTION(2),
    INSUFFICIENT_FEATURES(3),
    UNKNOWN(4),
    SEARCHING_SURFACES(5)
}

/** The events that ArFlutterApi sends. */
enum class EventType(@JvmField val code: Int) {
    FRAME(0),
    FAILURE_REASON_CHANGED(1)
}

data class Vector3(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double)

data class Quaternion(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double, @JvmField val w: Double)

data class ArColor(@JvmField val red: Long, @JvmField val green: Long, @JvmField val blue: Long, @JvmField val alpha: Long)

data class HitResultMessage(@JvmField val position: Vector3)

data class ScreenPointMessage(@JvmField val x: Double, @JvmField val y: Double)

/** The camera pose of a frame. */
data class Joint(
    @JvmField val angle: Double,
    @JvmField val enabled: Boolean,
    @JvmField val position: Vector3,
    @JvmField val rotation: Quaternion
)

/** A model from the asset file `name`, anchored under the node name `id`. */
data class ObjectNode(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val color: ArColor,
    @JvmField val position: Vector3,
    @JvmField val rotation: Quaternion,
    @JvmField val scale: Vector3
)

/** A box anchored under the node name `id`. */
data class AddBoxNodeMessage(
    @JvmField val id: String,
    @JvmField val width: Double,
    @JvmField val height: Double,
    @JvmField val depth: Double,
    @JvmField val color: ArColor,
    @JvmField val position: Vector3,
    @JvmField val rotation: Quaternion,
    @JvmField val scale: Vector3
)

data class Bounds(
    @JvmField val x: Double,
    @JvmField val y: Double,
    @JvmField val z: Double,
    @JvmField val xSteps: Long,
    @JvmField val ySteps: Long,
    @JvmField val zSteps: Long,
    @JvmField val scale: Double
)

/** A mesh vertex is a position: the codec carries it as a Vector3. */
typealias Vertex = Vector3

data class Mesh(@JvmField val faces: List<List<Long?>?>, @JvmField val vertices: List<Vertex?>)

/** An error sent to Dart as [code, message, details]. */
class ArFlutterException(@JvmField val details: Any?, @JvmField val code: String, message: String?) : Exception(message)

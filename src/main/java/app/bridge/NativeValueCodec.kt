/*
 * Encodes and decodes custom message types for Flutter platform channels by extending the standard
 * codec with extra type tags. Each custom value goes on the wire as one tag byte followed by a
 * standard-encoded list of its fields. Reading reverses this: the tag picks a constructor, and the
 * list's elements fill it by position. The constructor's kind selects the tag table, so kind 0 and
 * kind 1 both use tag 129 for different enums, and both ends of a channel must use the same kind.
 * Values without a custom tag, and all values under the other kinds, go to the standard codec.
 */
package app.bridge

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// One codec for several channels: `kind` selects which set of custom type tags (129 and up) is handled.
internal class NativeValueCodec(private val kind: Int) : StandardMessageCodec() {
  /**
   * Called by the standard codec once it has read a tag byte it doesn't handle itself. The inner
   * readValue call reads the field list, and the standard list reader calls back into this method
   * for each element. Nested fields, such as the colour and vectors of an ObjectNode, therefore
   * arrive already rebuilt.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    when (this.kind) {
      0 -> {
        return when (type) {
          // The enum travels as its numeric code; a code that matches no constant, or a null
          // payload, yields null rather than an error.
          129.toByte() -> {
            (readValue(buffer) as Long?)?.let { value ->
              CodeEnum.values().firstOrNull { it.code == value.toInt() }
            }
          }
          // A payload that isn't a list becomes null through the safe cast, while a list that is
          // too short throws when a missing index is read.
          130.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              HitResultMessage(values[0] as Vector3)
            }
          }
          131.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              ScreenPointMessage(
                x = values[0] as Double,
                y = values[1] as Double
              )
            }
          }
          // For example, tag 132 followed by the list [1.0, 2.0, 3.0] becomes Vector3(x = 1.0, y =
          // 2.0, z = 3.0).
          132.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              Vector3(
                x = values[0] as Double,
                y = values[1] as Double,
                z = values[2] as Double
              )
            }
          }
          133.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              Quaternion(
                x = values[0] as Double,
                y = values[1] as Double,
                z = values[2] as Double,
                w = values[3] as Double
              )
            }
          }
          134.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              ObjectNode(
                id = values[0] as String,
                name = values[1] as String,
                color = values[2] as ArColor,
                position = values[3] as Vector3,
                rotation = values[4] as Quaternion,
                scale = values[5] as Vector3
              )
            }
          }
          135.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              AddBoxNodeMessage(
                id = values[0] as String,
                width = values[1] as Double,
                height = values[2] as Double,
                depth = values[3] as Double,
                color = values[4] as ArColor,
                position = values[5] as Vector3,
                rotation = values[6] as Quaternion,
                scale = values[7] as Vector3
              )
            }
          }
          136.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              ArColor(
                red = values[0] as Long,
                green = values[1] as Long,
                blue = values[2] as Long,
                alpha = values[3] as Long
              )
            }
          }
          137.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              Bounds(
                x = values[0] as Double,
                y = values[1] as Double,
                z = values[2] as Double,
                xSteps = values[3] as Long,
                ySteps = values[4] as Long,
                zSteps = values[5] as Long,
                scale = values[6] as Double
              )
            }
          }
          // The casts to generic lists don't check each element at runtime, so a wrong face or
          // vertex entry only fails later, where it is used.
          138.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              Mesh(
                faces = values[0] as List<List<Long?>?>,
                vertices = values[1] as List<Vertex?>
              )
            }
          }
          139.toByte() -> {
            (readValue(buffer) as? List<*>)?.let { values ->
              Joint(
                angle = values[0] as Double,
                enabled = values[1] as Boolean,
                position = values[2] as Vector3,
                rotation = values[3] as Quaternion
              )
            }
          }
          else -> super.readValueOfType(type, buffer)
        }
      }
      // Kind 1 reuses tag 129 for EventType, so bytes written under kind 0 decode differently
      // here, and the other way round.
      1 -> {
        return when (type) {
          129.toByte() -> {
            (readValue(buffer) as Long?)?.let { value ->
              EventType.values().firstOrNull { it.code == value.toInt() }
            }
          }
          else -> super.readValueOfType(type, buffer)
        }
      }
      // Kinds 2 and 3 register no tags and decode exactly like the standard codec.
      2 -> return super.readValueOfType(type, buffer)
      3 -> return super.readValueOfType(type, buffer)
      else -> return super.readValueOfType(type, buffer)
    }
  }

  /**
   * The tag byte is written first, and then the fields are written as a list through writeValue
   * itself. Nested custom values inside that list therefore get their own tags. The field order in
   * each list must match the indices the reader uses.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (this.kind) {
      0 -> {
        when (value) {
          is CodeEnum -> {
            stream.write(129)
            writeValue(stream, value.code)
          }
          is HitResultMessage -> {
            stream.write(130)
            // Even a single field is wrapped in a one-element list, since the reader takes index 0
            // of a list for tag 130.
            writeValue(stream, listOf(value.position))
          }
          is ScreenPointMessage -> {
            stream.write(131)
            writeValue(stream, listOf<Any>(value.x, value.y))
          }
          is Vector3 -> {
            stream.write(132)
            writeValue(stream, listOf<Any>(value.x, value.y, value.z))
          }
          is Quaternion -> {
            stream.write(133)
            writeValue(stream, listOf<Any>(value.x, value.y, value.z, value.w))
          }
          is ObjectNode -> {
            stream.write(134)
            writeValue(stream, listOf<Any?>(value.id, value.name, value.color, value.position, value.rotation, value.scale))
          }
          is AddBoxNodeMessage -> {
            stream.write(135)
            writeValue(stream, listOf<Any?>(value.id, value.width, value.height, value.depth, value.color, value.position, value.rotation, value.scale))
          }
          is ArColor -> {
            stream.write(136)
            writeValue(stream, listOf<Any>(value.red, value.green, value.blue, value.alpha))
          }
          is Bounds -> {
            stream.write(137)
            // Seven fields in the order the reader expects: x, y, z, the three step counts, then
            // scale.
            writeValue(stream, listOf<Any>(value.x, value.y, value.z, value.xSteps, value.ySteps, value.zSteps, value.scale))
          }
          is Mesh -> {
            stream.write(138)
            writeValue(stream, listOf(value.faces, value.vertices))
          }
          is Joint -> {
            stream.write(139)
            writeValue(stream, listOf<Any>(value.angle, value.enabled, value.position, value.rotation))
          }
          else -> super.writeValue(stream, value)
        }
      }
      1 -> {
        when (value) {
          is EventType -> {
            stream.write(129)
            writeValue(stream, value.code)
          }
          else -> super.writeValue(stream, value)
        }
      }
      // Kinds without custom types hand every value straight to the standard codec.
      2 -> return super.writeValue(stream, value)
      3 -> return super.writeValue(stream, value)
      else -> return super.writeValue(stream, value)
    }
  }
}

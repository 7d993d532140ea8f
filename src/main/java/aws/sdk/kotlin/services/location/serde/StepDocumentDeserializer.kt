/*
 * Reads one JSON object into a Step by filling a Step.Builder field by field. Each key is matched
 * to a descriptor by its index, and the value is decoded by that field's kind. Keys that match no
 * descriptor are skipped. The loop ends when no fields remain. Both position arrays become lists
 * of doubles, and any null element raises a DeserializationException. The builder then goes
 * through correctErrors and build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.Step
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeStepDocument(deserializer: Deserializer): Step {
    val builder = Step.Builder()
    val DISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Distance"))
    val DURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("DurationSeconds"))
    val ENDPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EndPosition"))
    val GEOMETRYOFFSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("GeometryOffset"))
    val STARTPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StartPosition"))
    // Each field's index comes from its place in this object descriptor, and findNextFieldIndex
    // returns that index for a matching key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISTANCE_DESCRIPTOR)
        field(DURATIONSECONDS_DESCRIPTOR)
        field(ENDPOSITION_DESCRIPTOR)
        field(GEOMETRYOFFSET_DESCRIPTOR)
        field(STARTPOSITION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one on the builder.
        loop@while (true) {
            when (findNextFieldIndex()) {
                DISTANCE_DESCRIPTOR.index -> builder.distance = deserializeDouble()
                DURATIONSECONDS_DESCRIPTOR.index -> builder.durationSeconds = deserializeDouble()
                // Each array element is added to the list in order, so [-123.1, 49.2] gives
                // listOf(-123.1, 49.2), and [] gives an empty list.
                ENDPOSITION_DESCRIPTOR.index -> builder.endPosition = deserializer.deserializeList(ENDPOSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        // An element such as null in [1.0, null] fails the whole read instead of
                        // being dropped.
                        val el0 = if (nextHasValue()) {
                            deserializeDouble()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'EndPosition'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                GEOMETRYOFFSET_DESCRIPTOR.index -> builder.geometryOffset = deserializeInt()
                // StartPosition follows the same rules as EndPosition: elements keep their order,
                // and a null element throws.
                STARTPOSITION_DESCRIPTOR.index -> builder.startPosition = deserializer.deserializeList(STARTPOSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeDouble()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'StartPosition'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has no more fields. Any other unmatched index is an
                // unknown field, and skipValue consumes it so parsing carries on.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the filled builder before build, after every field has been read.
    builder.correctErrors()
    return builder.build()
}

package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.Step
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one Step object. Fields may come in any order, and each known field overwrites the builder
 * value it maps to.
 */
fun deserializeStepDocument(deserializer: Deserializer): Step {
    val builder = Step.Builder()
    val DISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Distance"))
    val DURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("DurationSeconds"))
    val ENDPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EndPosition"))
    val GEOMETRYOFFSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("GeometryOffset"))
    val STARTPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StartPosition"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(DISTANCE_DESCRIPTOR)
        field(DURATIONSECONDS_DESCRIPTOR)
        field(ENDPOSITION_DESCRIPTOR)
        field(GEOMETRYOFFSET_DESCRIPTOR)
        field(STARTPOSITION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index marks the end of the object. Any other unmatched index is an unknown
            // field, and skipValue consumes it so parsing carries on.
            when (findNextFieldIndex()) {
                DISTANCE_DESCRIPTOR.index -> builder.distance = deserializeDouble()
                DURATIONSECONDS_DESCRIPTOR.index -> builder.durationSeconds = deserializeDouble()
                ENDPOSITION_DESCRIPTOR.index -> builder.endPosition = deserializeList {
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // null elements are consumed but not kept
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                GEOMETRYOFFSET_DESCRIPTOR.index -> builder.geometryOffset = deserializeInt()
                STARTPOSITION_DESCRIPTOR.index -> builder.startPosition = deserializeList {
                        val col0 = mutableListOf<Double>()
                        while (hasNextElement()) {
                            // As with EndPosition, [1.0, null, 2.0] becomes [1.0, 2.0], so
                            // positions can come back shorter than sent.
                            val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after every field has been read, so it sees the final builder state.
    builder.correctErrors()
    return builder.build()
}

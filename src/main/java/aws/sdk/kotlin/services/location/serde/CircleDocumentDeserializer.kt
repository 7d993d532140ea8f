/*
 * Builds a Circle from one JSON object read from a caller-supplied deserializer, filling center
 * and radius on a builder and returning the built value after correctErrors.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.Circle
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads a circle: its center as a list of doubles and its radius.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeCircleDocument(deserializer: Deserializer): Circle {
    val builder = Circle.Builder()
    val CENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Center"))
    val RADIUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Radius"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CENTER_DESCRIPTOR)
        field(RADIUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Center keeps the array order with null elements dropped, so [1.5, null, 2.0]
                // becomes [1.5, 2.0] and the list size can differ from the array length.
                CENTER_DESCRIPTOR.index -> builder.center = deserializer.deserializeList(CENTER_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // Radius is read as a single double; if the key is missing, builder.radius is left
                // unset.
                RADIUS_DESCRIPTOR.index -> builder.radius = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the loop, once every key present in the object has been applied.
    builder.correctErrors()
    return builder.build()
}

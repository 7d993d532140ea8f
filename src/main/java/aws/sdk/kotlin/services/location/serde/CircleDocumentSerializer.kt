/*
 * Turns a Circle into a JSON object through the shared Serializer, writing the center coordinates
 * as a list of numbers and the radius as a single number.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.Circle
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the keys that deserializeCircleDocument reads. A null member is left out.
 */
internal fun serializeCircleDocument(serializer: Serializer, input: Circle) {
    val CENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Center"))
    val RADIUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Radius"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CENTER_DESCRIPTOR)
        field(RADIUS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A non-null empty center is still written as []. The coordinate count is not checked, so
        // one value or three values go out unchanged.
        input.center?.let { list0 ->
            listField(CENTER_DESCRIPTOR) {
                for (el0 in list0) {
                    serializeDouble(el0)
                }
            }
        }
        // A radius of 0.0 is still written, since only null is skipped.
        input.radius?.let { field(RADIUS_DESCRIPTOR, it) }
    }
}

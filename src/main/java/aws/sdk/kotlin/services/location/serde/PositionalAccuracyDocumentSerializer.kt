/*
 * Writes a PositionalAccuracy value to a Serializer as a one-field object whose Horizontal member
 * is a double. It builds the field and object descriptors fresh on each call before emitting the
 * struct.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.PositionalAccuracy
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePositionalAccuracyDocument(serializer: Serializer, input: PositionalAccuracy) {
    val HORIZONTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Horizontal"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HORIZONTAL_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The field is written on every call, with no null guard here.
        field(HORIZONTAL_DESCRIPTOR, input.horizontal)
    }
}

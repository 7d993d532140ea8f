/*
 * Writes a TruckDimensions model as a JSON object with up to four keys: "Height", "Length" and
 * "Width" as numbers and "Unit" as a string. Only non-null properties are written, so an input
 * whose properties are all null produces an empty object.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TruckDimensions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTruckDimensionsDocument(serializer: Serializer, input: TruckDimensions) {
    val HEIGHT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Height"))

    val LENGTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Length"))

    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Unit"))

    val WIDTH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Width"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HEIGHT_DESCRIPTOR)
        field(LENGTH_DESCRIPTOR)
        field(UNIT_DESCRIPTOR)
        field(WIDTH_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Fields are written in the order length, height, width, unit rather than the order they
        // were registered; JSON gives object key order no meaning.
        input.length?.let { field(LENGTH_DESCRIPTOR, it) }
        input.height?.let { field(HEIGHT_DESCRIPTOR, it) }
        input.width?.let { field(WIDTH_DESCRIPTOR, it) }
        // The unit is written through its value property as a plain string, not as a nested
        // object.
        input.unit?.let { field(UNIT_DESCRIPTOR, it.value) }
    }
}

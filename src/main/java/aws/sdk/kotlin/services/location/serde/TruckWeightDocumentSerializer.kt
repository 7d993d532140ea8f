/*
 * Writes a TruckWeight as a JSON object with an optional numeric "Total" and an optional string
 * "Unit", leaving out each key whose property is null.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.TruckWeight
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTruckWeightDocument(serializer: Serializer, input: TruckWeight) {
    val TOTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Total"))

    val UNIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Unit"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TOTAL_DESCRIPTOR)
        field(UNIT_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.total?.let { field(TOTAL_DESCRIPTOR, it) }
        // The unit goes out as its value string; for example, a total of 1500.0 with a null unit
        // gives {"Total":1500.0}.
        input.unit?.let { field(UNIT_DESCRIPTOR, it.value) }
    }
}

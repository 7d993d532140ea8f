/*
 * Writes JobInputOptions as a JSON object with the keys Location and Format, where Format holds
 * the enum's string value.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobInputOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJobInputOptionsDocument(serializer: Serializer, input: JobInputOptions) {
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Format"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMAT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
    }
    // Fields are emitted in call order, so Location comes before Format here. This is the reverse
    // of the order in which the descriptors were added to OBJ_DESCRIPTOR.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(LOCATION_DESCRIPTOR, input.location)
        field(FORMAT_DESCRIPTOR, input.format.value)
    }
}

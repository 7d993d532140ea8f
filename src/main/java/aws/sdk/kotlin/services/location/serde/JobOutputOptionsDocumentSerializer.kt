/*
 * Writes JobOutputOptions as a JSON object with the keys Format and Location, where Format holds
 * the enum's string value.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobOutputOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJobOutputOptionsDocument(serializer: Serializer, input: JobOutputOptions) {
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Format"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMAT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
    }
    // Fields are emitted in call order, so Format precedes Location here. This matches the
    // descriptor order, unlike the input options serializer.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(FORMAT_DESCRIPTOR, input.format.value)
        field(LOCATION_DESCRIPTOR, input.location)
    }
}

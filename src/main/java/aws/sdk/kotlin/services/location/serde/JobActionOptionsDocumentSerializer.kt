/*
 * Writes a JobActionOptions as a JSON object using the same ValidateAddress descriptor the reader
 * uses. The nested value is delegated to serializeValidateAddressActionOptionsDocument.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobActionOptions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeJobActionOptionsDocument(serializer: Serializer, input: JobActionOptions) {
    val VALIDATEADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ValidateAddress"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VALIDATEADDRESS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When validateAddress is null the field is left out entirely, so the output is an empty
        // object rather than one holding an explicit null.
        input.validateAddress?.let { field(VALIDATEADDRESS_DESCRIPTOR, it, ::serializeValidateAddressActionOptionsDocument) }
    }
}

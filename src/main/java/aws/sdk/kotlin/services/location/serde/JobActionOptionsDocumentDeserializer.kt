/*
 * Reads a JobActionOptions object whose only recognised field, ValidateAddress, is delegated to
 * deserializeValidateAddressActionOptionsDocument. serializeJobActionOptionsDocument writes this
 * same field name.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobActionOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeJobActionOptionsDocument(deserializer: Deserializer): JobActionOptions {
    val builder = JobActionOptions.Builder()

    val VALIDATEADDRESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ValidateAddress"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(VALIDATEADDRESS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop stops when findNextFieldIndex returns null, and every other name is
            // skipped. An empty object, or one holding only unknown fields, therefore produces a
            // JobActionOptions with validateAddress unset.
            when (findNextFieldIndex()) {
                VALIDATEADDRESS_DESCRIPTOR.index -> builder.validateAddress = deserializeValidateAddressActionOptionsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

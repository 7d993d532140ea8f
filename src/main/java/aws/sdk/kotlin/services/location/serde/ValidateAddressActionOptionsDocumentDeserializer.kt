package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ValidateAddressActionOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.deserializeStruct

/**
 * ValidateAddressActionOptions has no members: every field the object holds is skipped, so the
 * whole object is consumed and the reader resumes after it.
 */
internal fun deserializeValidateAddressActionOptionsDocument(deserializer: Deserializer): ValidateAddressActionOptions {
    val builder = ValidateAddressActionOptions.Builder()
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

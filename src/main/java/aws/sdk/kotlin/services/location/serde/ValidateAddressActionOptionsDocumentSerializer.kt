package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ValidateAddressActionOptions
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * ValidateAddressActionOptions has no members, so it is written as an empty object, {}.
 */
internal fun serializeValidateAddressActionOptionsDocument(serializer: Serializer, input: ValidateAddressActionOptions) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
    }
}

/*
 * Reads one object with message and name keys into a ValidationExceptionField, then applies
 * correctErrors and build. It takes a Deserializer that is already positioned at the object
 * instead of raw bytes, so it reads a value nested inside a larger document and leaves the reader
 * just past that object.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ValidationExceptionField
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeValidationExceptionFieldDocument(deserializer: Deserializer): ValidationExceptionField {
    val builder = ValidationExceptionField.Builder()
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    // The run block only limits the scope of OBJ_DESCRIPTOR. It does not change what is read or
    // returned.
    run {
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(MESSAGE_DESCRIPTOR)
            field(NAME_DESCRIPTOR)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                // Keys may come in any order. A repeated key keeps its last value, and unknown
                // keys are skipped.
                when (findNextFieldIndex()) {
                    MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                    NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
    // correctErrors is applied before build, as for the enclosing exception.
    builder.correctErrors()
    return builder.build()
}

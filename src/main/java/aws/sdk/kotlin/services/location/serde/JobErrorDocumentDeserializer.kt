/*
 * Reads a JSON object into a JobError by walking its keys with a struct deserializer and filling a
 * JobError.Builder. Code is read as a string and mapped through JobErrorCode.fromValue. Messages
 * is read as a list of strings. The builder is corrected and built only after the whole object has
 * been read.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobError
import aws.sdk.kotlin.services.location.model.JobErrorCode
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeJobErrorDocument(deserializer: Deserializer): JobError {
    val builder = JobError.Builder()
    val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))
    val MESSAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Messages"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODE_DESCRIPTOR)
        field(MESSAGES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex gives the index of the next known key, or null at the end of the
            // object. Any other result is a key missing from OBJ_DESCRIPTOR, which skipValue steps
            // over so parsing can continue. A repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                CODE_DESCRIPTOR.index -> builder.code = deserializeString()
                    .let { value -> JobErrorCode.fromValue(value) }
                MESSAGES_DESCRIPTOR.index -> builder.messages = deserializer.deserializeList(MESSAGES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A JSON null inside Messages fails the whole read, while an empty array
                        // yields an empty list.
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'Messages'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

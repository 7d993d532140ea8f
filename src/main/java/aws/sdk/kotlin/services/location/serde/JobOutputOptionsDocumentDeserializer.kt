/*
 * Reads a JSON object into JobOutputOptions. Format is read as a string and turned into a
 * JobOutputFormat with fromValue, Location is kept as the raw string, and unknown keys are
 * skipped.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobOutputFormat
import aws.sdk.kotlin.services.location.model.JobOutputOptions
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeJobOutputOptionsDocument(deserializer: Deserializer): JobOutputOptions {
    val builder = JobOutputOptions.Builder()
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Format"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Location"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FORMAT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop ends only when findNextFieldIndex returns null at the end of the object. An
            // absent key leaves its builder property untouched, and correctErrors then runs on
            // whatever was filled before build.
            when (findNextFieldIndex()) {
                FORMAT_DESCRIPTOR.index -> builder.format = deserializeString()
                    .let { value -> JobOutputFormat.fromValue(value) }
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

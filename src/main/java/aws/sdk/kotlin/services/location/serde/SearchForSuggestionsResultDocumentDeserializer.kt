/*
 * Turns one JSON object from the location service into a SearchForSuggestionsResult. It fills the
 * builder field by field as the deserializer's cursor walks the object, then builds the result.
 * The caller passes the deserializer positioned at the object, and the whole object is consumed
 * when deserializeStruct returns.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchForSuggestionsResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one suggestion: its text and place id.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeSearchForSuggestionsResultDocument(deserializer: Deserializer): SearchForSuggestionsResult {
    val builder = SearchForSuggestionsResult.Builder()
    val PLACEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PlaceId"))
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    // Registration order sets the indexes, so PlaceId gets 0 and Text gets 1. The descriptors are
    // local, so they are rebuilt and reindexed on every call.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PLACEID_DESCRIPTOR)
        field(TEXT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PLACEID_DESCRIPTOR.index -> builder.placeId = deserializeString()
                TEXT_DESCRIPTOR.index -> builder.text = deserializeString()
                // A null index means the object has no more fields, and this is the only way out
                // of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

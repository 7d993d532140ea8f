/*
 * Turns one JSON object into a SearchForTextResult. Distance is read as a double, PlaceId as a
 * string, and the Place object is handed to its own reader. Each key found sets the matching
 * builder property, so a key that appears twice keeps its last value.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchForTextResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one text search result; the nested Place is read by deserializePlaceDocument.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeSearchForTextResultDocument(deserializer: Deserializer): SearchForTextResult {
    val builder = SearchForTextResult.Builder()
    val DISTANCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Distance"))
    val PLACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Place"))
    val PLACEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PlaceId"))
    // Indexes follow registration order: Distance is 0, Place is 1 and PlaceId is 2.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DISTANCE_DESCRIPTOR)
        field(PLACE_DESCRIPTOR)
        field(PLACEID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DISTANCE_DESCRIPTOR.index -> builder.distance = deserializeDouble()
                // The same deserializer is passed on, so the nested reader reads the Place object
                // at the cursor. That object is fully consumed before this loop asks for the next
                // field.
                PLACE_DESCRIPTOR.index -> builder.place = deserializePlaceDocument(deserializer)
                PLACEID_DESCRIPTOR.index -> builder.placeId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}

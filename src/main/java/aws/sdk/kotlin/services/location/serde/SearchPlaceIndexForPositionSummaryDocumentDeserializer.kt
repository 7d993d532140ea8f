/*
 * Reads a JSON summary object into a SearchPlaceIndexForPositionSummary by walking its fields one
 * at a time and storing each recognised value on a builder. The four descriptors are registered in
 * one object descriptor so findNextFieldIndex can map each JSON name to a descriptor index. After
 * the loop, correctErrors runs on the builder before build produces the result.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeSearchPlaceIndexForPositionSummaryDocument(deserializer: Deserializer): SearchPlaceIndexForPositionSummary {
    val builder = SearchPlaceIndexForPositionSummary.Builder()

    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATASOURCE_DESCRIPTOR)
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until findNextFieldIndex returns null at the end of the object; names without a
        // descriptor fall to skipValue, so extra fields do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                LANGUAGE_DESCRIPTOR.index -> builder.language = deserializeString()
                MAXRESULTS_DESCRIPTOR.index -> builder.maxResults = deserializeInt()
                // The Position array is gathered into a fresh list that replaces any earlier
                // value; with [3.5, null, 4.0] it becomes [3.5, 4.0].
                POSITION_DESCRIPTOR.index -> builder.position = deserializer.deserializeList(POSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while(hasNextElement()) {
                        // null elements are consumed but not added
                        val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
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

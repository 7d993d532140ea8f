/*
 * Reads one JSON object into a SearchPlaceIndexForTextSummary. Each member gets a field
 * descriptor, and the object descriptor built from them drives a loop that calls
 * findNextFieldIndex and sends each index to the matching reader. The four list members are built
 * inside deserializeList, and the lambda's last expression becomes the value assigned to the
 * builder. Scalar members are read directly in the struct scope. Only after the whole object is
 * consumed does correctErrors run, followed by build, so the builder is the one piece of state the
 * loop and those final calls share.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForTextSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the summary of a text search, with the members of the suggestions summary.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeSearchPlaceIndexForTextSummaryDocument(deserializer: Deserializer): SearchPlaceIndexForTextSummary {
    // Members the payload never mentions stay unset on this builder until correctErrors runs.
    val builder = SearchPlaceIndexForTextSummary.Builder()
    val BIASPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BiasPosition"))
    val DATASOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val FILTERBBOX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterBBox"))
    val FILTERCATEGORIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCategories"))
    val FILTERCOUNTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCountries"))
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val TEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    // The index each descriptor receives here is the value findNextFieldIndex returns, so the when
    // branches below can only match descriptors registered in this block.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BIASPOSITION_DESCRIPTOR)
        field(DATASOURCE_DESCRIPTOR)
        field(FILTERBBOX_DESCRIPTOR)
        field(FILTERCATEGORIES_DESCRIPTOR)
        field(FILTERCOUNTRIES_DESCRIPTOR)
        field(LANGUAGE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(TEXT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // deserializeList returns col0, so biasPosition is assigned once, after the array
                // closes. An empty array gives an empty list rather than null.
                BIASPOSITION_DESCRIPTOR.index -> builder.biasPosition = deserializer.deserializeList(BIASPOSITION_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                        // This line is only reached when nextHasValue was true, because the else
                        // branch continues the loop. That also makes el0 a Double rather than a
                        // Double?, so [null, 5.0] yields [5.0] with a size of 1.
                        col0.add(el0)
                    }
                    col0
                }
                DATASOURCE_DESCRIPTOR.index -> builder.dataSource = deserializeString()
                // FilterBBox follows the same rule, so [1.0, null, 3.0, 4.0] is stored as three
                // values and later entries move to earlier positions.
                FILTERBBOX_DESCRIPTOR.index -> builder.filterBBox = deserializer.deserializeList(FILTERBBOX_DESCRIPTOR) {
                    val col0 = mutableListOf<Double>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeDouble() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // String lists behave the same way: a null element is consumed, and no empty
                // string takes its place.
                FILTERCATEGORIES_DESCRIPTOR.index -> builder.filterCategories = deserializer.deserializeList(FILTERCATEGORIES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                FILTERCOUNTRIES_DESCRIPTOR.index -> builder.filterCountries = deserializer.deserializeList(FILTERCOUNTRIES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                LANGUAGE_DESCRIPTOR.index -> builder.language = deserializeString()
                MAXRESULTS_DESCRIPTOR.index -> builder.maxResults = deserializeInt()
                TEXT_DESCRIPTOR.index -> builder.text = deserializeString()
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This call comes after the struct is fully read, so it sees the final state of every member.
    builder.correctErrors()
    return builder.build()
}

/*
 * Reads one JSON object into a SearchPlaceIndexForSuggestionsSummary, using a builder that is
 * filled field by field as keys are met. Each call builds fresh field descriptors and registers
 * them in an object descriptor. deserializeStruct then walks the object's keys, and
 * findNextFieldIndex maps each key to one descriptor's index. List fields are gathered into new
 * mutable lists before being assigned. correctErrors is applied to the builder once the whole
 * object is consumed, and only then is build called.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForSuggestionsSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSearchPlaceIndexForSuggestionsSummaryDocument(deserializer: Deserializer): SearchPlaceIndexForSuggestionsSummary {
    val builder = SearchPlaceIndexForSuggestionsSummary.Builder()
    // The JSON names must match the wire keys exactly. The SerialKind tells the deserializer
    // whether to expect a list, string or integer token.
    val biasPositionDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BiasPosition"))
    val dataSourceDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataSource"))
    val filterBBoxDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterBBox"))
    val filterCategoriesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCategories"))
    val filterCountriesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FilterCountries"))
    val languageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val maxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val textDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Text"))
    // The descriptors registered here are the ones findNextFieldIndex can report. Keys not
    // described here reach the else branch and are skipped.
    val objDescriptor = SdkObjectDescriptor.build {
        field(biasPositionDescriptor)
        field(dataSourceDescriptor)
        field(filterBBoxDescriptor)
        field(filterCategoriesDescriptor)
        field(filterCountriesDescriptor)
        field(languageDescriptor)
        field(maxResultsDescriptor)
        field(textDescriptor)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // The loop is labelled so that the null branch can break out of the while loop and not
        // just out of the when.
        loop@while (true) {
            when (findNextFieldIndex()) {
                biasPositionDescriptor.index -> {
                    // Only non-null elements are kept, so the JSON array [1.0, null, 2.0] becomes
                    // the list [1.0, 2.0].
                    val col0 = mutableListOf<Double>()
                    deserializer.deserializeList(biasPositionDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeDouble()
                                col0.add(el0)
                            } else {
                                // The null token is still consumed, so the reader moves on to the
                                // next element.
                                deserializeNull()
                            }
                        }
                    }
                    // The list is assigned after the whole array has been read, so an empty array
                    // [] sets an empty list rather than leaving the property null.
                    builder.biasPosition = col0
                }
                dataSourceDescriptor.index -> builder.dataSource = deserializeString()
                filterBBoxDescriptor.index -> {
                    val col0 = mutableListOf<Double>()
                    deserializer.deserializeList(filterBBoxDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeDouble()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.filterBBox = col0
                }
                // String lists follow the same pattern as the numeric lists above: null entries
                // are consumed and dropped.
                filterCategoriesDescriptor.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(filterCategoriesDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.filterCategories = col0
                }
                filterCountriesDescriptor.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(filterCountriesDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    builder.filterCountries = col0
                }
                languageDescriptor.index -> builder.language = deserializeString()
                maxResultsDescriptor.index -> builder.maxResults = deserializeInt()
                textDescriptor.index -> builder.text = deserializeString()
                // null means the object has no more keys. Keys that match no descriptor reach the
                // else branch, and skipValue discards their whole value, including nested ones.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after every key has been read, so it sees all the values set above.
    builder.correctErrors()
    return builder.build()
}

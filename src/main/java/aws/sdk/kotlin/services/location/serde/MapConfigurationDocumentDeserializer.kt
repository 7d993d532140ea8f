/*
 * Reads a MapConfiguration from a Deserializer by matching each incoming field against three
 * descriptors and filling a builder. The loop asks findNextFieldIndex for the next known field,
 * reads its value into the builder, and ends when that call returns null. Only after the loop
 * finishes is the builder corrected and built, so those two steps see every field that was read.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.MapConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeMapConfigurationDocument(deserializer: Deserializer): MapConfiguration {
    val builder = MapConfiguration.Builder()
    val CUSTOMLAYERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CustomLayers"))
    val POLITICALVIEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PoliticalView"))
    val STYLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Style"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMLAYERS_DESCRIPTOR)
        field(POLITICALVIEW_DESCRIPTOR)
        field(STYLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys not listed in OBJ_DESCRIPTOR fall to the else branch and are skipped, so an
            // unknown field does not stop the read.
            when (findNextFieldIndex()) {
                // For example, CustomLayers of ["a", null, "b"] yields a list of "a" and "b", and
                // an empty array gives an empty list rather than leaving customLayers unset.
                CUSTOMLAYERS_DESCRIPTOR.index -> {
                    val col0 = deserializer.deserializeList(CUSTOMLAYERS_DESCRIPTOR)
                    val list0 = mutableListOf<String>()
                    // null elements are consumed but not added
                    while (col0.hasNextElement()) {
                        if (col0.nextHasValue()) { list0.add(col0.deserializeString()) } else { col0.deserializeNull() }
                    }
                    builder.customLayers = list0
                }
                POLITICALVIEW_DESCRIPTOR.index -> builder.politicalView = deserializeString()
                STYLE_DESCRIPTOR.index -> builder.style = deserializeString()
                null /* deserialization is complete */ -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/*
 * Writes a MapConfiguration as a structured object through the given Serializer, using the same
 * three wire names and kinds that deserializeMapConfigurationDocument reads. Style is written on
 * every call, and the other two fields are written only when present.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.MapConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeMapConfigurationDocument(
    serializer: Serializer,
    input: MapConfiguration
) {
    val CUSTOMLAYERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CustomLayers"))
    val POLITICALVIEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PoliticalView"))
    val STYLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Style"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMLAYERS_DESCRIPTOR)
        field(POLITICALVIEW_DESCRIPTOR)
        field(STYLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(STYLE_DESCRIPTOR, input.style)
        input.politicalView?.also{ field(POLITICALVIEW_DESCRIPTOR, it) }
        // The null check is on the list itself, so an empty customLayers still writes an empty
        // array; each element is written as a string in list order.
        input.customLayers?.also{ list ->
            listField(CUSTOMLAYERS_DESCRIPTOR) {
                for (el in list) {
                    serializeString(el)
                }
            }
        }
    }
}

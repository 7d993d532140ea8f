/*
 * Writes a MapConfigurationUpdate as a structured object through the given Serializer. Unlike
 * MapConfiguration it has no Style descriptor, only PoliticalView and CustomLayers, and both of
 * them are optional.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.MapConfigurationUpdate
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeMapConfigurationUpdateDocument(
    serializer: Serializer,
    input: MapConfigurationUpdate
) {
    val CUSTOMLAYERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CustomLayers"))
    val POLITICALVIEW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PoliticalView"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMLAYERS_DESCRIPTOR)
        field(POLITICALVIEW_DESCRIPTOR)
    }

    // Each field is written only when non-null, so an input with both fields null produces an
    // object with no keys, while a non-null but empty customLayers still writes an empty array.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.politicalView?.also{ field(POLITICALVIEW_DESCRIPTOR, it) }
        input.customLayers?.also{ list ->
            listField(CUSTOMLAYERS_DESCRIPTOR) {
                for (el in list) {
                    serializeString(el)
                }
            }
        }
    }
}

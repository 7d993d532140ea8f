/*
 * Builds the JSON request body for a search-by-position call: three field descriptors are
 * declared, grouped into one object descriptor, and the request's values are written through a
 * JsonSerializer whose bytes are returned. Language and MaxResults are optional, while Position is
 * written unconditionally.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.SearchPlaceIndexForPositionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSearchPlaceIndexForPositionOperationBody(context: ExecutionContext, input: SearchPlaceIndexForPositionRequest): ByteArray {
    val LANGUAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Language"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Position"))

    return JsonSerializer().apply {
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LANGUAGE_DESCRIPTOR)
            field(MAXRESULTS_DESCRIPTOR)
            field(POSITION_DESCRIPTOR)
        }

        // Null optionals are dropped rather than written as JSON null; for language "en", no
        // maxResults and position [1.0, 2.0], the object holds only Language and Position.
        serializeStruct(OBJ_DESCRIPTOR) {
            input.language?.let {
                    v -> field(LANGUAGE_DESCRIPTOR, v)
            }
            input.maxResults?.let {
                    v -> field(MAXRESULTS_DESCRIPTOR, v)
            }
            // An empty position list still yields an empty Position array.
            listField(POSITION_DESCRIPTOR) {
                input.position.forEach {
                        el -> serializeDouble(el)
                }
            }
        }
    }.toByteArray()
}

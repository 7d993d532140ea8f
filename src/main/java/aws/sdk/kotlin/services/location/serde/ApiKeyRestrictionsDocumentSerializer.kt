/*
 * Writes API key restrictions as a JSON object with three lists of strings. Each element is
 * emitted through serializeString in list order, inside the struct that serializeStruct opens on
 * the shared Serializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ApiKeyRestrictions
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * AllowActions and AllowResources are always written, as [] when empty. AllowReferers is left out
 * when null.
 */
internal fun serializeApiKeyRestrictionsDocument(serializer: Serializer, input: ApiKeyRestrictions) {
    val ALLOWACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AllowActions"))
    val ALLOWREFERERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AllowReferers"))
    val ALLOWRESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AllowResources"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWACTIONS_DESCRIPTOR)
        field(ALLOWREFERERS_DESCRIPTOR)
        field(ALLOWRESOURCES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // There is no deduplication, so ["a","a"] goes out as two entries in the same order.
        listField(ALLOWACTIONS_DESCRIPTOR) {
            for (el0 in input.allowActions) {
                serializeString(el0)
            }
        }
        // Only a null list drops the key; a non-null empty list is still written as [].
        input.allowReferers?.let { list0 ->
            listField(ALLOWREFERERS_DESCRIPTOR) {
                for (el0 in list0) {
                    serializeString(el0)
                }
            }
        }
        listField(ALLOWRESOURCES_DESCRIPTOR) {
            for (el0 in input.allowResources) {
                serializeString(el0)
            }
        }
    }
}

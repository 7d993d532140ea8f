/*
 * Builds a ListKeysResponseEntry from one JSON object through its builder. Three fields
 * (CreateTime, ExpireTime and UpdateTime) are read as ISO 8601 instants, and KeyName and
 * Description are read as strings. There is no nested object, list or map, so each branch reads a
 * single scalar. When the field index comes back null, the loop stops, and correctErrors runs
 * before build.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListKeysResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one key of a ListKeys page. Timestamps are ISO 8601.
 * Fields not listed in OBJ_DESCRIPTOR are skipped, so extra keys do not stop parsing.
 */
internal fun deserializeListKeysResponseEntryDocument(deserializer: Deserializer): ListKeysResponseEntry {
    val builder = ListKeysResponseEntry.Builder()
    // Each when branch below matches the index its descriptor gets once registered in
    // OBJ_DESCRIPTOR. A descriptor left out of the build block never matches and is skipped.
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EXPIRETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ExpireTime"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EXPIRETIME_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    // Each branch assigns a builder property, so a field repeated in the JSON overwrites its
    // earlier value, and the last one wins.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXPIRETIME_DESCRIPTOR.index -> builder.expireTime = deserializeInstant(TimestampFormat.ISO_8601)
                KEYNAME_DESCRIPTOR.index -> builder.keyName = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // A null index means the object has no more fields.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the loop has consumed the whole object, before build.
    builder.correctErrors()
    return builder.build()
}

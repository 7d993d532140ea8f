/*
 * Reads one JSON object into a ListTrackersResponseEntry. Field descriptors name the four expected
 * keys, and deserializeStruct walks the object's fields, writing each matching value into a
 * builder. Unknown keys are skipped, so extra fields in the response don't fail the read. After
 * the object ends, correctErrors runs on the builder, and only then is the entry built and
 * returned.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ListTrackersResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeListTrackersResponseEntryDocument(deserializer: Deserializer): ListTrackersResponseEntry {
    val builder = ListTrackersResponseEntry.Builder()
    val CREATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreateTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val TRACKERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TrackerName"))
    val UPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdateTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATETIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(TRACKERNAME_DESCRIPTOR)
        field(UPDATETIME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both CreateTime and UpdateTime are read as ISO 8601 text, not as epoch numbers.
                CREATETIME_DESCRIPTOR.index -> builder.createTime = deserializeInstant(TimestampFormat.ISO_8601)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                TRACKERNAME_DESCRIPTOR.index -> builder.trackerName = deserializeString()
                UPDATETIME_DESCRIPTOR.index -> builder.updateTime = deserializeInstant(TimestampFormat.ISO_8601)
                // findNextFieldIndex returns null once the object has no more fields; the label
                // makes break leave the while loop and not just the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Keys absent from the document leave their builder properties unset when correctErrors and
    // build run.
    builder.correctErrors()
    return builder.build()
}

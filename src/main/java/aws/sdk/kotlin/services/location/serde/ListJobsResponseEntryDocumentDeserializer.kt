/*
 * Reads one ListJobs response entry from a JSON object into a ListJobsResponseEntry. Each member
 * name is paired with a field descriptor, and the object descriptor built from them lets the
 * deserializer report which known field comes next. A when on that index routes the value to the
 * matching builder property. Strings become JobAction and JobStatus values and timestamps are
 * parsed as ISO 8601. Nested structs are handed to their own document deserializers, which read
 * from the same deserializer.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobAction
import aws.sdk.kotlin.services.location.model.JobStatus
import aws.sdk.kotlin.services.location.model.ListJobsResponseEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeListJobsResponseEntryDocument(deserializer: Deserializer): ListJobsResponseEntry {
    val builder = ListJobsResponseEntry.Builder()
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val ACTIONOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ActionOptions"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreatedAt"))
    val ENDEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndedAt"))
    val ERROR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Error"))
    val EXECUTIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExecutionRoleArn"))
    val INPUTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InputOptions"))
    val JOBARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobArn"))
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobId"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OUTPUTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputOptions"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Status"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UpdatedAt"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(ACTIONOPTIONS_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(ENDEDAT_DESCRIPTOR)
        field(ERROR_DESCRIPTOR)
        field(EXECUTIONROLEARN_DESCRIPTOR)
        field(INPUTOPTIONS_DESCRIPTOR)
        field(JOBARN_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OUTPUTOPTIONS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    // Fields can arrive in any order, and each loop pass handles exactly one. If a name appears
    // twice, the later value overwrites the earlier one on the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex yields the index of a registered descriptor, an index matching
            // none of them for a name not registered above, or null once the object has no more
            // fields.
            when (findNextFieldIndex()) {
                ACTION_DESCRIPTOR.index ->
                    builder.action = deserializeString().let { JobAction.fromValue(it) }
                
                // The nested deserializer receives this same deserializer, so it consumes the
                // ActionOptions object in place and the loop resumes at the next field of this
                // entry.
                ACTIONOPTIONS_DESCRIPTOR.index ->
                    builder.actionOptions = deserializeJobActionOptionsDocument(deserializer)
                
                CREATEDAT_DESCRIPTOR.index ->
                    builder.createdAt = deserializeInstant(TimestampFormat.ISO_8601)
                
                ENDEDAT_DESCRIPTOR.index ->
                    builder.endedAt = deserializeInstant(TimestampFormat.ISO_8601)
                
                ERROR_DESCRIPTOR.index ->
                    builder.error = deserializeJobErrorDocument(deserializer)
                
                EXECUTIONROLEARN_DESCRIPTOR.index ->
                    builder.executionRoleArn = deserializeString()
                
                INPUTOPTIONS_DESCRIPTOR.index ->
                    builder.inputOptions = deserializeJobInputOptionsDocument(deserializer)
                
                JOBARN_DESCRIPTOR.index ->
                    builder.jobArn = deserializeString()
                
                JOBID_DESCRIPTOR.index ->
                    builder.jobId = deserializeString()
                
                NAME_DESCRIPTOR.index ->
                    builder.name = deserializeString()
                
                OUTPUTOPTIONS_DESCRIPTOR.index ->
                    builder.outputOptions = deserializeJobOutputOptionsDocument(deserializer)
                
                STATUS_DESCRIPTOR.index ->
                    builder.status = deserializeString().let { JobStatus.fromValue(it) }
                
                UPDATEDAT_DESCRIPTOR.index ->
                    builder.updatedAt = deserializeInstant(TimestampFormat.ISO_8601)
                // Null marks the end of the object. Any unrecognized field falls to the else
                // branch and is skipped, so an unexpected member does not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
        // correctErrors runs after every field has been read, so it sees the final builder state,
        // and before build() produces the entry.
        builder.correctErrors()
    }

    return builder.build()
}

/*
 * Writes a JobsFilter as a JSON object whose only possible key is JobStatus, holding the status's
 * string value.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.JobsFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeJobsFilterDocument(serializer: Serializer, input: JobsFilter) {
    val JOBSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(JOBSTATUS_DESCRIPTOR)
    }
    // With no status set, the struct is still opened and closed, so the filter is written as an
    // empty object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The status is optional and written only when set
        input.jobStatus?.let { field(JOBSTATUS_DESCRIPTOR, it.value) }
    }
}

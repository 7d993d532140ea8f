package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateTrackerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateTrackerOperationBody(context: ExecutionContext, input: UpdateTrackerRequest): ByteArray  {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EVENTBRIDGEENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EventBridgeEnabled"))
    val KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("KmsKeyEnableGeospatialQueries"))
    val POSITIONFILTERING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PositionFiltering"))
    run {
        // The object descriptor lists every member the body may carry. The field calls below must
        // pass these same descriptor instances.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DESCRIPTION_DESCRIPTOR)
            field(EVENTBRIDGEENABLED_DESCRIPTOR)
            field(KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR)
            field(POSITIONFILTERING_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null members are left out of the object entirely and are never written as JSON null.
            // With only description "x" set, the body is {"Description":"x"}.
            input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
            input.eventBridgeEnabled?.let { field(EVENTBRIDGEENABLED_DESCRIPTOR, it) }
            input.kmsKeyEnableGeospatialQueries?.let { field(KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR, it) }
            // The enum's wire string (value) is written, not the Kotlin constant name.
            input.positionFiltering?.let { field(POSITIONFILTERING_DESCRIPTOR, it.value) }
        }
    }
    return serializer.toByteArray()
}

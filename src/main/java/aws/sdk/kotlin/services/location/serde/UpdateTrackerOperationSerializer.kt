/*
 * Builds the HTTP request for updating a tracker. The request is a PATCH whose path ends in the
 * encoded tracker name, and whose body is a JSON object holding only the optional settings the
 * caller set. serialize sets the method and has encodeUrlSegments append the path segments. It
 * then passes the input to serializeUpdateTrackerOperationBody for the body bytes and wraps them
 * as the request body. The tracker name goes only into the path and is never written to the JSON.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateTrackerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateTrackerOperationSerializer : HttpSerializer.NonStreaming<UpdateTrackerRequest>  {
    override fun serialize(context: ExecutionContext, input: UpdateTrackerRequest): HttpRequestBuilder  {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // encodeUrlSegments receives the builder's encoded-segment list as its receiver, so every
        // segment is appended already in encoded form.
        builder.url.path.encodedSegments { encodeUrlSegments(input, this) }
        val serializerPayload = serializeUpdateTrackerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializerPayload)
        // Content-Type is added only when the body is not Empty, and setMissing leaves any
        // Content-Type already on the headers untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }

    private fun encodeUrlSegments(input: UpdateTrackerRequest, encodedSegments: MutableList<String>) {
        encodedSegments.add(PercentEncoding.path.encode("tracking"))
        encodedSegments.add(PercentEncoding.path.encode("v0"))
        encodedSegments.add(PercentEncoding.path.encode("trackers"))
        // The tracker name is one segment encoded with the label rules rather than the plain path
        // rules, giving tracking/v0/trackers/{encoded name}.
        encodedSegments.add(PercentEncoding.smithyLabel.encode(input.trackerName))
    }
}

/**
 * Each nullable field is written only when set, so a request with all four settings null
 * serializes to an empty JSON object. The descriptors are rebuilt on every call.
 */
internal fun serializeUpdateTrackerOperationBody(context: ExecutionContext, input: UpdateTrackerRequest): ByteArray  {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EVENTBRIDGEENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EventBridgeEnabled"))
    val KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("KmsKeyEnableGeospatialQueries"))
    val POSITIONFILTERING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PositionFiltering"))
    run {
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DESCRIPTION_DESCRIPTOR)
            field(EVENTBRIDGEENABLED_DESCRIPTOR)
            field(KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR)
            field(POSITIONFILTERING_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
            input.eventBridgeEnabled?.let { field(EVENTBRIDGEENABLED_DESCRIPTOR, it) }
            input.kmsKeyEnableGeospatialQueries?.let { field(KMSKEYENABLEGEOSPATIALQUERIES_DESCRIPTOR, it) }
            // positionFiltering is an enum-like type, and its string value is what goes on the
            // wire.
            input.positionFiltering?.let { field(POSITIONFILTERING_DESCRIPTOR, it.value) }
        }
    }
    return serializer.toByteArray()
}

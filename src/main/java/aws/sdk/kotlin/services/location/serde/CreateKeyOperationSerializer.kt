/*
 * Builds the HTTP request for creating a key: a POST to a fixed path whose JSON body is written by
 * serializeCreateKeyOperationBody. The class sets the method, the path and the Content-Type, and
 * the function turns each input member into a JSON key. Restrictions are delegated to
 * serializeApiKeyRestrictionsDocument, which writes them as a nested object.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.CreateKeyRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

class CreateKeyOperationSerializer : HttpSerializer.NonStreaming<CreateKeyRequest> {
    override fun serialize(context: ExecutionContext, input: CreateKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is set through encoded, so it is used exactly as written with no further
        // escaping.
        builder.url.path.encoded = "/metadata/v0/keys"
        builder.body = HttpBody.fromBytes(serializeCreateKeyOperationBody(context, input))
        // The JSON header is added only for a non-empty body, and setMissing leaves a Content-Type
        // that is already set unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * KeyName is always written. Every other member is left out of the JSON when null rather than
 * written as null.
 */
internal fun serializeCreateKeyOperationBody(context: ExecutionContext, input: CreateKeyRequest): ByteArray {
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val EXPIRETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ExpireTime"))
    val KEYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyName"))
    val NOEXPIRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("NoExpiry"))
    val RESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Restrictions"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    // OBJ_DESCRIPTOR lists the fields alphabetically, but the JSON keys come out in the order the
    // field() calls below run, so KeyName is always the first key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(EXPIRETIME_DESCRIPTOR)
        field(KEYNAME_DESCRIPTOR)
        field(NOEXPIRY_DESCRIPTOR)
        field(RESTRICTIONS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(KEYNAME_DESCRIPTOR, input.keyName)
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        // ExpireTime is written as an ISO 8601 string.
        input.expireTime?.let { field(EXPIRETIME_DESCRIPTOR, it, TimestampFormat.ISO_8601) }
        // Only a null noExpiry is left out; false is written explicitly as false, so the JSON can
        // tell "not given" apart from "false".
        input.noExpiry?.let { field(NOEXPIRY_DESCRIPTOR, it) }
        // The function reference writes the nested Restrictions object; this function knows
        // nothing about the members inside it.
        input.restrictions?.let { field(RESTRICTIONS_DESCRIPTOR, it, ::serializeApiKeyRestrictionsDocument) }
        // A null map leaves the Tags key out; an empty map is still written as {}.
        input.tags?.let { map0 ->
            mapField(TAGS_DESCRIPTOR) {
                // Tag entries are written in the map's own iteration order.
                for ((key0, value0) in map0) entry(key0, value0)
            }
        }
    }
    return serializer.toByteArray()
}

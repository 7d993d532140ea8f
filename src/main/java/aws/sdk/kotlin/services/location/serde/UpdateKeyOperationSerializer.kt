/*
 * Builds the HTTP PATCH request for an UpdateKey call. `serialize` sets the method and a path of
 * metadata/v0/keys followed by the request's key name. It then calls
 * `serializeUpdateKeyOperationBody` for the JSON body. That function writes the fields of `input`
 * through the file-level field descriptors. Those descriptors must first be registered in
 * `OBJ_DESCRIPTOR_UPDATEKEY` before `serializeStruct` can use them.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.UpdateKeyRequest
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
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class UpdateKeyOperationSerializer : HttpSerializer.NonStreaming<UpdateKeyRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("metadata"))
            add(PercentEncoding.Path.encode("v0"))
            add(PercentEncoding.Path.encode("keys"))
            // The key name is the only segment taken from the input. It is encoded as a Smithy
            // label, not as a fixed path literal like the three before it.
            add(PercentEncoding.SmithyLabel.encode(input.keyName))
        }
        val payload = serializeUpdateKeyOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type header is added only for a non-Empty body, and `setMissing` keeps any
        // value already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateKeyOperationBody(context: ExecutionContext, input: UpdateKeyRequest): ByteArray {
    val serializer = JsonSerializer()

    // OBJ_DESCRIPTOR_UPDATEKEY is this file's private request descriptor, not the response
    // descriptor of the same name in the deserializer file.
    serializer.serializeStruct(OBJ_DESCRIPTOR_UPDATEKEY) {
        // Null fields are left out of the object rather than written as JSON null. For example, an
        // input with only forceUpdate = true yields {"ForceUpdate":true}.
        input.description?.let { field(UPDATEKEY_DESCRIPTION_DESCRIPTOR, it) }

        // The timestamp is written as an ISO 8601 string.
        input.expireTime?.let { field(UPDATEKEY_EXPIRETIME_DESCRIPTOR, it, TimestampFormat.ISO_8601) }

        input.forceUpdate?.let { field(UPDATEKEY_FORCEUPDATE_DESCRIPTOR, it) }

        input.noExpiry?.let { field(UPDATEKEY_NOEXPIRY_DESCRIPTOR, it) }

        // The nested restrictions object is written by `serializeApiKeyRestrictionsDocument`,
        // passed as a function reference.
        input.restrictions?.let { field(UPDATEKEY_RESTRICTIONS_DESCRIPTOR, it, ::serializeApiKeyRestrictionsDocument) }
    }

    return serializer.toByteArray()
}

/**
 * Each descriptor pairs a serial kind with the exact JSON member name written on the wire.
 */
private val UPDATEKEY_DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))

private val UPDATEKEY_EXPIRETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ExpireTime"))

private val UPDATEKEY_FORCEUPDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ForceUpdate"))

private val UPDATEKEY_NOEXPIRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("NoExpiry"))

private val UPDATEKEY_RESTRICTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Restrictions"))

/**
 * Groups the five field descriptors into the object descriptor passed to `serializeStruct`.
 */
private val OBJ_DESCRIPTOR_UPDATEKEY = SdkObjectDescriptor.build {
    field(UPDATEKEY_DESCRIPTION_DESCRIPTOR)
    field(UPDATEKEY_EXPIRETIME_DESCRIPTOR)
    field(UPDATEKEY_FORCEUPDATE_DESCRIPTOR)
    field(UPDATEKEY_NOEXPIRY_DESCRIPTOR)
    field(UPDATEKEY_RESTRICTIONS_DESCRIPTOR)
}

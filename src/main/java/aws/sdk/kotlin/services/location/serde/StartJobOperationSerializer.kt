/*
 * Builds the JSON request body for StartJob and returns its bytes. Each request member gets a
 * field descriptor, and all of them are gathered into one object descriptor. Each non-null member
 * is then written into a single JSON object. Null members are left out, except the client token,
 * which is always written. Nested option structs are passed to their own document serializers.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.StartJobRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStartJobOperationBody(context: ExecutionContext, input: StartJobRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call. The JsonSerialName is the key written on the wire,
    // and the SerialKind tells the serializer how to encode the value.
    val ACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Action"))
    val ACTIONOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ActionOptions"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientToken"))
    val EXECUTIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExecutionRoleArn"))
    val INPUTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InputOptions"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OUTPUTOPTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputOptions"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    // Every descriptor passed to field or mapField below is registered here, so the object
    // descriptor has to list each of them.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTION_DESCRIPTOR)
        field(ACTIONOPTIONS_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(EXECUTIONROLEARN_DESCRIPTOR)
        field(INPUTOPTIONS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(OUTPUTOPTIONS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The action is written as its string value, not as the object.
        input.action?.also { field(ACTION_DESCRIPTOR, it.value) }
        // The options object is written by its own document serializer, which produces a nested
        // JSON object under this key.
        input.actionOptions?.also { field(ACTIONOPTIONS_DESCRIPTOR, it, ::serializeJobActionOptionsDocument) }
        // without a client token, a generated idempotency token is sent
        input.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) } ?: field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        input.executionRoleArn?.also { field(EXECUTIONROLEARN_DESCRIPTOR, it) }
        input.inputOptions?.also { field(INPUTOPTIONS_DESCRIPTOR, it, ::serializeJobInputOptionsDocument) }
        input.name?.also { field(NAME_DESCRIPTOR, it) }
        input.outputOptions?.also { field(OUTPUTOPTIONS_DESCRIPTOR, it, ::serializeJobOutputOptionsDocument) }
        // A null map leaves the Tags key out entirely. An empty map still writes "Tags": {}.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each entry becomes one key/value pair of the Tags object, in the map's iteration
                // order.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // The serialized bytes are read only after serializeStruct has closed the object.
    return serializer.toByteArray()
}

/*
 * Turns an access-denied error response into an AccessDeniedException. deserialize creates a
 * builder and passes the raw body bytes to deserializeAccessDeniedExceptionError, which fills in
 * the message. It then runs correctErrors and build. The context and call arguments are not read
 * here.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class AccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<AccessDeniedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AccessDeniedException {
        // A new builder on each call means no message carries over from an earlier response.
        val builder = AccessDeniedException.Builder()
        // With a null payload, nothing is parsed and the message stays unset.
        payload?.let { deserializeAccessDeniedExceptionError(builder, payload) }
        // correctErrors runs after parsing and before build, whether or not a payload was present.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Only the lowercase "message" field is read. Every other field is skipped, and the loop ends when
 * findNextFieldIndex returns null.
 */
internal fun deserializeAccessDeniedExceptionError(builder: AccessDeniedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are built again on each call and live only for this one parse.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If "message" appears more than once, each match assigns the builder again, so
                // the last value wins.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

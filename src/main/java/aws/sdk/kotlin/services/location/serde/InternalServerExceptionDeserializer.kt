/*
 * Builds an InternalServerException from an HTTP call's body without checking the status. If bytes
 * are present, deserializeInternalServerExceptionError fills the builder, then correctErrors runs.
 * The exception is returned to the caller, not thrown here.
 */
package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.InternalServerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Converter from [HttpCall] to output shape of 'InternalServerException'.
 */
public class InternalServerExceptionDeserializer : HttpDeserializer.NonStreaming<InternalServerException> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): InternalServerException {
        val builder = InternalServerException.Builder()

        // A null payload skips parsing, so the exception is built from an untouched builder.
        payload?.also {
            deserializeInternalServerExceptionError(builder, it)
        }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Only the lowercase "message" field is read. Every other field is skipped, and the loop ends when
 * findNextFieldIndex returns null.
 */
internal fun deserializeInternalServerExceptionError(builder: InternalServerException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

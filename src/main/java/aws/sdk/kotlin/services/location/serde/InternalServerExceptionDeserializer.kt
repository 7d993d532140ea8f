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

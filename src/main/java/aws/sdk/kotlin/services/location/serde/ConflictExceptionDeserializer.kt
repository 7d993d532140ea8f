package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ConflictException {
        val builder = ConflictException.Builder()
        // With a null payload, nothing is parsed and the message stays unset.
        payload?.let { deserializeConflictExceptionError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}

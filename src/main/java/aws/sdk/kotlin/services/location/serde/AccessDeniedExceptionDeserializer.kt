package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<AccessDeniedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AccessDeniedException {
        val builder = AccessDeniedException.Builder()
        // With a null payload, nothing is parsed and the message stays unset.
        payload?.let { deserializeAccessDeniedExceptionError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}

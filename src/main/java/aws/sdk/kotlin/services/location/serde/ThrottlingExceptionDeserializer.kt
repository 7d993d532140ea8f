package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ThrottlingException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ThrottlingExceptionDeserializer : HttpDeserializer.NonStreaming<ThrottlingException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ThrottlingException {
        val builder = ThrottlingException.Builder()
        // With a null payload, nothing is parsed and the message stays unset.
        payload?.let { deserializeThrottlingExceptionError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}

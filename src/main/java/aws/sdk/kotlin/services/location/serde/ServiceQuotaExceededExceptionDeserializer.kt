package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ServiceQuotaExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ServiceQuotaExceededExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceQuotaExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceQuotaExceededException {
        val builder = ServiceQuotaExceededException.Builder()
        // With a null payload, nothing is parsed and the message stays unset.
        payload?.let { deserializeServiceQuotaExceededExceptionError(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}

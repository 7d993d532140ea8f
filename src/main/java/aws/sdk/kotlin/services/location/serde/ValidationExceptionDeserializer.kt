package aws.sdk.kotlin.services.location.serde

import aws.sdk.kotlin.services.location.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException>  {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException  {
        val builder = ValidationException.Builder()
        // A null payload still yields an exception, holding only what the builder has by default.
        if (payload != null) {
            deserializeValidationExceptionError(builder, payload)
        }
        // correctErrors runs before build even when no body was read.
        builder.correctErrors()
        return builder.build()
    }
}

/*
 * Holds an optional name and message for one entry of a ValidationException fieldList, copied from
 * the internal Builder. Its message is a plain property, not a Throwable message.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ValidationExceptionField private constructor(builder: Builder) {
    val message: String? = builder.message
    val name: String? = builder.name

    @SdkDsl
    class Builder {
        var message: String? = null
        var name: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ValidationExceptionField = ValidationExceptionField(this)

        internal fun correctErrors(): Builder = this
    }
}

/*
 * Builds an exception with an optional fieldList and reason. Its message is handed to the
 * LocationException constructor before the two fields are copied from the Builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

// message goes to the superclass, so it is read as Throwable.message.
class ValidationException private constructor(builder: Builder) : LocationException(builder.message) {
    /**
     * Each ValidationExceptionField holds its own optional name and message, and the list is kept
     * as given.
     */
    val fieldList: List<ValidationExceptionField>? = builder.fieldList
    val reason: ValidationExceptionReason? = builder.reason

    @SdkDsl
    class Builder {
        var fieldList: List<ValidationExceptionField>? = null
        var reason: ValidationExceptionReason? = null
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)

        internal fun correctErrors(): Builder = this
    }
}

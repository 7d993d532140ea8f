/*
 * Holds an optional error code and message, both read once from the Builder at construction.
 * Because equals is not overridden, two instances with the same values are not equal.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class BatchItemError private constructor(builder: Builder) {
    val code: String? = builder.code
    val message: String? = builder.message

    @SdkDsl
    class Builder {
        var code: String? = null
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchItemError = BatchItemError(this)

        internal fun correctErrors(): Builder = this
    }
}

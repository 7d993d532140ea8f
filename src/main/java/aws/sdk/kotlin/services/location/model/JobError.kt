/*
 * Pairs an optional error code with an optional list of message strings. Both are taken from the
 * Builder without validation or copying.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobError private constructor(builder: Builder) {
    val code: JobErrorCode? = builder.code
    val messages: List<String>? = builder.messages

    @SdkDsl
    class Builder {
        var code: JobErrorCode? = null
        var messages: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): JobError = JobError(this)

        internal fun correctErrors(): Builder = this
    }
}

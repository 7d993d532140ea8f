/*
 * Response with no fields. Its Builder holds nothing, and correctErrors simply returns this.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteKeyResponse private constructor(builder: Builder) {
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteKeyResponse = DeleteKeyResponse(this)

        internal fun correctErrors(): Builder = this
    }
}

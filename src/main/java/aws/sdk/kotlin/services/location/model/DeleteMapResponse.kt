/*
 * Response with no fields. Its Builder holds nothing, and build only calls the private
 * constructor.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteMapResponse private constructor(builder: Builder) {
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMapResponse = DeleteMapResponse(this)

        internal fun correctErrors(): Builder = this
    }
}

/*
 * Response with no fields. Its Builder holds nothing, and correctErrors returns the same builder.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeletePlaceIndexResponse private constructor(builder: Builder) {
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeletePlaceIndexResponse = DeletePlaceIndexResponse(this)

        internal fun correctErrors(): Builder = this
    }
}

/*
 * Carries a style descriptor payload with its cache and content-type values. All three are
 * nullable and taken from the Builder as is.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetMapStyleDescriptorResponse private constructor(builder: Builder) {
    val blob: ByteArray? = builder.blob
    val cacheControl: String? = builder.cacheControl
    val contentType: String? = builder.contentType

    @SdkDsl
    class Builder {
        var blob: ByteArray? = null
        var cacheControl: String? = null
        var contentType: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetMapStyleDescriptorResponse = GetMapStyleDescriptorResponse(this)

        /**
         * Returns the same builder untouched, since no field here needs a default.
         */
        internal fun correctErrors(): Builder = this
    }
}

/*
 * Wraps a single nullable Place read from the Builder. The result holds null when no place was
 * set.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetPlaceResponse private constructor(builder: Builder) {
    val place: Place? = builder.place

    @SdkDsl
    class Builder {
        var place: Place? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetPlaceResponse = GetPlaceResponse(this)

        internal fun correctErrors(): Builder = this
    }
}

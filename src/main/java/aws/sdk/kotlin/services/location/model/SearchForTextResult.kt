/*
 * Holds an optional distance, place and placeId, built from the internal Builder with no field
 * checked.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchForTextResult private constructor(builder: Builder) {
    val distance: Double? = builder.distance
    /**
     * Holds a reference to a Place built separately, which is neither rebuilt nor copied here.
     */
    val place: Place? = builder.place
    val placeId: String? = builder.placeId

    @SdkDsl
    class Builder {
        var distance: Double? = null
        var place: Place? = null
        var placeId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchForTextResult = SearchForTextResult(this)

        internal fun correctErrors(): Builder = this
    }
}

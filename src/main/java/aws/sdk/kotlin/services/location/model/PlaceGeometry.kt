/*
 * Wraps an optional list of doubles named point, which only module code can build through the
 * internal Builder. correctErrors changes nothing.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class PlaceGeometry private constructor(builder: Builder) {
    /**
     * Stored as the same list reference the Builder held, and its size is not checked.
     */
    val point: List<Double>? = builder.point

    @SdkDsl
    class Builder {
        var point: List<Double>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PlaceGeometry = PlaceGeometry(this)

        internal fun correctErrors(): Builder = this
    }
}

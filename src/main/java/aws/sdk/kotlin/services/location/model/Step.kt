/*
 * Holds five optional values: distance, durationSeconds, geometryOffset, startPosition and
 * endPosition. All are copied from the internal Builder with no checks.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class Step private constructor(builder: Builder) {
    val distance: Double? = builder.distance
    val durationSeconds: Double? = builder.durationSeconds
    val endPosition: List<Double>? = builder.endPosition
    /**
     * Any Int is accepted, a negative one included, and nothing here relates it to startPosition
     * or endPosition.
     */
    val geometryOffset: Int? = builder.geometryOffset
    val startPosition: List<Double>? = builder.startPosition

    @SdkDsl
    class Builder {
        var distance: Double? = null
        var durationSeconds: Double? = null
        var endPosition: List<Double>? = null
        var geometryOffset: Int? = null
        var startPosition: List<Double>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Step = Step(this)

        internal fun correctErrors(): Builder = this
    }
}

/*
 * Holds four optional values, dataSource, language, maxResults and position, copied from the
 * internal Builder with no checks. Unlike in SearchPlaceIndexForPositionRequest, position is
 * nullable here.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchPlaceIndexForPositionSummary private constructor(builder: Builder) {
    val dataSource: String? = builder.dataSource
    val language: String? = builder.language
    val maxResults: Int? = builder.maxResults
    /**
     * The list reference is kept as given, and its length is not checked.
     */
    val position: List<Double>? = builder.position

    @SdkDsl
    class Builder {
        var dataSource: String? = null
        var language: String? = null
        var maxResults: Int? = null
        var position: List<Double>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchPlaceIndexForPositionSummary = SearchPlaceIndexForPositionSummary(this)

        internal fun correctErrors(): Builder = this
    }
}

/*
 * Holds an optional placeId and text, set on a Builder that only module code can create.
 * correctErrors returns the Builder unchanged, and build never throws.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class SearchForSuggestionsResult private constructor(builder: Builder) {
    val placeId: String? = builder.placeId
    val text: String? = builder.text

    @SdkDsl
    class Builder {
        var placeId: String? = null
        var text: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SearchForSuggestionsResult = SearchForSuggestionsResult(this)

        internal fun correctErrors(): Builder = this
    }
}

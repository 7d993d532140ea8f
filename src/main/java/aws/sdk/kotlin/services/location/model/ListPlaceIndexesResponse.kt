/*
 * Holds a nullable list of ListPlaceIndexesResponseEntry items and can be built through the
 * companion invoke DSL block. It has neither a paging token nor correctErrors.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListPlaceIndexesResponse private constructor(builder: Builder) {
    val entries: List<ListPlaceIndexesResponseEntry>? = builder.entries

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListPlaceIndexesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var entries: List<ListPlaceIndexesResponseEntry>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListPlaceIndexesResponse = ListPlaceIndexesResponse(this)
    }
}

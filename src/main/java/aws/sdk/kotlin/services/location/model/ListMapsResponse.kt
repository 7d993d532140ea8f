/*
 * Holds a nullable list of ListMapsResponseEntry items. It offers a companion invoke, so callers
 * can build one through the DSL, and it has no correctErrors.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListMapsResponse private constructor(builder: Builder) {
    val entries: List<ListMapsResponseEntry>? = builder.entries

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListMapsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var entries: List<ListMapsResponseEntry>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListMapsResponse = ListMapsResponse(this)
    }
}

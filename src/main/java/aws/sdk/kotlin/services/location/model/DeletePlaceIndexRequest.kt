/*
 * Names the place index to delete. The companion invoke applies the caller's block to a new
 * Builder and builds the request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeletePlaceIndexRequest private constructor(builder: Builder) {
    /**
     * A null indexName makes build throw IllegalArgumentException. An empty name passes this
     * check.
     */
    val indexName: String = requireNotNull(builder.indexName) { "A non-null value must be provided for indexName" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): DeletePlaceIndexRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var indexName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeletePlaceIndexRequest = DeletePlaceIndexRequest(this)
    }
}

/*
 * Every field is optional, so build() never fails here. An empty invoke block yields a request
 * with filter, maxResults and nextToken all null.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListJobsRequest private constructor(builder: Builder) {
    val filter: JobsFilter? = builder.filter
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListJobsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var filter: JobsFilter? = null
        var maxResults: Int? = null
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListJobsRequest = ListJobsRequest(this)
    }
}

/*
 * Tag map for a resource, nullable and copied by reference from the Builder. correctErrors leaves
 * it untouched.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class ListTagsForResourceResponse private constructor(builder: Builder) {
    val tags: Map<String, String>? = builder.tags

    @SdkDsl
    class Builder {
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)

        internal fun correctErrors(): Builder = this
    }
}

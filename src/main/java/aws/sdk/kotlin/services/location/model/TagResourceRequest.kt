/*
 * Holds a required resourceArn and a required tags map, built through invoke.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class TagResourceRequest private constructor(builder: Builder) {
    val resourceArn: String = requireNotNull(builder.resourceArn) { "A non-null value must be provided for resourceArn" }
    /**
     * Checked after resourceArn. A null map throws IllegalArgumentException, while an empty map
     * passes because only null is rejected.
     */
    val tags: Map<String, String> = requireNotNull(builder.tags) { "A non-null value must be provided for tags" }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): TagResourceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var resourceArn: String? = null
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TagResourceRequest = TagResourceRequest(this)
    }
}

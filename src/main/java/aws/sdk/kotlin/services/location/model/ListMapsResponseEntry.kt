/*
 * Carries no data, yet the companion invoke still accepts a block and builds an instance. Since
 * equals is not overridden, two such instances compare by identity.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

// This structure has no members.
class ListMapsResponseEntry private constructor(builder: Builder) {
    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListMapsResponseEntry = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListMapsResponseEntry = ListMapsResponseEntry(this)
    }
}

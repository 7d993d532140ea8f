/*
 * Optional job status filter built through the companion invoke DSL. Leaving jobStatus null still
 * builds a filter, just one with no status set.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

class JobsFilter private constructor(builder: Builder) {
    val jobStatus: JobStatus? = builder.jobStatus

    companion object {
        operator fun invoke(block: Builder.() -> Unit): JobsFilter = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        var jobStatus: JobStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): JobsFilter = JobsFilter(this)
    }
}

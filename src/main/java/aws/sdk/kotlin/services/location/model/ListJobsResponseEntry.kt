/*
 * Summary of one job in a listing: identifiers, name, action and its options, input and output
 * options, status, error details and timestamps. Each is nullable and read from the Builder at
 * construction.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class ListJobsResponseEntry private constructor(builder: Builder) {
    val action: JobAction? = builder.action
    val actionOptions: JobActionOptions? = builder.actionOptions
    val createdAt: Instant? = builder.createdAt
    val endedAt: Instant? = builder.endedAt
    val error: JobError? = builder.error
    val executionRoleArn: String? = builder.executionRoleArn
    /**
     * Nested option objects arrive already built. A JobInputOptions here has passed its own
     * required-field checks, or had correctErrors fill them.
     */
    val inputOptions: JobInputOptions? = builder.inputOptions
    val jobArn: String? = builder.jobArn
    val jobId: String? = builder.jobId
    val name: String? = builder.name
    val outputOptions: JobOutputOptions? = builder.outputOptions
    val status: JobStatus? = builder.status
    val updatedAt: Instant? = builder.updatedAt

    @SdkDsl
    class Builder {
        var action: JobAction? = null
        var actionOptions: JobActionOptions? = null
        var createdAt: Instant? = null
        var endedAt: Instant? = null
        var error: JobError? = null
        var executionRoleArn: String? = null
        var inputOptions: JobInputOptions? = null
        var jobArn: String? = null
        var jobId: String? = null
        var name: String? = null
        var outputOptions: JobOutputOptions? = null
        var status: JobStatus? = null
        var updatedAt: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListJobsResponseEntry = ListJobsResponseEntry(this)

        /**
         * Does not reach into nested values such as inputOptions or outputOptions; it simply
         * returns the same builder.
         */
        internal fun correctErrors(): Builder = this
    }
}

/*
 * Holds the result of starting a job, with four required members. The private constructor reads
 * each member from the Builder and throws IllegalArgumentException for the first one that is still
 * null. So build fails unless createdAt, jobArn, jobId and status are all set, or correctErrors
 * has filled them first. Equality and hashing cover all four members, while toString hides
 * createdAt.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

class StartJobResponse private constructor(builder: Builder) {
    /**
     * The members are checked in declaration order, so a builder missing both createdAt and jobId
     * reports only createdAt.
     */
    val createdAt: Instant = builder.createdAt ?: throw IllegalArgumentException("A non-null value must be provided for createdAt")
    val jobArn: String = builder.jobArn ?: throw IllegalArgumentException("A non-null value must be provided for jobArn")
    val jobId: String = builder.jobId ?: throw IllegalArgumentException("A non-null value must be provided for jobId")
    val status: JobStatus = builder.status ?: throw IllegalArgumentException("A non-null value must be provided for status")

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartJobResponse = Builder().apply(block).build()
    }

    /**
     * createdAt is always printed as a redaction marker, while the other three members appear as
     * they are.
     */
    override fun toString(): String = buildString {
        append("StartJobResponse(")
        append("createdAt=*** Sensitive Data Redacted ***,")
        append("jobArn=$jobArn,")
        append("jobId=$jobId,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        // No null handling is needed here because the constructor guarantees all four members are
        // non-null.
        var result = createdAt.hashCode()
        result = 31 * result + (jobArn.hashCode())
        result = 31 * result + (jobId.hashCode())
        result = 31 * result + (status.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartJobResponse

        if (createdAt != other.createdAt) return false
        if (jobArn != other.jobArn) return false
        if (jobId != other.jobId) return false
        if (status != other.status) return false

        return true
    }

    /**
     * The source response already has every required member, so copy throws only if the block
     * sets one of them back to null.
     */
    inline fun copy(block: Builder.() -> Unit = {}): StartJobResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var createdAt: Instant? = null
        var jobArn: String? = null
        var jobId: String? = null
        var status: JobStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartJobResponse) : this() {
            this.createdAt = x.createdAt
            this.jobArn = x.jobArn
            this.jobId = x.jobId
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): StartJobResponse = StartJobResponse(this)

        // Fills missing required members with placeholder values
        internal fun correctErrors(): Builder {
            // Each check fills only a member that is still null, so values already set are kept.
            // After this method returns, build cannot fail on a missing member.
            if (createdAt == null) createdAt = Instant.fromEpochSeconds(0)
            if (jobArn == null) jobArn = ""
            if (jobId == null) jobId = ""
            // The fallback status is an SdkUnknown, so it never equals a known JobStatus case.
            if (status == null) status = JobStatus.SdkUnknown("no value provided")
            return this
        }

    }
}

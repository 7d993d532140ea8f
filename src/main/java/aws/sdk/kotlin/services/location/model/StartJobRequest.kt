/*
 * Holds the inputs for starting a job as an immutable value built through a DSL builder. Callers
 * write StartJobRequest { ... }, which runs the block on a fresh Builder and passes that builder
 * to the private constructor, which copies each mutable builder field into a read-only property.
 * Every member is nullable and nothing is checked, so building a request never throws. Nested
 * option objects can be assigned directly or built from a block through each type's companion
 * invoke, and copy takes the same path starting from an existing request.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The constructor is private, so instances come only from the companion invoke or from copy, and
 * both go through Builder.build.
 */
class StartJobRequest private constructor(builder: Builder) {
    val action: JobAction? = builder.action
    val actionOptions: JobActionOptions? = builder.actionOptions
    val clientToken: String? = builder.clientToken
    val executionRoleArn: String? = builder.executionRoleArn
    val inputOptions: JobInputOptions? = builder.inputOptions
    val name: String? = builder.name
    val outputOptions: JobOutputOptions? = builder.outputOptions
    /**
     * This holds the same Map reference the builder held, so the request's tags are only as fixed
     * as the map that was passed in.
     */
    val tags: Map<String, String>? = builder.tags

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartJobRequest = Builder().apply(block).build()
    }

    /**
     * All eight members are printed as they are, including tags and the client token, with null
     * fields shown as "null".
     */
    override fun toString(): String = buildString {
        append("StartJobRequest(")
        append("action=$action,")
        append("actionOptions=$actionOptions,")
        append("clientToken=$clientToken,")
        append("executionRoleArn=$executionRoleArn,")
        append("inputOptions=$inputOptions,")
        append("name=$name,")
        append("outputOptions=$outputOptions,")
        append("tags=$tags")
        append(")")
    }

    /**
     * Each null member counts as 0 before the multiply-by-31 step. For example, if only action is
     * set and its hash is h, the result is h times 31 to the seventh power.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + (actionOptions?.hashCode() ?: 0)
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (executionRoleArn?.hashCode() ?: 0)
        result = 31 * result + (inputOptions?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (outputOptions?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check compares exact runtime classes, so only another StartJobRequest with all eight
        // members equal counts as equal.
        if (other == null || this::class != other::class) return false

        other as StartJobRequest

        if (action != other.action) return false
        if (actionOptions != other.actionOptions) return false
        if (clientToken != other.clientToken) return false
        if (executionRoleArn != other.executionRoleArn) return false
        if (inputOptions != other.inputOptions) return false
        if (name != other.name) return false
        if (outputOptions != other.outputOptions) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * The builder starts with this request's values, and any field the block does not set keeps
     * them. With the default empty block, the result equals this request.
     */
    inline fun copy(block: Builder.() -> Unit = {}): StartJobRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var action: JobAction? = null
        var actionOptions: JobActionOptions? = null
        var clientToken: String? = null
        var executionRoleArn: String? = null
        var inputOptions: JobInputOptions? = null
        var name: String? = null
        var outputOptions: JobOutputOptions? = null
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartJobRequest) : this() {
            this.action = x.action
            this.actionOptions = x.actionOptions
            this.clientToken = x.clientToken
            this.executionRoleArn = x.executionRoleArn
            this.inputOptions = x.inputOptions
            this.name = x.name
            this.outputOptions = x.outputOptions
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): StartJobRequest = StartJobRequest(this)

        // This replaces any actionOptions already set with a new object built from the block. The
        // inputOptions and outputOptions helpers below work the same way.
        fun actionOptions(block: JobActionOptions.Builder.() -> Unit) {
            this.actionOptions = JobActionOptions(block)
        }

        fun inputOptions(block: JobInputOptions.Builder.() -> Unit) {
            this.inputOptions = JobInputOptions(block)
        }

        fun outputOptions(block: JobOutputOptions.Builder.() -> Unit) {
            this.outputOptions = JobOutputOptions(block)
        }

        // No field is required, so there is nothing to fill and the builder is returned unchanged.
        internal fun correctErrors(): Builder = this

    }
}

/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * context an operation runs in. The files only pass it along; create one with ExecutionContext().
 */
package aws.smithy.kotlin.runtime.operation

class ExecutionContext

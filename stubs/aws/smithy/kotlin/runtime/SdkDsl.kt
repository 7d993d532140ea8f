/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): only
 * what the files call. Marks the model builders as a DSL scope.
 */
package aws.smithy.kotlin.runtime

@DslMarker
@Target(AnnotationTarget.CLASS)
annotation class SdkDsl

/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * wire formats of a timestamp. The files only use ISO 8601 strings.
 */
package aws.smithy.kotlin.runtime.time

enum class TimestampFormat {
    ISO_8601,
}

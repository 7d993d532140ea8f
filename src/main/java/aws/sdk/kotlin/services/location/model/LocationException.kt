/*
 * Open base for this service's errors; it passes the message and optional cause straight to
 * ServiceException.
 */
package aws.sdk.kotlin.services.location.model

import aws.smithy.kotlin.runtime.ServiceException

open class LocationException : ServiceException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}

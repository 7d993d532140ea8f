/*
 * Stand-in for the runtime that this library imports (see README, "The runtime stand-in"): the
 * base of the service's exceptions, with the error metadata that setAseErrorMetadata stores.
 */
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.http.HttpResponse

open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    constructor(message: String?) : this(message, null)

    /** Filled from the error response before the exception is thrown. */
    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}

class ServiceErrorMetadata {
    var errorCode: String? = null
        internal set
    var errorMessage: String? = null
        internal set
    var response: HttpResponse? = null
        internal set
}

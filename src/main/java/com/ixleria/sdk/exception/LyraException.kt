/*
 * Unchecked exception carrying an error code and message plus an optional detail code and message;
 * errorMessage also becomes the Throwable message.
 */
package com.ixleria.sdk.exception

open class LyraException (
  val errorCode: String,
  val errorMessage: String = "",
  val detailErrorCode: String = "",
  val detailErrorMessage: String = "",
  cause: Throwable? = null,
  technicalError: Boolean? = true
) : RuntimeException(errorMessage, cause)

/*
 * Builds LyraException values from an ErrorCode by copying its code, message and technical flag.
 * Each overload optionally adds detail, either from an ErrorReason or as free text, and may add a
 * cause. Any field an overload leaves out keeps the base default: an empty string, or no cause.
 */
package com.ixleria.sdk.exception

import errors.ErrorCode
import errors.ErrorReason

class LyraMobException : LyraException {
  /**
   * Here detailErrorCode stays empty and detailErrorMessage holds the given text.
   */
  constructor(errorType: ErrorCode, detailErrorMessage: String) : super(
    errorCode = errorType.code,
    errorMessage = errorType.message,
    detailErrorMessage = detailErrorMessage,
    technicalError = errorType.technical
  )

  constructor(errorType: ErrorCode) : super(
    errorCode = errorType.code,
    errorMessage = errorType.message,
    technicalError = errorType.technical
  )

  constructor(errorType: ErrorCode, detailErrorType: ErrorReason) : super(
    errorCode = errorType.code,
    errorMessage = errorType.message,
    detailErrorCode = detailErrorType.code,
    detailErrorMessage = detailErrorType.message,
    technicalError = errorType.technical
  )

   /**
    * Only this overload carries both an ErrorReason and a cause.
    */
   constructor(errorType: ErrorCode, detailErrorType: ErrorReason, cause: Throwable?) : super(
     errorCode = errorType.code,
     errorMessage = errorType.message,
     detailErrorCode = detailErrorType.code,
     detailErrorMessage = detailErrorType.message,
     cause = cause,
     technicalError = errorType.technical
   )

  constructor(errorType: ErrorCode, cause: Throwable?) : super(
    errorCode = errorType.code,
    errorMessage = errorType.message,
    technicalError = errorType.technical,
    cause = cause
  )
}

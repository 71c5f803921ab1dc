package core

import errors.ApplicationErrorCode

/** Answer of a user gateway call: its data (null on failure) and the application's error code. */
class ApiResult<T>(val data: T?, val errorCode: ApplicationErrorCode)

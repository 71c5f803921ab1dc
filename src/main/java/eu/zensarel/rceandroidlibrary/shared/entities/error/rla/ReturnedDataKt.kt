/*
 * Extension helpers that judge a ReturnedData response and turn it into an ErrorResponseType. Both
 * isSuccessful functions accept a null receiver and report success only for an execution code of
 * exactly 0. Both converters copy the execution message and code into a fresh ErrorResponseType.
 * toErrorResponseType then hands the code object to checkForErrorCodeToReturnForServerErrorReturn,
 * while toUpdateStatusOrderResponseType applies its own NFC-card mapping. Each function swallows
 * exceptions and returns what it had built so far.
 */
@file:JvmName("ReturnedDataKt")

package eu.zensarel.rceandroidlibrary.shared.entities.error.rla

import androidx.annotation.Keep
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.checkForErrorCodeToReturnForServerErrorReturn

@Keep
fun ReturnedData?.isSuccessful() : Boolean{
    // A null receiver or null content yields a null code, which fails the == 0 test, so false is
    // returned.
    var isSuccess = false
    try {
        val executionCode = (this?.returnedDataContent)?.executionCode
        if(executionCode == 0){
            isSuccess = true
        }
    } catch (e :Exception){
    }
    return isSuccess;
}

@Keep
fun ReturnedData.toErrorResponseType() : ErrorResponseType{
    // If a step below throws, the fields already set stay in place and the rest keep their
    // unknown-error defaults.
    var errorResponseType = ErrorResponseType()
    try {
        errorResponseType.exceptionMessage = this.returnedDataContent.executionMessage
        errorResponseType.exceptionMessageObject = ExceptionMessage(
            this.returnedDataContent.executionCode, this.returnedDataContent.executionMessage ?: ""
        )
        errorResponseType.exceptionMessageObject.checkForErrorCodeToReturnForServerErrorReturn()
    } catch (e: Exception){
    }
    return errorResponseType
}

@Keep
fun ReturnedData.toUpdateStatusOrderResponseType(): ErrorResponseType {
    val errorResponseType = ErrorResponseType()
    try {
        errorResponseType.exceptionMessage = this.returnedDataContent.executionMessage
        errorResponseType.exceptionMessageObject = ExceptionMessage(
            this.returnedDataContent.executionCode,
            this.returnedDataContent.executionMessage ?: ""
        )

        with(errorResponseType.exceptionMessageObject) {
            try {
                // server error codes mapped to NFC card states
                when (errorResponseType.exceptionMessageObject.ResponseCode) {
                    // For example, code 1040 leaves as NFC_CARD_IS_INVALIDATED's code; any other
                    // code passes through unchanged.
                    1040 -> this.ResponseCode =
                        GlobalReturnEnum.NFC_CARD_IS_INVALIDATED.code

                    1053 -> this.ResponseCode =
                        GlobalReturnEnum.NFC_CARD_IS_FULL.code

                }
            } catch (e: Exception) {
            }
        }
    } catch (e: Exception) {
    }
    return errorResponseType
}

@Keep
fun ReturnedDataContent?.isSuccessful() : Boolean{
    var isSuccess = false
    try {
        val executionCode = this?.executionCode
        if(executionCode == 0){
            isSuccess = true
        }
    } catch (e :Exception){
    }
    return isSuccess;
}

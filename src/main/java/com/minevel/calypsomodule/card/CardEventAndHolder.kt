/*
 * Holds environment and holder values as nullable strings, each defaulting to null and writable
 * later, so an instance can start empty and be filled one field at a time.
 */
package com.minevel.calypsomodule.card

import androidx.annotation.Keep

@Keep
data class CardEventAndHolder(
   var envApplicationVersionNumber : String? = null,
   var generalBitmap: String? = null,
   var envNetworkId: String? = null,
   var envApplicationIssuerId: String? = null,
   var envApplicationValidityEndDate: String? = null,
   var holderDataCardStatus: String? = null,
   var holderDataCommercialID: String? = null,

    var holderBirthDate: String? = null,
    var statusNumber:String? = null,
    var holderProfileBitmap:String? = null,
    var holderProfileNumber: String? = null,
    var holderProfileDate: String? = null,
    var holderDataBitmap: String? =null,
    var holderSecondProfileNumber:String? = null,
    var holderSecondProfileDate:String? = null

)

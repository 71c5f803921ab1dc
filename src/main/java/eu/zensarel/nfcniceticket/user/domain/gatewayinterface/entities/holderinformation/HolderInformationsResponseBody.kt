/*
 * Groups one flag set per holder profile field, such as name, email and password, read by Gson
 * from a response body, so callers check a field's status by property name.
 */
package eu.zensarel.nfcniceticket.user.domain.gatewayinterface.entities.holderinformation

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class HolderInformationsResponseBody (
    @Expose
    var firstName : HolderInformationsResponseBodyElement,
    @Expose
    var name : HolderInformationsResponseBodyElement,
    @Expose
    var email : HolderInformationsResponseBodyElement,
    @Expose
    var phoneNumber : HolderInformationsResponseBodyElement,
    @Expose
    var birthdate : HolderInformationsResponseBodyElement,
    @Expose
    var password : HolderInformationsResponseBodyElement,
    @Expose
    var creationDate : HolderInformationsResponseBodyElement,
    @Expose
    var lastLoggingDate : HolderInformationsResponseBodyElement,
    @Expose
    var emailInfo : HolderInformationsResponseBodyElement,
    @Expose
    var smsInfo : HolderInformationsResponseBodyElement,
    @Expose
    var registered : HolderInformationsResponseBodyElement
)

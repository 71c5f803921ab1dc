/*
 * Provides two static helpers: an end-of-day clock check on Joda-Time instants, and a country list
 * built from libphonenumber's supported regions.
 */
package app.binding2

import app.country.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import org.joda.time.DateTime

/** Date checks for the ticket screen's tariff views; the country picker's country list. */
object BindingAdapters {
    /** True when this instant is the last minute of its day (23:59), as a validity ending at end of day. */
    @JvmStatic
    fun isEndOfDay(date: DateTime): Boolean = date.hourOfDay == 23 && date.minuteOfHour == 59

    /** Every region with a dial code, named in the device's language. */
    @JvmStatic
    fun allCountries(): List<Country> {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        // Sorting orders the list by region code ("AD" before "AE"), not by the localised name.
        // For example, "FR" becomes a Country with "+33" and a name in the default locale.
        return phoneNumbers.supportedRegions.sorted().map {
            Country(it, "+" + phoneNumbers.getCountryCodeForRegion(it), Locale("", it).displayCountry)
        }
    }
}

/*
 * Groups profile details and a notice text, all nullable and null by default.
 */
package sb

/** The profile part of a tariff's alerts: the profile asked for (details) and the notice text. */
class ProfileInfo(val details: Details = Details(), val notice: Notice = Notice()) {
    class Details(val title: String? = null, val text: String? = null)
    class Notice(val text: String? = null)
}

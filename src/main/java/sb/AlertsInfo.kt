/*
 * Holds a tariff's purchase alert; every field defaults to null, so an empty AlertsInfo() is
 * valid.
 */
package sb

/** The purchase alert of a tariff: its title, end date, text and the label of its button. */
class AlertsInfo(val section: Section = Section()) {
    class Section(
        val title: String? = null,
        val endDate: String? = null,
        val text: String? = null,
        val buttonLabel: String? = null
    )
}

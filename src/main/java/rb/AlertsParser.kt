/*
 * Turns a tariff's raw alert and description strings into the small view models of sb, and each
 * call parses its input afresh.
 */
package rb

import app.parser.AlertParser
import sb.AlertsInfo
import sb.DescriptionInfo
import sb.ProfileInfo

/** Reads a tariff's alerts and description XML through AlertParser. */
object AlertsParser {
    fun parseAlerts(alerts: String?): AlertsInfo {
        // Only the purchase alert part is kept; its four fields map in order, with textButton
        // becoming buttonLabel.
        val alert = AlertParser.parseAlertDescriptions(alerts).purchaseAlertData
        return AlertsInfo(AlertsInfo.Section(alert.title, alert.endDate, alert.text, alert.textButton))
    }

    fun parseProfile(alerts: String?): ProfileInfo {
        // One parse feeds both parts: the profile label and value, and the empty alert's text.
        val bundle = AlertParser.parseAlertDescriptions(alerts)
        return ProfileInfo(
            ProfileInfo.Details(bundle.purchaseAlertData.profileLabel, bundle.purchaseAlertData.profileValue),
            ProfileInfo.Notice(bundle.emptyAlert.textAlert)
        )
    }

    fun parseDescription(description: String?): DescriptionInfo {
        // description is filled from endDateText and asPolicy from textButtonText, by position.
        val texts = AlertParser.parseArticleDescriptions(description)
        return DescriptionInfo(
            DescriptionInfo.Part(texts.endDateText.endDateLabel, texts.endDateText.value),
            DescriptionInfo.Part(texts.textButtonText.textButtonLabel, texts.textButtonText.value)
        )
    }
}

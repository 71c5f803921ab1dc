/*
 * Fills parts of the parameters screen from a one-shot value, with the constructor's type choosing
 * which part. Type 0 expects ApplicationInformation and writes its decimal service serial number
 * into the serial text view. Every other type expects a User and updates the phone number, profile
 * click handler, frames, name, email and birth date. A null payload leaves all views unchanged.
 * findViewById results are used without null checks, so those ids must exist in the activity's
 * current layout.
 */
package app.parameters

import android.view.View
import android.widget.TextView
import app.oneshot.OneShotValue
import app.ui.click.ArticleClickDispatcher
import app.util.AppUtils
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.user.domain.entities.User
import text.PadUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Observer shared by the parameters screen: type 0 shows the service serial number,
 * any other type fills the user profile section.
 */
class ParametersUpdateCallback(
    val parametersActivity: ParametersActivity,
    val type: Int
) : (OneShotValue<*>) -> Unit {

    override fun invoke(oneShotValue: OneShotValue<*>) {
        when (type) {
            0 -> {
                // A payload of another type makes this cast throw ClassCastException; only null is
                // tolerated.
                val applicationInformation = oneShotValue.take() as ApplicationInformation?
                if (applicationInformation != null) {
                    (parametersActivity.findViewById<View>(R.id.tv_payment_activity_serial_version) as TextView).setText(parametersActivity.getResources().getString(R.string.mobee_detail_id_desc_read_sn) + " " + applicationInformation.decimalServiceSerialNumber)
                }
            }
            else -> {
                val user = oneShotValue.take() as User?
                if (user != null) {
                    // An empty phone number hides statusText. Otherwise statusText is made visible
                    // and set to the number.
                    if (user.phoneNumber.length == 0) {
                        val textView = parametersActivity.statusText
                        if (textView != null) {
                            textView.setVisibility(View.GONE)
                        }
                    } else {
                        val textView2 = parametersActivity.statusText
                        if (textView2 != null) {
                            textView2.setVisibility(View.VISIBLE)
                        }
                        val textView3 = parametersActivity.statusText
                        if (textView3 != null) {
                            textView3.setText(user.phoneNumber)
                        }
                    }
                    // The profile row's click handler receives code 2, the user and the activity.
                    // It is set for anonymous and registered users alike.
                    parametersActivity.findViewById<View>(R.id.lvl_profile).setOnClickListener(ArticleClickDispatcher(2, user, parametersActivity))
                    // Registered users get both frames, the name line, the email and the separator
                    // shown. Anonymous users get both frames and the separator hidden, while the
                    // name and email texts keep whatever they held before.
                    if (user.isNotAnAnonymousUser) {
                        val textView4 = parametersActivity.secondFrame
                        if (textView4 != null) {
                            textView4.setVisibility(View.VISIBLE)
                        }
                        val textView5 = parametersActivity.firstFrame
                        if (textView5 != null) {
                            textView5.setVisibility(View.VISIBLE)
                        }
                        val textView6 = parametersActivity.firstFrame
                        if (textView6 != null) {
                            textView6.setOnClickListener(ParametersClickListener(parametersActivity, 2))
                        }
                        val textView7 = parametersActivity.subtitleText
                        if (textView7 != null) {
                            // First name and name are each passed through PadUtils.pad before
                            // being joined with a single space.
                            textView7.setText(PadUtils.pad(user.firstName) + " " + PadUtils.pad(user.name))
                        }
                        val textView8 = parametersActivity.hintText
                        if (textView8 != null) {
                            textView8.setText(user.email)
                        }
                        parametersActivity.findViewById<View>(R.id.lvl_profile_separator).setVisibility(View.VISIBLE)
                    } else {
                        val textView9 = parametersActivity.secondFrame
                        if (textView9 != null) {
                            textView9.setVisibility(View.GONE)
                        }
                        val textView10 = parametersActivity.firstFrame
                        if (textView10 != null) {
                            textView10.setVisibility(View.GONE)
                        }
                        parametersActivity.findViewById<View>(R.id.lvl_profile_separator).setVisibility(View.GONE)
                    }
                    // The devices row is hidden for every user.
                    parametersActivity.findViewById<View>(R.id.lvl_profile_devices).setVisibility(View.GONE)
                    // The birth date is formatted only when non-empty; otherwise the title keeps
                    // its previous text. The parsed date is reformatted with the date-format
                    // string resource in the French locale and inserted into the birthdate string
                    // resource.
                    if (user.birthdate.length > 0) {
                        val parseDate = AppUtils.parseDate(user.birthdate)
                        val textView11 = parametersActivity.titleText
                        if (textView11 != null) {
                            textView11.setText(parametersActivity.getString(R.string.mobee_details_birthdate, SimpleDateFormat(parametersActivity.getString(R.string.match_app_date_format_dd_mm_yyy), Locale.FRANCE).format(parseDate)))
                        }
                    }
                }
            }
        }
    }
}

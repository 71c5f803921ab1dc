/*
 * Reads a contactless card over NFC and passes its number and expiry to a payment dialog.
 * NfcReader checks whether the adapter is enabled. TagReadTask gets an IsoDep handle before
 * running, then connects and reads the card through CardReaderBuilder in the background.
 * Afterwards it formats the expiry, fills the dialog and vibrates. The NfcProvider handed to the
 * task is shared with the card reader, so its isoDep must be set before the reader is built.
 */
package nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.AsyncTask
import android.os.Build
import android.os.Vibrator
import android.util.Log
import app.datepicker.PaymentDialogFragment
import app.model.AccountRecord
import app.timing.StringUtils2
import cardreader.CardReaderBuilder
import vibration.VibrationPattern
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NfcReader(val paymentFragment: PaymentDialogFragment) {

    fun isNfcEnabled(): Boolean {
        return Companion.isNfcEnabled(paymentFragment.requireContext())
    }

    companion object {
        private val TAG: String = NfcReader::class.java.name

        /**
         * Returns false on devices without an adapter, because getDefaultAdapter returns null
         * there and the resulting exception is caught like any other.
         */
        fun isNfcEnabled(context: Context): Boolean {
            return try {
                val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
                nfcAdapter.isEnabled
            } catch (e: Exception) {
                false
            }
        }
    }

    private val provider: NfcProvider = NfcProvider()

    class TagReadTask(
        private val activity: Activity,
        private val tag: Tag,
        private val provider: NfcProvider,
        private val paymentFragment: PaymentDialogFragment?
    ) : AsyncTask<Void, Void, Unit>() {
        private var isoDep: IsoDep? = null
        private var result: AccountRecord? = null

        override fun onPreExecute() {
            super.onPreExecute()
            Log.d("SdkLogger($TAG)", "Getting NFC Tag")
            // IsoDep.get returns null for tags without ISO-DEP support, and doInBackground stops
            // early in that case.
            isoDep = IsoDep.get(tag)
        }

        protected override fun doInBackground(vararg params: Void?): Unit {
            Log.d("SdkLogger($TAG)", "Communicating with NFC")
            if (isoDep == null) {
                Log.e("SdkLogger($TAG)", "Could not retrieve NFC Tag")
                return
            }
            try {
                // The channel is opened before the provider receives it, so the reader works over
                // a connected tag.
                isoDep!!.connect()
                provider.isoDep = isoDep!!
                val builder = CardReaderBuilder(0)
                builder.provider = provider
                result = builder.build().readCard()
            } catch (e: IOException) {
                Log.e("SdkLogger($TAG)", "Exception retrieving NFC data", e)
            } finally {
                try {
                    isoDep!!.close()
                } catch (e: IOException) {
                    //ignore
                }
            }
        }

        // If the read failed or the card number is null or empty, nothing happens and the dialog
        // keeps its contents.
        override fun onPostExecute(aVoid: Unit?) {
            if (result != null) {
                val cardNumber = result!!.identifier
                if (cardNumber.isNullOrEmpty()) return
                try {
                    val card: String = cardNumber

                    val calendar = Calendar.getInstance()
                    // The expiry date comes from the primary record, else from the secondary one
                    val expiryDate: Date? = result!!.primary?.date ?: result!!.secondary?.date

                    // When neither record has a date, this assignment throws, the outer catch logs
                    // it, and the dialog is not filled.
                    calendar.time = expiryDate
                    val year = calendar[Calendar.YEAR].toString()
                    // Calendar.MONTH is zero-based, so a March date yields 2, which becomes 3 here
                    // before padLeft with width 2.
                    val month = StringUtils2.padLeft(2, (calendar[Calendar.MONTH] + 1).toString())
                    var date: Date? = null
                    try {
                        val expiryDateFromString = "$month/$year"
                        // The string carries a four-digit year, and with MM/yy SimpleDateFormat
                        // takes a year of more than two digits literally. The resulting Date is
                        // the first day of that month.
                        val formatter = SimpleDateFormat("MM/yy")
                        date = formatter.parse(expiryDateFromString)
                    } catch (e: Exception) {
                        //ignore
                    }
                    // If parsing failed, date is still null and the dialog receives only the card
                    // number.
                    paymentFragment?.fillCardDetails(card, date, null)

                    val z = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // API 26 and above take the effect from VibrationPattern, while older versions
                    // vibrate for 500 milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        z.vibrate(VibrationPattern.createEffect())
                    } else {
                        z.vibrate(500)
                    }
                } catch (e: Exception) {
                    Log.e("SdkLogger($TAG)", "Error parsing NFC data", e)
                }
            }
        }
    }
}

/*
 * Shows the payment methods available for a chosen tariff and opens the next payment screen once a
 * payment completes. ConsultationViewModel feeds two observed event streams: paymentMethods fills
 * PaymentAdapter, or selects the method directly when the list holds one entry, while paymentState
 * toggles the list and the toolbar progress bar. On COMPLETED, the tariff, discount, method id and
 * coupon are packed into extras for the next activity. Observers are attached in onResume before
 * handleLoadPaymentMethodsIntent reads the launching intent. Each lifecycle and adapter method
 * catches exceptions and passes them to ErrorReporter.
 */
package eu.zensarel.nfcniceticket.ui.payment.consultation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.payment.QuaviViaActivity
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity
import eu.zensarel.sdkticketing.types.PaymentMethod
import gb.DialogHelper
import gc.PaymentClickListener
import reporting.ErrorReporter
import codec.toSerializable
import app.format.formatAmount as formatPrice
import tc.ConsultationViewModel
import tc.PaymentState

class ConsultationPaiementActivity : AppCompatActivity() {

    /**
     * Activity-scoped view model holding the tariff, tariffWithDiscount, paymentMethodId and
     * couponCode that this screen reads for the title and the extras.
     */
    val viewModel: ConsultationViewModel by viewModels()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * These views are nullable because they are only found after setContentView, and they stay
     * null if a lookup throws.
     */
    var paymentList: ListView? = null
    var toolbar: Toolbar? = null
    var progressBar: ProgressBar? = null

    var adapter: PaymentAdapter? = null

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. onCreate
     * then replaces the adapter created here with a new empty one before attaching it to the list.
     */
    fun initViews() {
        try {
            val llHeader: LinearLayout = findViewById<View>(R.id.header_paymentmethod) as LinearLayout
            paymentList = findViewById<View>(R.id.list_paymentMethod) as ListView

            val title = llHeader.findViewById<View>(R.id.header_title) as TextView
            title.setText(R.string.paymentmethod)

            toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            adapter = PaymentAdapter(ArrayList<PaymentMethod>())
        } catch (e: Exception) {ErrorReporter.report(e) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_consultpaiement)
            initViews()
            setSupportActionBar(toolbar)
            // The progress bar is part of the toolbar layout, so it is searched inside the toolbar
            // rather than the whole activity.
            progressBar = toolbar?.findViewById<View>(R.id.progressBar) as ProgressBar

            // The list starts empty and is filled later by the paymentMethods observer in
            // onResume.
            adapter = PaymentAdapter(ArrayList<PaymentMethod>())
            paymentList?.adapter = adapter
        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Builds the title as name + R.string.at + formatted price + currency. When tariffWithDiscount
     * is set, its discountedPrice is used even if tariff is also set. When both are null, the
     * title is left unchanged.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu, menu)

            val actionBar = supportActionBar

            if (actionBar != null) {
                if (viewModel.tariffWithDiscount != null) {
                    actionBar.title = viewModel.tariffWithDiscount?.tariff?.tariffElement?.name + getString(R.string.at) + viewModel.tariffWithDiscount?.discount?.discountedPrice?.formatPrice() + viewModel.tariffWithDiscount?.tariff?.currency
                } else if (viewModel.tariff != null) {
                    actionBar.title = viewModel.tariff?.tariffElement?.name + getString(R.string.at) + viewModel.tariff?.price?.formatPrice() + viewModel.tariff?.currency
                }
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
            return super.onCreateOptionsMenu(menu)
        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }

        // Reached only after an exception, so the menu is still shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        try {
            when (item.itemId) {
                // The up arrow enabled in onCreateOptionsMenu behaves like the back button.
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
            }
            return super.onOptionsItemSelected(item)
        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }

        return true
    }

    override fun onResume() {
        try {
            super.onResume()
            // The block runs only when getContentIfNotHandled returns non-null content, so one
            // emitted list is applied once.
            viewModel.paymentMethods.observe(this) { data ->
                data.getContentIfNotHandled()?.apply {
                    // Rebuilds the options menu, so onCreateOptionsMenu recomputes the title from
                    // the view model's current tariff values.
                    invalidateOptionsMenu()
                    // With exactly one method there is nothing to choose. It is selected directly
                    // and the adapter keeps its previous list.
                    if(size ==1){
                        viewModel.selectPaymentMethod(first().id)
                        return@observe
                    }
                    // The adapter receives a shallow clone, so later changes to the emitted list
                    // do not alter the rows shown until notifyDataSetChanged runs again.
                    synchronized(adapter?.payments!!) {
                        adapter?.payments = this@apply.clone() as ArrayList<PaymentMethod>
                        adapter?.notifyDataSetChanged()
                    }
                }
            }


            // IN_PROGRESS disables the list, so another method cannot be tapped while a payment
            // runs. The other states re-enable it and hide the progress bar.
            viewModel.paymentState.observe(this) { data ->
                data.getContentIfNotHandled()?.apply {
                    when (this) {
                        PaymentState.INITIAL -> {
                            paymentList?.isEnabled = true
                            paymentList?.isClickable = true
                            progressBar?.visibility = View.GONE
                        }
                        PaymentState.IN_PROGRESS -> {
                            paymentList?.isEnabled = false
                            paymentList?.isClickable = false
                            progressBar?.visibility = View.VISIBLE
                        }
                        PaymentState.ERROR -> {
                            paymentList?.isEnabled = true
                            paymentList?.isClickable = true
                            progressBar?.visibility = View.GONE
                            // Here message is read from the PaymentState value, because this
                            // refers to the state inside apply.
                            DialogHelper.showDialog(this@ConsultationPaiementActivity, this@ConsultationPaiementActivity, message, "A_RETRY")
                        }
                        PaymentState.COMPLETED -> {
                            paymentList?.isEnabled = true
                            paymentList?.isClickable = true
                            progressBar?.visibility = View.GONE
                            // Tariff and tariffWithDiscount are added only when non-null. The
                            // method id and the coupon code are always put, even when null.
                            val extras = Bundle()
                            if (viewModel.tariff != null) extras.putSerializable("tariff",viewModel.tariff?.toSerializable())
                            extras.putString("paymentMethodId",viewModel.paymentMethodId)
                            if (viewModel.tariffWithDiscount != null) extras.putSerializable("tariffWithDiscount",viewModel.tariffWithDiscount?.toSerializable())

                            extras.putSerializable("couponCode",viewModel.couponCode)
                            // This intent is used only by the "6" branch. The other branches build
                            // their own.
                            val i = Intent(this@ConsultationPaiementActivity, PostPaymentActivity::class.java)
                            // The id decides the next screen: "2" and "5" go to OgoneActivity, "3"
                            // to QuaviViaActivity, "6" to PostPaymentActivity. Any other id
                            // leaves the activity open with nothing started.
                            when (viewModel.paymentMethodId) {
                                "2" -> {
                                    val i1 = Intent(this@ConsultationPaiementActivity, OgoneActivity::class.java)
                                    i1.putExtras(extras)
                                    // Finishing before starting removes this screen from the back
                                    // stack, so leaving the next screen does not return to the
                                    // method list.
                                    finish()
                                    startActivity(i1)
                                }
                                "3" -> {
                                    val i1 = Intent(this@ConsultationPaiementActivity, QuaviViaActivity::class.java)
                                    i1.putExtras(extras)
                                    finish()
                                    startActivity(i1)
                                }
                                "5" -> {
                                    val i1 = Intent(this@ConsultationPaiementActivity, OgoneActivity::class.java)
                                    i1.putExtras(extras)
                                    finish()
                                    startActivity(i1)
                                }
                                "6" -> {
                                    i.putExtras(extras)
                                    finish()
                                    startActivity(i)
                                }
                            }
                        }
                    }
                }
            }

            // Called after both observers are attached, so they observe what the load emits.
            // Because this runs on every resume, coming back to the screen loads the methods
            // again.
            viewModel.handleLoadPaymentMethodsIntent(intent)

        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onStop() {
        try {
            super.onStop()
            // Cleared on stop and attached again by onResume.
            viewModel.paymentMethods.removeObservers(this)
        }
        catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }

    /**
     * Declared inner so it can use the activity's layoutInflater and getDrawable. payments is
     * replaced wholesale by the paymentMethods observer.
     */
    inner class PaymentAdapter(var payments: ArrayList<PaymentMethod>) : BaseAdapter() {
        val DEFAULT_POSITION = 0
        override fun getCount(): Int {
            try {
                return payments.size
            }
            catch (e: Exception) {
            ErrorReporter.report(e) }
            // Reached only if reading the size throws, so the list shows no rows.
            return 0
        }

        override fun getItem(position: Int): PaymentMethod? {
            try {
                return payments[position]
            }
            catch (e: Exception) {
                ErrorReporter.report(e) }
            return null
        }

        override fun getItemId(position: Int): Long {
            try {
               // Ids are strings parsed to numbers. For example, "5" gives 5, and a null id gives
               // 0. A non-numeric id throws, is reported, and falls back to the row position.
               return payments[position].id?.toInt()?.toLong() ?: return 0
            }
            catch (e: Exception) {
            ErrorReporter.report(e) }
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            try {
                val inflater = layoutInflater
                val holder: ViewHolder
                var cellule = convertView

                // A recycled view is reused only if its tag is a ViewHolder. Any other view is
                // replaced by a fresh inflation.
                if (cellule == null || cellule.tag !is ViewHolder) {

                    cellule = inflater.inflate(R.layout.item_paymentmethod, null)

                    holder = ViewHolder()
                    holder.title = cellule.findViewById<View>(R.id.text) as TextView
                    holder.logo = cellule.findViewById<View>(R.id.img_mp) as ImageView

                    cellule.tag = holder
                } else {
                    holder = cellule.tag as ViewHolder
                }
                if (holder.title != null) holder.title?.text = getItem(position)?.name
                val paymentMethodId = getItem(position)?.id
                // Id "5" shows logo_cb and id "3" shows logo_quavivia. Every other id clears the
                // image, so a recycled cell does not keep the previous row's logo.
                if (paymentMethodId == "5") {
                    holder.logo?.setImageDrawable(getDrawable(R.drawable.logo_cb))
                } else if (paymentMethodId == "3") {
                    holder.logo?.setImageDrawable(getDrawable(R.drawable.logo_quavivia))
                } else {
                    holder.logo?.setImageDrawable(null)
                }
                // The listener is set on every bind with the current position, so a recycled cell
                // reports the row it now shows.
                cellule.setOnClickListener(PaymentClickListener(this@ConsultationPaiementActivity,this,position,2))
                return cellule
            }
            catch (e: Exception) {
                ErrorReporter.report(e) }
            // getView must return a view, so an empty layout is returned when binding fails.
            return LinearLayout(applicationContext)
        }

        /**
         * Holder qui contiendra les vues de notre cellule
         */
        inner class ViewHolder
        /**
         * Cr√©ation d'un holder exploitable
         */
        {
            /**
             * Titre de la cellule
             */
            var title: TextView? = null

            /**
             * Logo
             */
            var logo: ImageView? = null
        }

    }
}

/*
 * Shows one discount coupon rebuilt from the launching intent. onCreate deserializes a
 * TariffWithDiscount from a String extra and reads an optional coupon code. populateViews then
 * binds the views, colors the layout, loads the logo and fills the prices and texts. Toolbar, menu
 * and up navigation are wired after that, and the promotion button is re-enabled on restart. Every
 * step runs inside try/catch blocks that pass exceptions to toTreat.
 */
package eu.zensarel.nfcniceticket.ui.coupons.coupondetails

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide

import couponlisteners.CouponDetailClickListener
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import app.parser.AlertParser
import app.payment4.PaymentUtils

import codec.ByteOps

class CouponDetailActivity : AppCompatActivity() {


	var descriptionView: TextView? = null
	var nameView: TextView? = null
	var subtitleView: TextView? = null
	var footerView: TextView? = null
	var toolbar: Toolbar? = null


	var tariffWithDiscount: TariffWithDiscount? = null
	var couponCode: String? = null


	companion object {
		const val DEFAULT_VALUE = 0
	}



	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(R.layout.activity_coupon_details_new)
			if (intent != null && intent.hasExtra("tariffWithDiscount")) {
				// The coupon arrives as a serialized String
				val tariffWithDiscountStrSerializedNew = intent.getSerializableExtra(
					"tariffWithDiscount") as String
				// The extra is cast to String before deserializing; a non-String value throws
				// here, and the catch takes over, so populateViews and setSupportActionBar are
				// skipped.
				tariffWithDiscount = ByteOps.deserialize(
					TariffWithDiscount::class.java, tariffWithDiscountStrSerializedNew
				) as TariffWithDiscount?
			}

			if (intent != null && intent.hasExtra("couponCode")) {
				couponCode = intent.getStringExtra("couponCode")
			}
			populateViews()
			// Must follow populateViews, which is where toolbar is looked up; called earlier, it
			// would receive null.
			setSupportActionBar(toolbar)
		} catch (e: Exception) {
			e.toTreat()
		}
	}


	fun populateViews() {
		try {
			toolbar = findViewById<Toolbar?>(R.id.toolbar_base)
			val progress = toolbar?.findViewById<ProgressBar?>(R.id.loading)

			val lienarLayout: LinearLayout? = findViewById(R.id.layoutPrincipal)
			descriptionView = findViewById(R.id.tv_theme_description)
			nameView = findViewById(R.id.tv_item_name)
			subtitleView = findViewById(R.id.tv_item_subtitle)
			footerView = findViewById(R.id.tv_coupon_footer)

			// The views are already bound here, so without a coupon the screen keeps its layout
			// defaults and no click listeners are attached.
			if (tariffWithDiscount == null) {
				return
			}

			if (lienarLayout != null) {
				// Color.parseColor throws for a color string it cannot parse; the outer catch then
				// returns, so none of the price, text or listener setup below runs.
				lienarLayout.setBackgroundColor(
					Color.parseColor(
						tariffWithDiscount?.discount?.backgroundColor
					)
				)
			}

			// Color y texto de la descripción del descuento
			descriptionView?.setTextColor(
				Color.parseColor(
					tariffWithDiscount?.discount?.textColor
				),
			)
			descriptionView?.setText(tariffWithDiscount?.discount?.description)

			// Establecer imagen
			if (tariffWithDiscount?.discount?.logoURL == null) {
				Glide.with(this).load(R.drawable.no_logo_selected).into(	findViewById<ImageView>(R.id.imgvLogo))
			} else {
				try {
					Glide.with(this).load(tariffWithDiscount?.discount?.logoURL).into(
						findViewById<ImageView>(R.id.imgvLogo)
					)
				} catch (e: Exception) {
					e.toTreat()
				}
			}
		} catch (e: Exception) {
			e.toTreat()
			return
		}

		// Runs as a separate try, so a failure here leaves the colors, description and logo
		// already applied.
		try {
			// Extraer textos de alerta de la descripción de la tarifa
			val alertTexts = AlertParser.parseArticleDescriptions(
				tariffWithDiscount?.tariff?.tariffElement?.description,
			)

			// Establecer ALERT message
			nameView?.setText(tariffWithDiscount?.tariff?.tariffElement?.name)
			// The subtitle and, further down, the footer come from the texts AlertParser extracts
			// from the tariff description, not from the discount.
			subtitleView?.setText(alertTexts.endDateText.value)

			// Establecer precios y tiempo
			val priceView = findViewById<TextView>(R.id.tv_full_price)
			// ORs in the strike-through flag so the existing paint flags stay set while the full
			// price is shown crossed out.
			priceView.setPaintFlags(priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
			priceView.setText(
				tariffWithDiscount?.tariff?.let { PaymentUtils.formatPrice(it.price) } + " " + "€"
			)

			findViewById<TextView>(R.id.tv_item_time).setText(
				tariffWithDiscount?.tariff?.tariffElement?.numberOfTickets.toString()
			)

			// With a discounted price, the price view shows the formatted amount plus " €", and
			// the button shows the coupon_btn_2 string, a space and the same amount; without one,
			// both take fixed string resources.
			if (tariffWithDiscount?.discount?.discountedPrice != null) {
				findViewById<TextView>(R.id.tv_item_discount_price).setText(
					tariffWithDiscount?.discount?.let { PaymentUtils.formatPrice(it.discountedPrice) } + " " + "€"
				)
				findViewById<Button>(R.id.btn_apply_promo1).setText(
					this.getString(R.string.coupon_btn_2) + " " + tariffWithDiscount?.discount?.let {
						PaymentUtils.formatPrice(it.discountedPrice)
					} + " " + "€"
				)
			} else {
				findViewById<TextView>(R.id.tv_item_discount_price).setText(this.getString(R.string.btn_action_wo_discount))
				findViewById<Button>(R.id.btn_apply_promo1).setText( this.getString(R.string.coupon_handy_ticket_text))
			}

			// Establecer footer
			footerView?.setText(alertTexts.textButtonText.value)

			// Configurar listeners
			findViewById<View>(R.id.ib_back).setOnClickListener(CouponDetailClickListener(this,0))
			// The back view uses code 0 and the promotion button code 1, both with the same
			// listener class and this activity.
			findViewById<View>(R.id.btn_apply_promo1).setOnClickListener(CouponDetailClickListener(this,1))

		} catch (e: Exception) {
			e.toTreat()
		}
	}


	// Dismiss the keyboard when tapping outside the focused EditText
	@Override
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		try {
			// Only ACTION_DOWN is inspected, and only when the focused view is an EditText; a
			// touch whose raw position falls outside the field's global visible rectangle clears
			// focus and hides the soft keyboard for its window.
			if (ev.action == MotionEvent.ACTION_DOWN) {
				val currentFocus = currentFocus
				if (currentFocus is EditText) {
					val outRect = Rect()
					currentFocus.getGlobalVisibleRect(outRect)
					if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
						currentFocus.clearFocus()
						val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
							as InputMethodManager
						imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
					}
				}
			}
		} catch (e: Exception) {
			e.toTreat()
		}
		// The event is always forwarded to super, so the touch still reaches the views whether or
		// not the keyboard was hidden.
		return super.dispatchTouchEvent(ev)
	}

	@Override
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		try {
			menuInflater.inflate(R.menu.menu_coupon_details, menu)
			// Habilitar el botón de retroceso
			if (supportActionBar != null) {
				supportActionBar!!.setDisplayHomeAsUpEnabled(true)
			}

			// Título de la barra de apps
			if (supportActionBar != null) {
				// The title is the tariff element name, or empty when the coupon or any link in
				// that chain is null.
				supportActionBar!!.title = tariffWithDiscount?.tariff?.tariffElement?.name ?: ""
			}
		} catch (e: Exception) {
			e.toTreat()
		}
		return super.onCreateOptionsMenu(menu)

	}

	@Override
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		try {
			val id = item.getItemId()

			//noinspection SimplifiableIfStatement
			if (id == android.R.id.home) {
				// The up arrow acts like the back action, and the event is reported as consumed.
				onBackPressed()
				return true
			}
		} catch (e: Exception) {
			e.toTreat()
		}
		return super.onOptionsItemSelected(item)

	}

	@Override
	override fun onRestart() {
		try {
			super.onRestart()
			// Each return from the stopped state makes the promotion button enabled and clickable
			// again.
			findViewById<Button>(R.id.btn_apply_promo1).setEnabled(true)
			findViewById<Button>(R.id.btn_apply_promo1).setClickable(true)
		} catch (e: Exception) {
			e.toTreat()
		}
	}

}

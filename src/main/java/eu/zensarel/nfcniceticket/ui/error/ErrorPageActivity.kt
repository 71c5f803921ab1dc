/*
 * Shows an error screen described entirely by intent extras. onCreate binds the title, message and
 * two buttons. loadIntentData then fills the texts and stores the action, retry class, purchased
 * item and order id. configureButtons uses the action to decide whether the secondary button
 * appears. The order matters: loading writes into the bound views, and button setup reads the
 * loaded action and retry class.
 */
package eu.zensarel.nfcniceticket.ui.error

import app.ticket.model.TicketItem

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.gson.Gson

import errorlisteners.ErrorPageClickListener
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat

class ErrorPageActivity : Activity() {


	var titleView: TextView? = null
	var messageView: TextView? = null
	var primaryButton: Button? = null
	var secondaryButton: Button? = null
	var errorAction: String? = null
	var retryTarget: Class<*>? = null
	var itemInfo: TicketItem? = null
	var orderId: Int? = null


	companion object {
		const val DEFAULT_VALUE = 0
	}



	override fun onCreate(savedInstanceState: Bundle?) {
		try {
			super.onCreate(savedInstanceState)
			setContentView(R.layout.customer_error_dialog_activity)
			bindViews()
			loadIntentData()
			configureButtons()
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	fun bindViews() {
		try {
			titleView = findViewById(R.id.tv_error_title)
			messageView = findViewById(R.id.tv_error_message)
			primaryButton = findViewById(R.id.btn_primary_action)
			secondaryButton = findViewById(R.id.btn_secondary_action)
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	/**
	 * Load error info from intent
	 */
	private fun loadIntentData() {
		//Obtener bundle
		val extras = getIntent().getExtras()
		intent.extras

		//Poner mensaje del error
		messageView?.setText(extras?.getString("error_txt"))
		//Poner titulo de dialogo
		titleView?.setText(extras?.getString("error_title"))
		//Obtener tipo de acción
		errorAction = extras?.getString("error_action")
		//Obtener activity de vuelta
		retryTarget = extras?.get("error_target_class_for_retry") as? Class<*>

		// Recuperar el ítem de compra del intent y obtener Orden ID
		val itemInfoWebApiJson =
			getIntent().getStringExtra("ITEM_INFO_WEB_API_EXTRA")
		itemInfo = Gson().fromJson<TicketItem>(itemInfoWebApiJson, TicketItem::class.java)
		// Bundle.getInt gives 0 when the order id extra is absent; only a null bundle leaves
		// orderId null.
		orderId = extras?.getInt("ORDER_ID_EXTRA")
	}

	/**
	 * Configure buttons based on action type
	 */
	fun configureButtons() {
		try {
			// Handle the CLOSE button based on error action type
			var close_action = errorAction
			// The secondary button is shown with code 0 for A_RETRY_OR_CLOSE, and with code 1 for
			// the go-main-or-custom action only when a retry class was supplied; it is hidden for
			// any other or missing action.
			if (close_action == "A_RETRY_OR_CLOSE") {
				secondaryButton?.setVisibility(View.VISIBLE)
				secondaryButton?.setOnClickListener(ErrorPageClickListener(this,0))
			} else if (close_action == "CUSTOMER_ERROR_DIALOG_GO_MAIN_ACTIVITY_OR_GO_CUSTOM_ACTIVITY") {
				if (retryTarget != null) {
					secondaryButton?.setVisibility(View.VISIBLE)
					secondaryButton?.setOnClickListener(ErrorPageClickListener(this,1))
				} else {
					secondaryButton?.setVisibility(View.GONE)
				}
			} else {
				secondaryButton?.setVisibility(View.GONE)
			}
			// The primary button gets code 2 in every case.
			primaryButton?.setOnClickListener(ErrorPageClickListener(this,2))

		} catch (e: Exception) {
			e.toTreat()
		}
	}
}

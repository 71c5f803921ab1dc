/*
 * A single function object routes many unrelated callbacks through one invoke method, choosing the
 * body by the integer kind given with the target. Most kinds feed a value that a screen observes
 * into an activity, fragment or view model, such as login, coupon, payment, inspection or card
 * states, and change views or start screens from it. Others build or describe kotlinx
 * serialization descriptors, print collections, maps and type projections, or reach into private
 * fields of the navigation and disk cache libraries by reflection. The three private methods hold
 * the longer inspection, post-payment and order-status bodies. Target and kind never change after
 * construction, so each instance always runs the same branch.
 */
package app.timing

import app.oneshot.OneShotValue
import provider.ResourceProvider as IndexedLookup
import app.errors.Errors
import app.parser.AlertParser
import app.ui.UiUtils
import viewbinding.ActivityListLoadedTariffBinding
import app.ui.launch.CountdownTimer
import app.ui.launch.ValidityCountdown
import app.binding2.ProgressBinding
import common.isToday
import app.log.TicketLogger
import app.payment.ogone.WebViewMode
import app.ui.flow.ErrorDialogs
import app.payment4.PaymentStatus
import app.ticketing.order.UpdateStatusOrderResult
import rce.status.UpdateStatusWebViewEntity
import rce.status.UpdateStatusOrderViewModel
import app.installation.screen.InstallationViewModel
import app.payment4.TariffViewModel
import app.payment4.checkout
import app.ticketing2.PurchaseHistoryWithLoadedTariff
import app.payment5.ProceedBraleTroViewModel
import app.galrezo.PaymentState
import origin.AccountOrigin
import account.PasswordChangeState as PasswordUpdateState
import account.ModificationState
import app.error.DialogVisibility
import login.LoadingState as LoginState
import storage.Preferences as AppPreferences
import app.util.AppUtils as DateUtils
import app.text.NameFormatter
import app.html.DescriptionFormatter
import app.media.model.ContractInfo as CardContract
import app.db.DbHelper
import app.galrezo.GalrezoPaymentMethod
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity
import eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs.LoginWithLoadedTariffWarningActivity
import eu.zensarel.nfcniceticket.ui.account.myaccount.MyAccountActivity
import eu.zensarel.nfcniceticket.ui.account.update.ChangementMdpActivity
import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity
import eu.zensarel.nfcniceticket.ui.coupons.checkcoupon.CheckCouponActivity
import eu.zensarel.nfcniceticket.ui.coupons.coupondetails.CouponDetailActivity
import eu.zensarel.nfcniceticket.ui.error.applicationinvalidated.ApplicationInvalidatedActivity
import eu.zensarel.nfcniceticket.ui.inspection.InspectionActivity
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity
import eu.zensarel.nfcniceticket.ui.rce.details.CardDetailsStepFragment
import eu.zensarel.nfcniceticket.ui.rce.loadconfirm.CardLoadConfirmFragment
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.coupon.CouponStateEnum
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import eu.zensarel.sdkticketing.types.tariff.UpdateStatusOrderPspStatusOrderEnum
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import at.grabner.circleprogress.CircleProgressView
import com.bumptech.glide.Glide
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import org.joda.time.DateTime

@OptIn(InternalSerializationApi::class)
@Suppress("DEPRECATION", "unchecked_cast", "RedundantSuspendModifier", "UNUSED_PARAMETER", "UnusedVariable", "ReplaceNegatedIsEmptyWithIsNotEmpty", "CouldBeVal", "SpellCheckingInspection")
class ScreenCallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
	/**
	 * The outer when first narrows kind by range and the inner when picks the exact case. Any kind
	 * outside 0..28, negative values included, falls to the final else and is handled as an
	 * order-status result. Most branches return Unit, while kinds 0, 10, 11, 12, 15, 18, 20, 24
	 * and 25 return whatever their expression gives.
	 */
	override operator fun invoke(argument: Any?): Any? {
		val target = target
		val kind = kind
		return when (kind) {
			// Returns the value that the indexed lookup holds at the given Int position. The
			// argument must be an Int, or the cast throws.
			0 -> (
				target as IndexedLookup
			).valueAt(
				argument as Int
			)
			in 1..2 -> when (kind) {
				// Gets a pair whose first part is the list of loaded tariffs; the second part is
				// never read here.
				1 -> {
					val activity = target as ListLoadedTariffActivity
					try {
						// take() yields null once the value has been consumed. In that case
						// nothing changes, and the progress bar stays as it was.
						val result = (argument as OneShotValue<*>).take() as Pair<*, *>?
						if (result != null) {
							val loadedTariffs = result.first
							activity.activityListLoadedTariffBinding.progress.progressBar.visibility = View.GONE
							// An empty list only hides the progress bar, so showTariffs runs only
							// when there is at least one tariff. If first is not an ArrayList, the
							// cast throws and the catch below handles it.
							if (!(loadedTariffs as ArrayList<*>).isEmpty()) {
								activity.showTariffs(loadedTariffs as ArrayList<PurchaseHistoryWithLoadedTariff>)
							}
						}
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				2 -> {
					val activity = target as LoginActivity
					try {
						// A consumed or null login state ends the callback at once, before any
						// view is touched.
						val state = (argument as OneShotValue<*>).take() as LoginState? ?: return Unit
						try {
							// The branches are numbered as the login screen's fuller state list had
							// them; the login view model posts loading, success or an error.
							when (if (state == LoginState.LOADING) -1 else if (state == LoginState.SUCCESS) 0 else 3) {
								-1 -> activity.showLoading()
								0 -> activity.onLoginSucceeded()
								1 -> {
									activity.hideLoading()
									activity.finish()
									AppPreferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", true)
									UiUtils.hideActivityKeyboard(activity)
									val intent = Intent(activity, InstallationComponentActivity::class.java)
									intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
									activity.startActivity(intent)
								}
								2 -> {
									activity.hideLoading()
									activity.finish()
									AppPreferences.putBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION", true)
									UiUtils.hideActivityKeyboard(activity)
									val intent = Intent(activity, MainActivity::class.java)
									// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
									intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
									intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
									activity.startActivity(intent)
								}
								// Any state other than LOADING or SUCCESS maps to 3 and lands
								// here, so every error state goes to showError.
								3 -> activity.showError(state)
								4 -> activity.showError(state)
								5 -> {
									activity.hideLoading()
									activity.finish()
									UiUtils.hideActivityKeyboard(activity)
									val intent = Intent(activity, MainActivity::class.java)
									intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
									activity.startActivity(intent)
								}
								6 -> {
									activity.hideLoading()
									activity.finish()
									UiUtils.hideActivityKeyboard(activity)
									val intent = Intent(activity, InstallationComponentActivity::class.java)
									intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
									activity.startActivity(intent)
								}
								7 -> {
									activity.hideLoading()
									activity.passwordLayout?.error = activity.getString(2132017467)
								}
								8 -> {
									activity.hideLoading()
									ErrorDialogs.showError(
										activity,
										activity,
										state.code?.toInt() ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
										"A_RETRY"
									)
								}
								9 -> {
									activity.hideLoading()
									val builder = AlertDialog.Builder(activity)
									try {
										builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
									} catch (e: Exception) {
										e.toTreat()
									}
									builder.setMessage(2132018080)
									builder.create().show()
								}
								else -> {
									activity.hideLoading()
									ErrorDialogs.showError(
										activity,
										activity,
										state.code?.toInt() ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code,
										"A_CLOSE_APP"
									)
								}
							}
						} catch (e: Exception) {
							e.toTreat()
						}
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				else -> throw IllegalArgumentException()
			}
			in 3..12 -> when (kind) {
				3 -> {
					val activity = target as MyAccountActivity
					// The loaded tariffs decide where the user goes after this screen closes. With
					// none, the login screen opens with the my-account origin. With one or more,
					// the loaded-tariff warning screen opens first. A consumed value does nothing.
					val tariffs = (argument as OneShotValue<*>).take() as Array<LoadedTariff>?
					if (tariffs != null) {
						if (tariffs.isEmpty()) {
							activity.finish()
							LoginActivity.start(activity, AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY)
						} else {
							activity.finish()
							activity.startActivity(Intent(activity, LoginWithLoadedTariffWarningActivity::class.java))
						}
					}
					Unit
				}
				4 -> {
					// The target holds the bind arguments and the argument is the database helper,
					// the reverse of most branches here.
					val bindArgs = target as Array<Any?>
					(argument as DbHelper).execute(bindArgs)
					Unit
				}
				5 -> {
					val activity = target as ChangementMdpActivity
					// This reads `originalValue` instead of take(), so the value is not consumed.
					// Delivering it again runs the same branch again. A null state counts as a
					// failure.
					when ((argument as OneShotValue<*>).originalValue as PasswordUpdateState?) {
						PasswordUpdateState.LOADING -> activity.progressBar?.visibility = View.VISIBLE
						PasswordUpdateState.CHANGEMENT_MDP_DONE_WITH_SUCCESS -> activity.onUpdateResult(true)
						PasswordUpdateState.CHANGEMENT_MDP_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED, PasswordUpdateState.CHANGEMENT_MDP_DONE_WITH_OTHER_ERROR -> activity.onUpdateResult(false)
						else -> activity.onUpdateResult(false)
					}
					Unit
				}
				6 -> {
					val activity = target as ModificationsActivity
					// As in the password branch, the value is read without consuming it. Loading
					// changes nothing on screen, and a null state counts as a failure.
					when ((argument as OneShotValue<*>).originalValue as ModificationState?) {
						ModificationState.LOADING -> {}
						ModificationState.MODIFICATION_DONE_WITH_SUCCESS -> activity.onUpdateResult(true)
						ModificationState.MODIFICATION_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED, ModificationState.MODIFICATION_DONE_WITH_OTHER_ERROR -> activity.onUpdateResult(false)
						else -> activity.onUpdateResult(false)
					}
					Unit
				}
				7 -> {
					val activity = target as CGVActivity
					// Only a state not yet consumed loads the page. A missing terms URL loads an
					// empty string, and the chrome client is set after loading has begun.
					val information = (argument as OneShotValue<*>).take() as ServiceContextInformation?
					if (information != null) {
						activity.webView?.loadUrl(information.termsAndConditionsUrl ?: "")
						activity.webView?.webChromeClient = WebChromeClient()
					}
					Unit
				}
				8 -> {
					val activity = target as CheckCouponActivity
					val event = argument as OneShotValue<*>
					try {
						// The content is a pair of matching tariffs and a coupon state code. A
						// null pair, or a null second part, makes the state null, and the chain
						// below then shows the generic error.
						val content = event.value
						val integer = (content as Pair<*, *>?)?.second as Int?
						if (integer == null || integer != CouponStateEnum.INVALID_COUPON.state) {
							if (integer == null || integer != CouponStateEnum.ALREADY_USED_COUPON.state) {
								if (integer == null || integer != CouponStateEnum.UNKNOWN_COUPON.state) {
									if (integer == null || integer != CouponStateEnum.EXPIRED_COUPON.state) {
										if (integer == null || integer != CouponStateEnum.VALID_COUPON.state) {
											activity.couponInputLayout?.error = activity.getString(2132017684)
										} else {
											val array = (content as Pair<*, *>?)?.first as Array<TariffWithDiscount?>?
											if (array != null && array.size == 1) {
												val extras = Bundle()
												val discount = ((content as Pair<*, *>?)?.first as Array<TariffWithDiscount?>?)?.get(0)
												val parsePurchaseAlert = discount?.let(Errors::serialize)
												extras.putSerializable("tariffWithDiscount", parsePurchaseAlert)
												extras.putString("couponCode", "${activity.couponInput?.text}")
												val intent = Intent(activity, CouponDetailActivity::class.java).putExtras(extras)
												activity.startActivity(intent)
												// This early return skips the reset below, so the
												// submit button and input stay as they were while
												// the detail screen opens.
												return Unit
											}
											// With zero or several tariffs, the input panel is
											// hidden and the matches are shown as a list. A null
											// array gives an empty list.
											activity.findViewById<View>(R.id.flGetInfosPanel).visibility = View.GONE
											activity.progressBar?.visibility = View.GONE
											activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
											activity.submitButton?.visibility = View.GONE
											activity.couponInput?.visibility = View.GONE
											activity.resultContainer?.visibility = View.VISIBLE
											val lvCoupons = activity.findViewById<View>(R.id.lvCoupons) as ListView
											val tariffs = (content as Pair<*, *>?)?.first as Array<TariffWithDiscount>?
											val list = if (tariffs != null) tariffs.toCollection(ArrayList()) else ArrayList()
											lvCoupons.adapter = activity.TariffWithDiscountListAdapter(list)
											// The list view is measured to fit all its rows, so it
											// can sit inside the scrolling layout without its own
											// scroll.
											UiUtils.setListViewHeightBasedOnItems(activity.findViewById<View>(R.id.lvCoupons) as ListView)
										}
									} else {
										activity.couponInputLayout?.error = activity.getString(2132017688)
									}
								} else {
									activity.couponInputLayout?.error = activity.getString(2132017687)
								}
							} else {
								activity.couponInputLayout?.error = activity.getString(2132017686)
							}
						} else {
							activity.couponInputLayout?.error = activity.getString(2132017685)
						}
						// Every outcome except the single-tariff jump ends here. The progress bar
						// is hidden and the button and input are enabled again, so the user can
						// try another code.
						activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
						activity.progressBar?.visibility = View.GONE
						activity.submitButton?.isEnabled = true
						activity.submitButton?.isClickable = true
						activity.couponInput?.isEnabled = true
						activity.submitButton?.isPressed = false
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				9 -> {
					// Builds the descriptor of a polymorphic serializer: a "type" string element,
					// then a contextual "value" element. For a base class named Animal, the value
					// descriptor is named kotlinx.serialization.Polymorphic<Animal>.
					val serializer = target as PolymorphicSerializer<*>
					val builder = argument as ClassSerialDescriptorBuilder
					builder.element("type", String.serializer().descriptor)
					builder.element(
						"value",
						buildSerialDescriptor(
							"kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
							SerialKind.CONTEXTUAL
						)
					)
					Unit
				}
				// Describes one element of a descriptor as name and serial name. For a String
				// element called "type" at index 0 this gives "type: kotlin.String".
				10 -> (target as SerialDescriptor).getElementName(argument as Int) + ": " + target.getElementDescriptor(argument).serialName
				// An element that is the collection itself prints as "(this Collection)", so a
				// self-containing collection does not recurse forever in toString.
				11 -> if (argument === (target as AbstractCollection<*>)) "(this Collection)" else argument.toString()
				12 -> {
					val map = target as AbstractMap<*, *>
					val entry = argument as Map.Entry<*, *>
					val key = entry.key
					// Prints one entry as key=value. A key or value that is the map itself prints
					// as "(this Map)", which stops endless recursion. A map holding itself under
					// "a" prints "a=(this Map)".
					val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
					val value = entry.value
					builder.append(if (value !== map) value.toString() else "(this Map)").toString()
				}
				else -> throw IllegalArgumentException()
			}
			in 13..17 -> when (kind) {
				13 -> {
					val activity = target as ApplicationInvalidatedActivity
					// A consumed value leaves the progress dialog as it is. Hide keeps the dialog
					// object for a later show.
					val visibility = (argument as OneShotValue<*>).take() as DialogVisibility?
					if (visibility != null) {
						when (visibility) {
							DialogVisibility.SHOW_DIALOG -> activity.progressDialog?.show()
							DialogVisibility.HIDE_DIALOG -> activity.progressDialog?.hide()
						}
					}
					Unit
				}
				14 -> {
					// Adds no elements to the builder; it only checks both types by casting.
					target as KSerializer<*>
					argument as ClassSerialDescriptorBuilder
					Unit
				}
				15 -> (target as SerialDescriptor).getElementName(argument as Int) + ": " + target.getElementDescriptor(argument).serialName
				// The inspection screen body is long enough to live in its own method below.
				16 -> onInspectionData(argument)
				17 -> {
					val viewModel = target as InstallationViewModel
					val index = argument as Int
					try {
						// The step is loaded on the IO dispatcher inside the view model scope, so
						// the work stops when the view model is cleared. The catch only covers
						// launching, not failures inside loadStep.
						viewModel.viewModelScope.launch(Dispatchers.IO) {
							viewModel.loadStep(index)
						}
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				else -> throw IllegalArgumentException()
			}
			in 18..23 -> when (kind) {
				// Passes each path found while listing recursively to the forwarding file system's
				// hook, tagged with the operation name.
				18 -> (target as ForwardingFileSystem).onPathResult(argument as Path, "listRecursively")
				19 -> onPostPaymentState(argument)
				20 -> {
					target as TypeReference
					val projection = argument as KTypeProjection
					val variance = projection.variance
					val type = projection.type
					// A null variance is a star projection. Otherwise the type is prefixed by its
					// variance, so an OUT projection of String prints "out kotlin.String" and an
					// INVARIANT one prints only the type.
					if (variance == null) {
						"*"
					} else {
						val typeString = (type as? TypeReference)?.toString() ?: type.toString()
						when (variance) {
							KVariance.INVARIANT -> typeString
							KVariance.IN -> "in $typeString"
							KVariance.OUT -> "out $typeString"
						}
					}
				}
				21 -> {
					val activity = target as ProceedHCEPaymentComponentActivity
					val paymentMethod = argument as GalrezoPaymentMethod
					try {
						// The chosen method goes through checkout: terms accepted, tariff selected, then paid.
						activity.viewModel.viewModelScope.launch { checkout(activity.viewModel, activity, paymentMethod, activity) }
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				22 -> {
					target as TariffViewModel
					val checked = argument as Boolean
					try {
						// The terms checkbox: checkout reads busyState as "terms accepted".
						target.busyState.value = checked
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				23 -> {
					// Only an unconsumed contract array is shown; kind 26 does the same for the
					// load confirmation fragment.
					val fragment = target as CardDetailsStepFragment
					val contracts = (argument as OneShotValue<*>).take() as Array<CardContract>?
					if (contracts != null) {
						fragment.showCards(contracts)
					}
					Unit
				}
				else -> throw IllegalArgumentException()
			}
			in 24..28 -> when (kind) {
				// 24 and 25 are the navigator's and the disk cache's own private lambdas: the
				// fragment view observer of an entry, and the journal error flag.
				24 -> (FragmentNavigator::class.java.getDeclaredField("fragmentViewObserver").apply { isAccessible = true }
					.get(target as FragmentNavigator) as (NavBackStackEntry) -> Any?)(
					argument as NavBackStackEntry
				)
				// Records a journal error flag that is true only when the argument is an
				// IOException; any other argument, null included, clears it.
				25 -> DiskLruCache::class.java.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
					.setBoolean(target as DiskLruCache, argument is IOException)
				26 -> {
					val fragment = target as CardLoadConfirmFragment
					val contracts = (argument as OneShotValue<*>).take() as Array<CardContract>?
					if (contracts != null) {
						fragment.showCards(contracts)
					}
					Unit
				}
				27 -> {
					target as ProceedBraleTroComponentActivity
					val paymentMethod = argument as GalrezoPaymentMethod
					try {
						// A log entry is written before the process starts, so the choice is
						// recorded even if starting fails. The activity is passed twice, once for
						// each of the two roles the start call takes.
						TicketLogger.logDescription(
							target,
							"L'utilisateur a selectionné le paiement sur ProceedBraleTroComponentActivity, démarrage du processus"
						)
						target.viewModel.startProcessFor(
							paymentMethod,
							target,
							target
						)
					} catch (e: Exception) {
						e.toTreat()
					}
					Unit
				}
				// Forwards the terms checkbox state straight to the view model, with no try around
				// it.
				28 -> (target as ProceedBraleTroViewModel).onUserCheckedCgv(argument as Boolean)
				else -> throw IllegalArgumentException()
			}
			else -> onUpdateStatusOrderResult(argument)
		}
	}

	/**
	 * Fills the inspection screen from a pair of in-use tariff and return code. Only the success
	 * code changes anything; any other code, or a consumed value, leaves the screen as it was.
	 * Each panel has its own try, so a failure in the validity panel still lets the details panel
	 * fill.
	 */
	private fun onInspectionData(argument: Any?): Any? {
		val activity = target as InspectionActivity
		val result = (argument as OneShotValue<*>).take() as Pair<*, *>?
		if (result != null) {
			val inUseTariff = result.first
			if ((result.second as Number).toInt() == GlobalReturnEnum.SUCCESS.code) {
				// Name and birth date are shown only for a user who is not anonymous. The date is
				// printed in the pattern the string resource gives, with the French locale.
				if (activity.viewModel.user.value?.originalValue?.isNotAnAnonymousUser == true) {
					val birthdate = activity.viewModel.user.value?.originalValue?.birthdate ?: ""
					val date = DateUtils.parseDate(birthdate)
					activity.findViewById<TextView>(2131362006).text =
						SimpleDateFormat(activity.getString(2132018581), Locale.FRANCE).format(date)
					activity.userInfoView?.visibility = View.VISIBLE
					val nameView = activity.findViewById<View>(2131362497) as TextView
					val firstName = NameFormatter.format(activity.viewModel.user.value?.originalValue?.firstName)
					nameView.text = firstName + " " + NameFormatter.format(activity.viewModel.user.value?.originalValue?.name)
				} else {
					activity.userInfoView?.visibility = View.GONE
				}
				if (inUseTariff == null) {
					activity.showNoValidTicket()
				} else {
					val tariff = inUseTariff as InUseTariff
					// A missing first validation date counts from now, so the ticket is treated as
					// validated this instant.
					val validationTime = (tariff.firstValidationDate ?: Date()).time
					val unit = TimeUnit.MINUTES
					// The end of validity is the first validation plus the travel duration in
					// minutes. Validated at 10:00 with a 60-minute duration, it ends at 11:00, so
					// at 11:05 the no-valid-ticket view is shown.
					activity.validityEndDate = Date(unit.toMillis(tariff.tariff?.travelDuration?.toLong() ?: 0L) + validationTime)
					if (Date().after(activity.validityEndDate)) {
						activity.showNoValidTicket()
					} else {
						try {
							val validityPanel = activity.findViewById<View>(2131362978) as LinearLayout
							val now = Date()
							val nowTime = Date().time
							// If the end passed between the check above and this one, the in-use
							// tariff is reloaded instead of drawing the countdown.
							if (now.after(activity.validityEndDate)) {
								activity.viewModel.reloadInUseTariff(activity, activity)
							} else {
								val progressView = activity.findViewById<View>(2131362172) as CircleProgressView
								// A tariff that is neither a subscription nor a sliding
								// subscription shows the time until which connections are allowed.
								// A missing tariff also takes this path, because both checks then
								// give null.
								if (tariff.tariff?.let { it.type.tariffIsSubscription() } != true &&
									tariff.tariff?.let { it.type.tariffIsSlidingSubscription() } != true
								) {
									// Connection allowed until first validation + connection duration
									val connectionStart = (tariff.firstValidationDate ?: Date()).time
									// Connection end is first validation plus connection duration
									// in minutes. Validated at 10:00 with 90 minutes, it prints
									// "11:30". A missing duration counts as zero.
									val connectionDuration = tariff.tariff?.connectionDuration?.toLong() ?: 0L
									val connectionEnd = Date(connectionStart + unit.toMillis(connectionDuration))
									val endTime = SimpleDateFormat("HH:mm", Locale.FRANCE).format(connectionEnd)
									(validityPanel.findViewById<View>(2131362345) as TextView).text =
										activity.getString(2132017404, endTime)
								} else {
									(activity.findViewById<View>(2131362965) as TextView).text = activity.getString(2132018719)
									val dateFormat: DateFormat = SimpleDateFormat(activity.getString(2132018581), Locale.FRANCE)
									val timeFormat: DateFormat = SimpleDateFormat(activity.getString(2132018087), Locale.FRANCE)
									// Subscriptions hide the circular progress and show the
									// validity end instead. A missing end date becomes now, which
									// is always today.
									progressView.visibility = View.GONE
									val endDate = DateTime(tariff.validityEndDate ?: Date())
									// An end today shows only the time; any other day shows the
									// date inside the resource text.
									if (endDate.isToday()) {
										(validityPanel.findViewById<View>(2131362345) as TextView).text =
											timeFormat.format(endDate.toDate())
									} else {
										(validityPanel.findViewById<View>(2131362345) as TextView).text =
											activity.getString(2132017599, dateFormat.format(endDate.toDate()))
									}
								}
								// The countdown runs for the time that is left. Ending at 11:00
								// when it is 10:15 gives 2,700,000 ms. A null end gives 0, so the
								// difference is negative.
								val endMillis = activity.validityEndDate?.time ?: 0L
								ValidityCountdown(endMillis - nowTime, progressView, activity, tariff).start()
							}
						} catch (e: Exception) {
							e.toTreat()
						}
						try {
							val detailsPanel = activity.findViewById<View>(2131362355) as LinearLayout
							activity.findViewById<View>(2131362354).visibility = View.GONE
							activity.findViewById<View>(2131362414).visibility = View.VISIBLE
							detailsPanel.visibility = View.VISIBLE
							detailsPanel.findViewById<TextView>(2131362277).text = tariff.tariff?.name
							DescriptionFormatter.format(tariff.tariff?.description)
							detailsPanel.findViewById<View>(2131362638).visibility = View.GONE
							// The validation day and hour are printed separately into one resource
							// text, with the hour as, for example, "10h05".
							val validationDay = SimpleDateFormat(activity.getString(2132018581), Locale.FRANCE).format(tariff.firstValidationDate)
							val validationHour = SimpleDateFormat("HH'h'mm", Locale.FRANCE).format(tariff.firstValidationDate)
							detailsPanel.findViewById<TextView>(2131362979).text =
								activity.getString(2132018721, validationDay, validationHour)
							val clockView = detailsPanel.findViewById<TextView>(2131362952)
							try {
								// The clock has its own try, so a failure there does not stop the
								// date and journey fields below from being filled.
								CountdownTimer(activity, clockView).start()
							} catch (e: Exception) {
								e.toTreat()
							}
							detailsPanel.findViewById<TextView>(2131362928).text =
								SimpleDateFormat(activity.getString(2132018581), Locale.FRANCE).format(Date())
							detailsPanel.findViewById<TextView>(2131362940).text = tariff.tariff?.name
							// Each additional info item is matched by its label. Labels not
							// handled here, and the four listed as ignored, leave the panel
							// unchanged.
							for (element in tariff.additionalInfo.orEmpty()) {
								when (element.label) {
									"eventTotalJourneys" -> {
										detailsPanel.findViewById<View>(2131362638).visibility = View.VISIBLE
										(detailsPanel.findViewById<View>(2131362944) as TextView).text = element.value
										// With the correspondence flag set, the journey count is
										// compared with the number of passengers recorded at the
										// first validation. A value that is not a number makes
										// parseInt throw, and the outer catch then stops filling
										// the rest of the panel.
										if (activity.progressHelper?.prefs?.getBoolean("isCorrespondence", false) == true) {
											var textRes = 2132018648
											val preferences = activity.progressHelper
											if (preferences != null && preferences.nbPassengersFirstValidation.length > 0 &&
												Integer.parseInt(element.value) < Integer.parseInt(activity.progressHelper?.nbPassengersFirstValidation ?: "0")
											) {
												// More than one journey picks the plural text, in
												// both the highlighted and the plain case.
												if (Integer.valueOf(element.value) > 1) {
													textRes = 2132018650
												}
												val text = activity.getString(
													textRes,
													tariff.tariff?.name,
													element.value,
													activity.progressHelper?.nbPassengersFirstValidation ?: "0"
												)
												// Highlights the last two characters in red
												val lastChars = text.substring(Math.max(text.length - 2, 0))
												val highlighted = text.replace(lastChars, "<font color='#FF0000'>$lastChars</font>")
												detailsPanel.findViewById<TextView>(2131362940).text = Html.fromHtml(highlighted)
											} else {
												if (Integer.valueOf(element.value) > 1) {
													textRes = 2132018650
												}
												val text = activity.getString(
													textRes,
													tariff.tariff?.name,
													element.value,
													activity.progressHelper?.nbPassengersFirstValidation ?: "0"
												)
												detailsPanel.findViewById<TextView>(2131362940).text = text
											}
										} else {
											// Without correspondence, the text gives the tariff
											// name and the journey count, plural above one.
											val textRes = if (Integer.valueOf(element.value) > 1) 2132018649 else 2132018647
											val text = activity.getString(textRes, tariff.tariff?.name, element.value)
											detailsPanel.findViewById<TextView>(2131362940).text = text
										}
									}
									"line_ID" -> detailsPanel.findViewById<TextView>(2131362937).text = element.value
									"eventLocationID" -> if (element.value != null) {
										detailsPanel.findViewById<TextView>(2131361969).text = element.value
									}
									"eventDataRouteDirection" -> if (Integer.parseInt(element.value) == 1) {
										detailsPanel.findViewById<TextView>(2131362947).text = activity.getString(2132017201)
									} else if (Integer.parseInt(element.value) == 2) {
										detailsPanel.findViewById<TextView>(2131362947).text = activity.getString(2132018521)
									} else {
										detailsPanel.findViewById<TextView>(2131362947).text = activity.getString(2132017600)
									}
									"ride_start_time", "time", "bus_number", "bus_ride_number" -> {}
								}
							}
							val iconView = detailsPanel.findViewById<View>(2131362338) as ImageView
							try {
								// The animated icon loads in its own try, so a failure to load
								// leaves the details already set in place.
								Glide.with(activity).asGif().load(2131230986).into(iconView)
							} catch (e: Exception) {
								e.toTreat()
							}
						} catch (e: Exception) {
							e.toTreat()
						}
					}
				}
			}
		}
		return Unit
	}

	/**
	 * Reacts to a post-payment state by its ordinal: 1 shows the error, 2 refreshes the wallet and
	 * shows success, and 3 shows the tariff name. Any other ordinal, a consumed value or a null
	 * event does nothing.
	 */
	private fun onPostPaymentState(argument: Any?): Any? {
		val activity = target as PostPaymentActivity
		val event = argument as OneShotValue<*>?
		if (event != null) {
			try {
				val state = event.take() as PaymentState?
				if (state != null) {
					try {
						when (state.ordinal) {
							1 -> activity.showPaymentError(state.code)
							2 -> {
								try {
									// All three refresh flags are set before success is shown.
									// Their own try means a failure here still lets the success
									// view appear.
									NfcNiceTicketApplication.walletManager?.setLoadedTariffsRefresh(true)
									NfcNiceTicketApplication.walletManager?.flagInUseTariffsRefresh()
									NfcNiceTicketApplication.walletManager?.setTariffsRefresh(true)
								} catch (e: Exception) {
									e.toTreat()
								}
								try {
									activity.showPaymentSuccess(state.code)
								} catch (e: Exception) {
									e.toTreat()
								}
							}
							3 -> {
								// The tariff with a discount is named first when there is one;
								// otherwise the plain tariff's name is used, or an empty string.
								if (activity.vm.tariffWithDiscount != null) {
									val nameView = activity.findViewById<View>(2131362276).findViewById<View>(2131362277) as TextView
									nameView.text = activity.vm.tariffWithDiscount?.tariff?.tariffElement?.name ?: ""
								} else {
									val nameView = activity.findViewById<View>(2131362276).findViewById<View>(2131362277) as TextView
									nameView.text = activity.vm.tariff?.tariffElement?.name ?: ""
								}
							}
						}
					} catch (e: Exception) {
						e.toTreat()
					}
				}
			} catch (e: Exception) {
				e.toTreat()
			}
		}
		return Unit
	}

	/**
	 * Turns an order-status result into events the payment screen observes. Failures post a
	 * cleared web view and then an error status. A known PSP status posts either a final status or
	 * a web view to show. An unknown PSP status posts nothing.
	 */
	private fun onUpdateStatusOrderResult(argument: Any?): Any? {
		val viewModel = target as UpdateStatusOrderViewModel
		val result = argument as UpdateStatusOrderResult?
		try {
			// The order's transaction id is stored before anything else. If this step fails, the method returns
			// without sending any status or web view event.
			viewModel.transactionId = result?.orderInformation?.transactionId ?: ""
		} catch (e: Exception) {
			e.toTreat()
			return Unit
		}
		val statusEvent = viewModel.statusEvent
		val webViewEvent = viewModel.resultLiveData
		try {
			// The authorization number is stored before any check, even for a failed or null
			// result, in which case it becomes empty.
			viewModel.authorizationNumber = result?.orderInformation?.authorizationNumber ?: ""
			// Processing goes on only for a result with the success code or one of the two other
			// codes accepted here. A null result or any other code posts the error and stops. Its
			// error code is the execution code, or the unknown-error code when the result is null.
			if (result == null || result.executionCode != GlobalReturnEnum.SUCCESS.code) {
				if (!(result != null && result.executionCode == 200) && !(result != null && result.executionCode == 50001113)) {
					webViewEvent.postValue(OneShotValue(null))
					val status = PaymentStatus.ERROR
					status.errorCode = result?.executionCode ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
					statusEvent.postValue(OneShotValue(status))
					return Unit
				}
			}
			// The non-null assertion holds, because a null result has already returned through the
			// error path above.
			val orderResult = result!!
			// Comparison is against the PSP status codes. A null order information or an unlisted
			// status matches no branch, and no event is sent.
			when (orderResult.orderInformation?.pspOrderStatus) {
				UpdateStatusOrderPspStatusOrderEnum.PAYMENT_ACCEPTED.code -> {
					// Acceptance posts SUCCESS and then clears the web view. Declined posts its
					// status with the execution code as error code and clears it too.
					statusEvent.postValue(OneShotValue(PaymentStatus.SUCCESS))
					webViewEvent.postValue(OneShotValue(null))
				}
				UpdateStatusOrderPspStatusOrderEnum.PAYMENT_DECLINED.code -> {
					val status = PaymentStatus.PAIEMENT_DECLINED
					status.errorCode = orderResult.executionCode
					statusEvent.postValue(OneShotValue(status))
					webViewEvent.postValue(OneShotValue(null))
				}
				// Card entry keeps the web view open to load a URL, and carries the order
				// information with the execution code.
				UpdateStatusOrderPspStatusOrderEnum.PAYMENT_CARD_INFORMATION.code -> webViewEvent.postValue(
					OneShotValue(
						UpdateStatusWebViewEntity(
							Pair(orderResult.orderInformation, orderResult.executionCode),
							WebViewMode.SHOW_WEB_VIEW_AND_LOAD_URL
						)
					)
				)
				// 3-D Secure also opens the web view, this time loading base64 content from the
				// same pair.
				UpdateStatusOrderPspStatusOrderEnum.THREE_DS_NEEDED.code -> webViewEvent.postValue(
					OneShotValue(
						UpdateStatusWebViewEntity(
							Pair(orderResult.orderInformation, orderResult.executionCode),
							WebViewMode.SHOW_WEB_VIEW_AND_LOAD_BASE64
						)
					)
				)
			}
		} catch (e: Exception) {
			e.toTreat()
		}
		return Unit
	}
}

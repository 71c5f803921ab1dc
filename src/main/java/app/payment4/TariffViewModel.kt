/*
 * Runs one tariff purchase, from the payment step to the loaded ticket, and publishes its progress
 * through state flows. startPayment and verifyPayment report the Galrezo payment to the ticketing
 * SDK's updateStatusOrder using orderNumber and keep the returned authorization, transaction and
 * PSP data. They then load the tariff, emit ERROR, or hand pspInformation to PaymentSdkComponent
 * and wait on its listener. loadTariff publishes the application information and the logged-in
 * user, loads the tariff with transactionId, and ends in SUCCESS or ERROR. orderNumber is only
 * read here, so it is set from outside before a payment starts; reset, also run from onCleared,
 * puts the purchase fields and loadingState back to their start.
 */
package app.payment4

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.PaymentSource
import app.parser.AlertParser
import app.payment6.PaymentSdkComponent
import app.galrezo.GalrezoPaymentMethod
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import base.BaseActivity
import app.network.AppLogger
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData
import eu.zensarel.sdkticketing.types.global.InfoElement
import app.ticketing.order.OrderInformation2 as OrderInformation
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount
import eu.zensarel.sdkticketing.types.tariff.UpdateStatusOrderPspStatusOrderEnum
import eu.zensarel.sdkticketing.user.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TariffViewModel : ViewModel() {

    private val _loadingState = MutableStateFlow(PaymentStatus.LOADING)
    /**
     * Starts at LOADING; the shown code moves it to LOADING_TARIFF when tariff loading begins,
     * then to SUCCESS or ERROR, and reset puts it back to LOADING. As a StateFlow it drops a value
     * equal to the current one, so a second ERROR carrying a new errorCode sends collectors
     * nothing new.
     */
    val loadingState: MutableStateFlow<PaymentStatus> = _loadingState

    private val _busyState = MutableStateFlow(false)
    val busyState: MutableStateFlow<Boolean> = _busyState

    private val _paymentMethodState = MutableStateFlow<ApplicationInformation?>(null)
    /**
     * Filled with the first element of getApplicationInformation's pair, by loadPaymentModes or at
     * the start of loadTariff; reset leaves it as it is.
     */
    val paymentMethodState: StateFlow<ApplicationInformation?> = _paymentMethodState.asStateFlow()

    private val _userState = MutableStateFlow<User?>(null)
    /**
     * Set only inside loadTariff, from UserAuthHelper; it stays null until then and reset does not
     * clear it.
     */
    val userState: StateFlow<User?> = _userState.asStateFlow()

    /**
     * tariff, tariffWithDiscount and articleCode are set from outside and only read here, by the
     * display getters at the end of the class.
     */
    var tariff: Tariff? = null
    var tariffWithDiscount: TariffWithDiscount? = null

    /**
     * Holds the tariff-load response only when its execution code and its load result are both
     * SUCCESS and a purchased tariff came back.
     */
    var loadedTariffData: LoadTariffReturnedData? = null

    var articleCode: String = ""

    var quantity: Int = 1

    /**
     * Sent as the order token to updateStatusOrder; nothing here assigns it except reset, which
     * clears it.
     */
    var orderNumber: String = ""

    /**
     * Taken from the order data of a successful updateStatusOrder and then passed as cardId to the
     * SDK's loadTariff, so the status update has to run before loadTariff.
     */
    var transactionId: String = ""

    var authorizationNumber: String = ""

    /**
     * PSP data from the order, handed to PaymentSdkComponent when the order status is neither
     * accepted nor declined.
     */
    var pspInformation: String = ""

    fun startPayment(
        message: Int,
        b: Boolean,
        msg: String?,
        activity: BaseActivity,
        galrezoPaymentMethod: GalrezoPaymentMethod,
        manager: LifecycleOwner,
    ) {
        // This catch only covers starting the coroutine; exceptions thrown inside the launched
        // block are handled inside it, not here.
        try {
            // Runs on the main dispatcher, so the activity's fragment manager used further down is
            // reached from the UI thread.
            viewModelScope.launch(Dispatchers.Main) {
                try {
                val context = activity.applicationContext
                // Runs before updateStatusOrder, whose statusOrderId is the same payment's
                // paymentId.
                PaymentUtils.launchGalrezoPayment(context, galrezoPaymentMethod, PaymentSource.HCE)

                val clientSdkData = TicketSdkClient.instance

                // Named arguments: orderNumber goes as the token and the payment id as the status
                // order id, with ticket type 300, ticket id 1 and empty currency, transaction and
                // gift-date values; the three InfoElement entries carry the device address, the
                // PSP name and the OS type.
                val responseOrder = clientSdkData.updateStatusOrder(
                    token = orderNumber,
                    statusOrderId = galrezoPaymentMethod.paymentId,
                    cykelTicketType = 300,
                    tariffs = arrayOf(
                        InfoElement("REMOTE_ADDR", AppLogger.remoteAddress(activity.applicationContext)),
                        InfoElement("PSP", "galrezo"),
                        InfoElement("OSTYPE", "android"),
                    ),
                    currencyId = "",
                    transactionId = "",
                    giftTicketUsageDate = "",
                    cykelTicketId = 1
                )

                // The pair's second value is the SDK return code; the first is the order data,
                // read only when that code is SUCCESS.
                val result = responseOrder.second

                if (result == GlobalReturnEnum.SUCCESS.code) {
                    // The nullable cast lets a null order through: the three fields then become
                    // empty strings and neither status check matches, so a null order goes on to
                    // the payment component with an empty pspInformation.
                    val orderInformation = responseOrder.first as OrderInformation?
                    authorizationNumber = orderInformation?.authorizationNumber ?: ""
                    transactionId = orderInformation?.transactionId ?: ""
                    pspInformation = orderInformation?.pspInformation ?: ""

                    if (orderInformation?.pspOrderStatus == UpdateStatusOrderPspStatusOrderEnum.PAYMENT_ACCEPTED.code) {
                        loadTariff(activity, manager)
                    } else if (orderInformation?.pspOrderStatus == UpdateStatusOrderPspStatusOrderEnum.PAYMENT_DECLINED.code) {
                        PaymentStatus.ERROR.errorCode = result
                        _loadingState.emit(PaymentStatus.ERROR)
                    } else {
                        // Launch PaymentSdk to verify the order
                        try {
                            val fragmentManager = activity.supportFragmentManager
                            // Any other status opens the payment component on this activity's
                            // fragment manager; from here the flow goes on only through the
                            // listener callbacks.
                            PaymentSdkComponent.launchPayment(
                                fragmentManager,
                                pspInformation,
                                object : PaymentListener {
                                    override fun finishWithSuccess(data: Any) {
                                        // The callback is not a suspend function, so a coroutine
                                        // is launched to call the suspending loadTariff and to
                                        // emit.
                                        viewModelScope.launch(Dispatchers.Main) {
                                            // A non-empty ByteArray counts as success; any other
                                            // type, or an empty array, ends in ERROR without a new
                                            // errorCode, so the last stored code stays.
                                            if (data is ByteArray && data.isNotEmpty()) {
                                                loadTariff(activity, manager)
                                            } else {
                                                _loadingState.emit(PaymentStatus.ERROR)
                                            }
                                        }
                                    }

                                    override fun finishWithFail(errorCode: String, errorMessage: String?) {
                                        // Set directly because this callback cannot suspend;
                                        // errorCode and errorMessage are not stored.
                                        _loadingState.value = PaymentStatus.ERROR
                                    }
                                },
                                hashMapOf<String?, Any>()
                            )
                        } catch (e: Exception) {
                            // Only an exception thrown while opening the component lands here;
                            // later failures come back through the listener.
                            PaymentStatus.ERROR.errorCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
                            _loadingState.value = PaymentStatus.ERROR
                        }
                    }
                } else {
                    // The code is stored on PaymentStatus.ERROR before the emission, so it is in
                    // place when ERROR reaches collectors.
                    PaymentStatus.ERROR.errorCode = result
                    _loadingState.emit(PaymentStatus.ERROR)
                }
                } catch (e: Exception) {
                    // Any exception from the SDK calls or loadTariff inside this coroutine ends
                    // with the unknown-error code and ERROR.
                    e.toTreat()
                    PaymentStatus.ERROR.errorCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
                    _loadingState.value = PaymentStatus.ERROR
                }
            }

        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Same flow as the coroutine in startPayment, run from verifyPayment, except that the SDK call
     * takes positional arguments and an exception only goes to toTreat, leaving loadingState at
     * its current value.
     */
    private suspend fun updateOrderStatus(
        activity: AppCompatActivity,
        galrezoPaymentMethod: GalrezoPaymentMethod,
        lifecycleOwner: LifecycleOwner,
    ) {
        try {
            val context = activity.applicationContext
            PaymentUtils.launchGalrezoPayment(context, galrezoPaymentMethod, PaymentSource.HCE)
            // Same fixed numbers and InfoElement list as in startPayment, given by position, with
            // orderNumber as the last argument.
            val responseOrder = TicketSdkClient.instance.updateStatusOrder(
                galrezoPaymentMethod.paymentId,
                300,
                1,
                arrayOf(
                    InfoElement("REMOTE_ADDR", AppLogger.remoteAddress(activity.applicationContext)),
                    InfoElement("PSP", "galrezo"),
                    InfoElement("OSTYPE", "android"),
                ),
                "",
                "",
                "",
                orderNumber
            )
            val result = responseOrder.second
            if (result == GlobalReturnEnum.SUCCESS.code) {
                // As in startPayment, a null order leaves the three fields empty and reaches the
                // payment component branch.
                val orderInformation = responseOrder.first as OrderInformation?
                authorizationNumber = orderInformation?.authorizationNumber ?: ""
                transactionId = orderInformation?.transactionId ?: ""
                pspInformation = orderInformation?.pspInformation ?: ""
                if (orderInformation?.pspOrderStatus == UpdateStatusOrderPspStatusOrderEnum.PAYMENT_ACCEPTED.code) {
                    loadTariff(activity, lifecycleOwner)
                } else if (orderInformation?.pspOrderStatus == UpdateStatusOrderPspStatusOrderEnum.PAYMENT_DECLINED.code) {
                    PaymentStatus.ERROR.errorCode = result
                    _loadingState.emit(PaymentStatus.ERROR)
                } else {
                    // Launch PaymentSdk to verify the order
                    try {
                        val fragmentManager = activity.supportFragmentManager
                        PaymentSdkComponent.launchPayment(
                            fragmentManager,
                            pspInformation,
                            object : PaymentListener {
                                override fun finishWithSuccess(data: Any) {
                                    // Launched because the listener cannot suspend; loadTariff
                                    // runs only for a non-empty ByteArray.
                                    viewModelScope.launch(Dispatchers.Main) {
                                        if (data is ByteArray && data.isNotEmpty()) {
                                            loadTariff(activity, lifecycleOwner)
                                        } else {
                                            _loadingState.emit(PaymentStatus.ERROR)
                                        }
                                    }
                                }

                                override fun finishWithFail(errorCode: String, errorMessage: String?) {
                                    _loadingState.value = PaymentStatus.ERROR
                                }
                            },
                            hashMapOf<String?, Any?>()
                        )
                    } catch (e: Exception) {
                        PaymentStatus.ERROR.errorCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
                        _loadingState.value = PaymentStatus.ERROR
                    }
                }
            } else {
                PaymentStatus.ERROR.errorCode = result
                _loadingState.emit(PaymentStatus.ERROR)
            }
        } catch (e: Exception) {
            // No ERROR is emitted here, so a caller watching loadingState sees no change after an
            // exception.
            e.toTreat()
        }
    }

    /**
     * Must run inside a coroutine and after a status update has filled transactionId, which
     * becomes the cardId below.
     */
    internal suspend fun loadTariff(activity: AppCompatActivity, manager: LifecycleOwner) {
        try {
            // Marks the tariff stage before the application-information, user and tariff calls
            // below run one after another.
            _loadingState.emit(PaymentStatus.LOADING_TARIFF)

            val applicationInformation = TicketSdkClient.instance.getApplicationInformation()

            _paymentMethodState.emit(applicationInformation.first)

            // The user lookup uses the activity and lifecycle owner that the caller passed in.
            val usr = UserAuthHelper.loadLoggedInUser(activity, manager)
            _userState.emit(usr)

            val responseLoadTariff = TicketSdkClient.instance.loadTariff(
                cardId = transactionId
            )

            // All three checks must pass; for example, an execution code of SUCCESS with a null
            // purchasedTariff still goes to ERROR.
            if (responseLoadTariff.executionCode == GlobalReturnEnum.SUCCESS.code &&
                responseLoadTariff.tariffLoadResult == GlobalReturnEnum.SUCCESS.code &&
                responseLoadTariff.purchasedTariff != null
            ) {
                loadedTariffData = responseLoadTariff
                _loadingState.emit(PaymentStatus.SUCCESS)
            } else {
                // Only executionCode is stored, even when the failure came from tariffLoadResult
                // or a missing purchased tariff.
                PaymentStatus.ERROR.errorCode = responseLoadTariff.executionCode
                _loadingState.emit(PaymentStatus.ERROR)
            }
        } catch (e: Exception) {
            // An exception leaves loadingState at LOADING_TARIFF and loadedTariffData unchanged.
            e.toTreat()
        }
    }

    /** Loads the application's information, whose payment modes the payment screen offers, into paymentMethodState. */
    suspend fun loadPaymentModes() {
        try {
            _paymentMethodState.emit(TicketSdkClient.instance.getApplicationInformation().first)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Returns at once; the outcome arrives only through loadingState and the other flows.
     */
    fun verifyPayment(galrezoAvailablePaymentMethod: GalrezoPaymentMethod, activity: AppCompatActivity, lifecycleOwner: LifecycleOwner) {
        try {
            viewModelScope.launch(Dispatchers.Main) {
                updateOrderStatus(activity, galrezoAvailablePaymentMethod, lifecycleOwner)
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onCleared() {
        try {
            // Clears the purchase fields when the ViewModel is destroyed, with any exception
            // passed to toTreat.
            reset()
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * quantity, busyState, paymentMethodState and userState are left as they are; loadingState is
     * set directly, so reset can be called outside a coroutine.
     */
    fun reset() {
        try {
            tariff = null
            tariffWithDiscount = null
            _loadingState.value = PaymentStatus.LOADING
            articleCode = ""
            orderNumber = ""
            transactionId = ""
            authorizationNumber = ""
            pspInformation = ""
            loadedTariffData = null
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /**
     * Returns the end-date text that AlertParser finds in the chosen tariff's description, or ""
     * if there is no tariff or the parse throws.
     */
    val tariffDescription: String
        get() {
            try {
                // With articleCode set and tariff present, the main tariff is used; if tariff is
                // null the getter falls through to the discounted tariff, then the main one.
                if (articleCode.isNotEmpty()) {
                    tariff?.let {
                        return AlertParser.parseArticleDescriptions(tariff?.tariffElement?.description.orEmpty()).endDateText.value.orEmpty()
                    }
                }
                //if no articleCode find description on main or discounted tariff
                return if (tariffWithDiscount != null) {
                    AlertParser.parseArticleDescriptions(tariffWithDiscount?.tariff?.tariffElement?.description.orEmpty()).endDateText.value.orEmpty()
                } else if (tariff != null) {
                    AlertParser.parseArticleDescriptions(tariff?.tariffElement?.description.orEmpty()).endDateText.value.orEmpty()
                } else ""
            } catch (e: Exception) {
                e.toTreat()
            }
            return ""
        }

    val tariffName: String
        get() {
            try {
                // With articleCode "A1" and a tariff present, the result is the name of the
                // article whose code is A1, or "" when none matches, with no fall-back to the
                // tariff's own name.
                if (articleCode.isNotEmpty()) {
                    //finding article tariff
                    tariff?.let {
                        return it.articles?.firstOrNull { art -> art.articleCode == articleCode }?.articleName.orEmpty()
                    }
                }
                //if no articleCode find name on main or discounted tariff
                return if (tariffWithDiscount != null) {
                    // With no articleCode, the discounted tariff's name wins over the main
                    // tariff's name.
                    tariffWithDiscount?.tariff?.tariffElement?.name.orEmpty()
                } else {
                    tariff?.tariffElement?.name.orEmpty()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            return ""
        }

    val formattedPrice: String
        get() {
            try {
                if (articleCode.isNotEmpty()) {
                    //finding article tariff
                    tariff?.let {
                        // An article code with no matching article gives price 0.0, shown as a
                        // formatted zero followed by the euro sign.
                        val price = tariff?.articles?.firstOrNull { it.articleCode == articleCode }?.price ?: 0.0
                        return "${PaymentUtils.formatPrice(price)} €"
                    }
                }
                // A discounted tariff shows its discount's discountedPrice rather than any article
                // or base price.
                return if (tariffWithDiscount != null) {
                    val price =
                        tariffWithDiscount?.discount?.let {
                            PaymentUtils.formatPrice(it.discountedPrice)
                        }

                    "$price €"
                } else {
                    // With neither tariff set the result is "", not a zero price.
                    tariff?.let {
                        val price = it.price ?: 0.0
                        "${PaymentUtils.formatPrice(price)} €"
                    }.orEmpty()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            return ""
        }

    /** The tariff card's caption: the profile label (ProfilLabel) of the shown tariff's description, or "". */
    val footerText: String
        get() = try {
            // Same choice as the other getters: the main tariff when articleCode is set and tariff
            // exists, else the discounted tariff's tariff, else the main tariff, which may be null
            // and then gives "".
            val shown = if (articleCode.isNotEmpty() && tariff != null) tariff else if (tariffWithDiscount != null) tariffWithDiscount?.tariff else tariff
            AlertParser.parseArticleDescriptions(shown?.tariffElement?.description.orEmpty()).profileLabelText.value.orEmpty()
        } catch (e: Exception) {
            e.toTreat()
            ""
        }
}

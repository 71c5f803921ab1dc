/*
 * Runs NFC card reads and writes as an exchange steered by the sales web service. The gateway asks
 * the server for an operation, relays the server's APDU commands to the card through NfcManager,
 * and sends the card's answers back, round after round until the server ends the exchange; it then
 * fetches the operation report. readCardAsync asks for a Read operation, checks the manager media
 * details, then continues into the write path; updateCardAsync enters the write path directly. The
 * shared NfcManager singleton supplies the serial number and identifier sent with the requests.
 * Every outcome reaches callers through completion handlers called from IO coroutines, never as a
 * return value.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import eu.zensarel.rceandroidlibrary.functions.card.CardGateway
import eu.zensarel.rceandroidlibrary.functions.tariff.TariffGateway
import eu.zensarel.rceandroidlibrary.library.extensions.toDebug
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import apdu.ApduResponse as rapdu
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcOperationsStatus
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.library.webservice.RetrofitManager
import eu.zensarel.rceandroidlibrary.library.webservice.entities.CmdISOResponseType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.CmdPODescriptionType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.LanguageSpecified
import eu.zensarel.rceandroidlibrary.library.webservice.entities.MediaOperationParameters
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageClientType
import eu.zensarel.rceandroidlibrary.library.webservice.entities.rlMessageServer
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.getNfcWritingTypeEnumFor
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.ArrayList

/**
 * All network and NFC work is started in the injected coroutineScope on Dispatchers.IO. The
 * context and contextWebApiInstance are passed to RetrofitManager, to every sales gateway call,
 * and to GatewayProvider for the tariff gateway.
 */
open class TisseoCardGateway(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context: Context,
) : CardGateway {
    /**
     * Returns as soon as the Read request is launched, because askOperationAsync only starts a
     * coroutine. On success it loads the manager media details and, if they load, writes the
     * deliverable tariffs. The OperationMediaResult of the read is not passed on, so the caller
     * receives the outcome of the write step or a failure from an earlier step.
     */
    override suspend fun readCardAsync(
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        try {
            var result: Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?> =
                Result.failure(Exception("Unable to execute the function"))

            // Sets up the shared NfcManager before the first request; each failure branch below
            // calls onDestroy before reporting. When NfcManager.instance is null, every NfcManager
            // call in this class is skipped by the safe calls and the fallback values are used.
            NfcManager.instance?.onCreate()

            askOperationAsync(
                activity = activity,
                nui = nui,
                type = OperationMediaType.Read,
                operations = null,
            ) { it ->

                "ASK OPERATION ASYNC ON COMPLETION HANDLER".toDebug()

                // The askOperationAsync handler is a plain lambda, so a new coroutine is needed
                // here to call await on managerMediaDetailsAsync.
                coroutineScope.launch(Dispatchers.IO) {

                    // Handler block of error
                    if (it.isFailure) {
                        "askOperationResult ON FAILURE".toDebug()

                        // Ends the NFC session before the failure is reported, so the caller never
                        // sees a failure while the session is still open.
                        NfcManager.instance?.onDestroy()

                        result = Result.failure(
                            it.exceptionOrNull() ?: Exception("Unable to execute the function")
                        )

                        completionHandler(result)

                        "ASK OPERATION JOB INVOKE ON COMPLETION".toDebug()

                        // Leaves only this coroutine; readCardAsync itself returned long before.
                        return@launch
                    }

                    // managerMediaDetailsAsync catches its own exceptions and always yields a
                    // Result, so this await produces a value for the fold instead of throwing.
                    val mediaManagerResult = managerMediaDetailsAsync().await()

                    mediaManagerResult.fold(
                        onSuccess = { _ ->
                            try {
                                // The media details are not used; their success only lets the
                                // write step run. Passing true skips a second onCreate, so the
                                // write step reuses the NFC session set up at the start of
                                // readCardAsync.
                                internalUpdateCardAsync(
                                    calledAfterReadCardFunction = true,
                                    activity = activity,
                                    nui = nui,
                                    completionHandler = completionHandler
                                )
                            } catch (e: Exception) {
                                e.toTreat()
                            }
                        },
                        onFailure = { _ ->
                            "MANAGER MEDIA DETAILS ON FAILURE".toDebug()

                            NfcManager.instance?.onDestroy()

                            result = Result.failure(NfcException(nfcWritingType = NfcWritingTypeEnum.NO_WRITING))

                            completionHandler(result)
                        }
                    )

                    "ASK OPERATION JOB INVOKE ON COMPLETION".toDebug()
                }
            }
        } catch (e: Exception) {
            // Catches only exceptions thrown while starting the work; failures inside
            // askOperationAsync's coroutine are reported through its own handler instead.
            e.toTreat()
            completionHandler(
                Result.failure(NfcException(nfcWritingType = NfcWritingTypeEnum.NO_WRITING))
            )
        }
    }

    /**
     * Enters the write path with calledAfterReadCardFunction = false, so internalUpdateCardAsync
     * sets up NfcManager itself.
     */
    override suspend fun updateCardAsync(
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        var result: Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?> =
            Result.failure(Exception("Unable to execute the function"))

        try {
            internalUpdateCardAsync(
                calledAfterReadCardFunction = false,
                activity = activity,
                nui = nui,
                completionHandler = completionHandler
            )
        } catch (e: Exception) {
            // Catches only exceptions thrown while starting the work; internalUpdateCardAsync
            // reports its own failures from inside its coroutine.
            e.toTreat()
            completionHandler(
                Result.failure(NfcException(nfcWritingType = NfcWritingTypeEnum.NO_WRITING))
            )
        }
    }

    /**
     * Writes the tariffs the server says can be delivered for a Csc medium. It fetches them as
     * PendingOperation entries, asks the server for a Write operation carrying them, and hands the
     * caller the operation result paired with a writing type. The returned Deferred is not kept,
     * so every outcome leaves through completionHandler.
     */
    private fun internalUpdateCardAsync(
        calledAfterReadCardFunction: Boolean,
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        var result: Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?> =
            Result.failure(Exception("Unable to execute the function"))

        coroutineScope.async(Dispatchers.IO) {

            try {
                // readCardAsync has already set up NfcManager, so setup runs here only on the
                // direct update path.
                if (!calledAfterReadCardFunction) {
                    NfcManager.instance?.onCreate()
                }

                // The tariff gateway shares this gateway's scope, web API context and Android
                // context.
                val tariffGatewayInstance: TariffGateway = GatewayProvider.getTariffGatewayInstance(
                    coroutineScope,
                    contextWebApiInstance,
                    context
                )

                // the deliverable tariffs are the operations to write on the card
                val tariff = tariffGatewayInstance.getDeliverableTariffsAsync(MediaType.Csc).await()

                // onSuccess handles a list that may be null or empty; onFailure ends the NFC
                // session and reports the tariff error unchanged.
                tariff.fold(
                    onSuccess = { operations ->
                        try {
                            // When there is nothing to write, the result is a success with no card
                            // exchange. For example, operations = [] gives Pair(null, NO_WRITING).
                            if (operations.isNullOrEmpty()) {
                                result = Result.success(Pair(null, NfcWritingTypeEnum.NO_WRITING))
                                completionHandler(result)
                                // Ends the coroutine. No Write request is sent in this case.
                                return@async
                            }

                            // askOperationAsync starts its coroutine in the class scope, not in
                            // this block's scope, so runBlocking returns as soon as the request is
                            // launched. It does not wait for the write to finish.
                            runBlocking {
                                val job = coroutineContext[Job]!!

                                askOperationAsync(
                                    activity = activity,
                                    nui = nui,
                                    type = OperationMediaType.Write,
                                    operations = operations
                                ) { r ->

                                    if (r.isFailure) {
                                        // A failure is passed on as it is, with a generic
                                        // exception when the Result somehow holds none.
                                        val exception = r.exceptionOrNull()
                                        result = Result.failure(
                                            exception ?: Exception("Unable to execute the function")
                                        )

                                        completionHandler(result)
                                    } else {
                                        // Pairs the operation report with the writing type that
                                        // getNfcWritingTypeEnumFor derives from the same
                                        // operations. The `?: arrayOf()` fallback is never used
                                        // here, because the emptiness check above has already
                                        // returned on null.
                                        result = Result.success(
                                            Pair(
                                                r.getOrNull(),
                                                getNfcWritingTypeEnumFor(operations ?: arrayOf())
                                            )
                                        )

                                        completionHandler(result)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                    },
                    onFailure = { e ->
                        NfcManager.instance?.onDestroy()
                        result = Result.failure(e)
                        completionHandler(result)
                    }
                )
            } catch (e: Exception) {
                // Covers exceptions from GatewayProvider, the tariff request or the await. These
                // are reported as failures, while exceptions inside the onSuccess branch are only
                // passed to toTreat.
                e.toTreat()
                result = Result.failure(e)
                completionHandler(result)
            }
        }
    }

    /**
     * Opens a server-driven operation in two HTTP steps. First it asks the server for an operation
     * of this type, using the card's serial number and identifier; then it sends a first
     * remoteLoading message built from the response. If the server answers without an error,
     * control passes to remoteLoadingReadAsync, which later calls completionHandler from NFC
     * callbacks. Every other outcome calls completionHandler from this coroutine.
     */
    internal fun askOperationAsync(
        activity: Activity,
        nui: NfcUserInterface,
        type: OperationMediaType,
        operations: Array<PendingOperation>?,
        completionHandler: (Result<OperationMediaResult?>) -> Unit
    ) {
        var result: Result<OperationMediaResult?> =
            Result.failure(Exception("Unable to execute the function"))

        coroutineScope.async(Dispatchers.IO) {

            try {
                // Each link of this chain is a safe call. If RetrofitManager or the gateway is
                // missing, askOperationResult is null and control falls to the error branch, which
                // reports code -1 with an empty label. The identifier falls back to 2 here, while
                // managerMediaDetailsAsync uses 0.
                val askOperationResult = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)
                    ?.getAskOperation(
                        contextWebApiInstance,
                        NfcManager.instance?.serialNumber ?: "",
                        NfcManager.instance?.identifier ?: 2,
                        type, operations
                    )
                    ?.execute()

                // The comparison with true also covers a null response, sending it to the error
                // branch.
                if (askOperationResult?.isSuccessful() == true) {

                    "ASK OPERATION REQUEST SUCCESS".toDebug()

                    val responseBody: MediaOperationParameters? = askOperationResult.body()

                    // An HTTP success without a usable body is reported with the HTTP status. For
                    // example, a 200 response whose operationId is empty becomes an RceException
                    // with ResponseCode 200.
                    if (responseBody == null
                        || responseBody.operationId.isEmpty()
                    ) {
                        val errorCode = ErrorResponseType(
                            exceptionMessageObject = ExceptionMessage(
                                ResponseCode = askOperationResult.raw().code,
                                ResponseLabel = askOperationResult.raw().message ?: ""
                            )
                        )

                        result = Result.failure(RceException(errorResponseType = errorCode))

                        completionHandler(result)

                        return@async
                    }

                    "will do a remote loading operation".toDebug()

                    // The opening message is the fixed CmdPODescriptionType shown here. The
                    // MediaOperationParameters from the first step goes with this call and with
                    // every later round of the same operation.
                    val remoteResult = RetrofitManager.getRetrofitManagerInstance(context)
                        ?.getSalesGateway(contextWebApiInstance)
                        ?.remoteLoading(
                            contextWebApi = contextWebApiInstance,
                            rlMessageClient = rlMessageClientType(
                                CmdPODescriptionType(200, LanguageSpecified.fre, "", "", "", "")
                            ),
                            mediaOperationParameter = responseBody
                        )
                        ?.execute()

                    // if it succeed we will do a remote loading operation
                    if (remoteResult?.isSuccessful() == true) {

                        "remote result success".toDebug()

                        val remoteResponseBody = remoteResult.body()

                        // With a body and no cmdErrorType, the server has accepted the operation,
                        // and its first commands are relayed to the card.
                        if (remoteResponseBody != null
                            && remoteResponseBody.rlMessageServer.cmdErrorType == null
                        ) {

                            "WILL LAUNCH ANOTHER COROUTINE".toDebug()

                            // autoExecute is true only on this first round; the rounds that follow
                            // are started with false. The caller's completionHandler is passed
                            // down unchanged, so the final result comes from the NFC callbacks.
                            remoteLoadingReadAsync(
                                activity = activity,
                                nfcUserInterface = nui,
                                rlMessageServer = remoteResponseBody.rlMessageServer,
                                mediaOperationParameterResult = responseBody,
                                operationMediaType = type,
                                autoExecute = true,
                                completionHandler = completionHandler
                            )

                            // Ends this coroutine while the card exchange goes on in NfcManager's
                            // callbacks.
                            return@async

                        } else {

                            "FAIL TO GET REMOTE RESULT BODY".toDebug()

                            // A body here carries the server's cmdErrorType, whose code and text
                            // are reported; with no body the status of the first request is.
                            val errorCode = ErrorResponseType(
                                exceptionMessageObject = ExceptionMessage(
                                    ResponseCode = remoteResponseBody?.rlMessageServer?.cmdErrorType?.errorCode ?: askOperationResult.raw().code,
                                    ResponseLabel = remoteResponseBody?.rlMessageServer?.cmdErrorType?.text ?: askOperationResult.raw().message ?: ""
                                )
                            )

                            result = Result.failure(RceException(errorResponseType = errorCode))

                            completionHandler(result)
                        }
                    } else {
                        "remote result failure".toDebug()

                        val errorCode = ErrorResponseType(
                            exceptionMessageObject = ExceptionMessage(
                                ResponseCode = askOperationResult.raw().code,
                                ResponseLabel = askOperationResult.raw().message ?: ""
                            )
                        )

                        result = Result.failure(RceException(errorResponseType = errorCode))

                        completionHandler(result)
                    }
                } else {
                    // The error body is parsed twice. Its exceptionMessage field holds a JSON
                    // string, which is parsed again into ExceptionMessage by a Gson that fills
                    // only @Expose fields. With a null or empty error body, Gson returns null and
                    // the fallback below is used.
                    val errorResponseTypeInstance = Gson().fromJson(
                        askOperationResult?.errorBody()?.string(),
                        ErrorResponseType::class.java
                    )

                    if (errorResponseTypeInstance != null && !errorResponseTypeInstance.exceptionMessage.isNullOrEmpty()) {
                        errorResponseTypeInstance.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(errorResponseTypeInstance.exceptionMessage, ExceptionMessage::class.java)
                    }

                    // Uses the parsed server error when it produced an ExceptionMessage; otherwise
                    // it reports the HTTP code and message, or -1 and an empty label when there
                    // was no response at all.
                    result = Result.failure(
                        RceException(
                            errorResponseType = if (errorResponseTypeInstance?.exceptionMessageObject == null) {
                                ErrorResponseType(
                                    exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = askOperationResult?.raw()?.code ?: -1,
                                        ResponseLabel = askOperationResult?.raw()?.message ?: ""
                                    )
                                )
                            } else {
                                errorResponseTypeInstance
                            }
                        )
                    )

                    completionHandler(result)
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are reported as they are, not wrapped in
                // RceException.
                e.toTreat()
                result = Result.failure(e)
                completionHandler(result)
            }
        }
    }

    /**
     * Runs one round of the remote exchange. It sends the server's command APDUs to the card,
     * posts the card's responses back to the server, and then does one of three things: starts
     * another round if the server sends more commands, fetches the operation report if the server
     * ends the communication, or reports a failure. It returns right after calling
     * sendCommandsFor; every result arrives through the NfcOperationsStatus callbacks.
     */
    fun remoteLoadingReadAsync(
        activity: Activity,
        nfcUserInterface: NfcUserInterface,
        rlMessageServer: rlMessageServer,
        mediaOperationParameterResult: MediaOperationParameters,
        operationMediaType: OperationMediaType,
        autoExecute: Boolean,
        completionHandler: (Result<OperationMediaResult?>) -> Unit
    ) {
        var result: Result<OperationMediaResult?> =
            Result.failure(Exception("Unable to execute the function"))

        try {
            // The comparison with false lets a missing NfcManager instance through; only an
            // explicit "not enabled" stops here.
            if (NfcManager.instance?.isNfcEnabledFor(activity) == false) {
                "NFC NOT ENABLED".toDebug()

                val code = NfcStatusCode.NFC_NOT_ACTIVATED
                // The UI is told about the disabled NFC first, then the caller gets the failure.
                nfcUserInterface.onNewStatus(code)
                result = Result.failure(
                    NfcException(nfcStatusCode = code)
                )

                completionHandler(result)
                return
            }

            "WILL SEND COMMANDS".toDebug()

            // A round whose server message carries no command list sends an empty list.
            NfcManager.instance?.sendCommandsFor(
                activity = activity,
                type = operationMediaType,
                nfcUserInterface = nfcUserInterface,
                commandApdu = rlMessageServer.cmdISOCommandType?.capdu ?: arrayListOf(),
                nfcOperationsStatus = object : NfcOperationsStatus {
                    // The network calls in this callback use execute(), so they block the thread
                    // NfcManager calls it on until the server answers.
                    override fun onCommandsSent(responses: ArrayList<rapdu>) {
                        try {
                            "on command sent ${responses.size}".toDebug()

                            // no response was received from the card
                            if (responses.isEmpty()) {
                                // A card that gives no answers is reported as a plain Exception,
                                // not as an RceException carrying an error code.
                                val errorCode = Exception("Operation did fail")
                                result = Result.failure(errorCode)

                                // NfcManager's external-program interfaces are cleared before each
                                // failure is reported, as on the other ends of the exchange below.
                                NfcManager.instance?.clearInterfacesWithExternalProgram()

                                completionHandler(result)

                                return
                            }

                            try {
                                // The card's responses, in the order received, go back with the
                                // same MediaOperationParameters, so the server continues the same
                                // operation.
                                val remoteLoading = CmdISOResponseType(201, responses.toTypedArray())

                                val remoteResult = RetrofitManager.getRetrofitManagerInstance(context)
                                    ?.getSalesGateway(contextWebApiInstance)
                                    ?.remoteLoading(
                                        contextWebApi = contextWebApiInstance,
                                        rlMessageClient = rlMessageClientType(cmdISOResponseType = remoteLoading),
                                        mediaOperationParameter = mediaOperationParameterResult
                                    )
                                    ?.execute()

                                // A null remoteResult means RetrofitManager or the gateway was
                                // missing; that case is reported with code -1 by the fallback
                                // below.
                                if (remoteResult == null || !remoteResult.isSuccessful()) {
                                    val errorResponseTypeInstance = Gson().fromJson(
                                        remoteResult?.errorBody()?.string(),
                                        ErrorResponseType::class.java
                                    )

                                    if (errorResponseTypeInstance != null && !errorResponseTypeInstance.exceptionMessage.isNullOrEmpty()) {
                                        errorResponseTypeInstance.exceptionMessageObject = GsonBuilder()
                                            .setPrettyPrinting()
                                            .excludeFieldsWithoutExposeAnnotation()
                                            .create()
                                            .fromJson(errorResponseTypeInstance.exceptionMessage, ExceptionMessage::class.java)
                                    }

                                    result = Result.failure(
                                        RceException(
                                            errorResponseType = if (errorResponseTypeInstance?.exceptionMessageObject == null) {
                                                ErrorResponseType(
                                                    exceptionMessageObject = ExceptionMessage(
                                                        ResponseCode = remoteResult?.raw()?.code ?: -1,
                                                        ResponseLabel = remoteResult?.raw()?.message ?: ""
                                                    )
                                                )
                                            } else {
                                                errorResponseTypeInstance
                                            }
                                        )
                                    )

                                    NfcManager.instance?.clearInterfacesWithExternalProgram()

                                    completionHandler(result)

                                    return
                                }

                                // Holds only when the successful response has a body. Otherwise
                                // the NullPointerException is caught below and reported as an
                                // RceException wrapping it.
                                val remoteResponseBody = remoteResult.body()!!

                                // continue remote loading read
                                if (remoteResponseBody.rlMessageServer.cmdISOCommandType != null) {
                                    // The next round runs in a new coroutine so that this callback
                                    // can return. Each round in which the server sends commands
                                    // starts exactly one more; the chain ends when a reply has no
                                    // cmdISOCommandType.
                                    coroutineScope.launch(Dispatchers.IO) {
                                        remoteLoadingReadAsync(
                                            activity = activity,
                                            nfcUserInterface = nfcUserInterface,
                                            rlMessageServer = remoteResponseBody.rlMessageServer,
                                            mediaOperationParameterResult = mediaOperationParameterResult,
                                            operationMediaType = operationMediaType,
                                            autoExecute = false,
                                            completionHandler = completionHandler
                                        )
                                    }

                                    // This round ends here; the next round calls
                                    // completionHandler.
                                    return
                                }

                                // A reply with neither commands nor an end-of-communication marker
                                // is treated as an error. For a successful response Retrofit's
                                // errorBody() is null, so Gson returns null and this response's
                                // own HTTP code and message are reported.
                                if (remoteResponseBody.rlMessageServer.cmdCommunicationEndType == null) {
                                    val errorResponseTypeInstance = Gson().fromJson(
                                        remoteResult.errorBody()?.string(),
                                        ErrorResponseType::class.java
                                    )

                                    if (!errorResponseTypeInstance?.exceptionMessage.isNullOrEmpty()) {
                                        errorResponseTypeInstance.exceptionMessageObject = GsonBuilder()
                                            .setPrettyPrinting()
                                            .excludeFieldsWithoutExposeAnnotation()
                                            .create()
                                            .fromJson(errorResponseTypeInstance.exceptionMessage, ExceptionMessage::class.java)
                                    }

                                    result = Result.failure(
                                        RceException(
                                            errorResponseType = if (errorResponseTypeInstance?.exceptionMessageObject != null) {
                                                errorResponseTypeInstance
                                            } else {
                                                ErrorResponseType(
                                                    exceptionMessageObject = ExceptionMessage(
                                                        ResponseCode = remoteResult.raw().code,
                                                        ResponseLabel = remoteResult.raw().message ?: ""
                                                    )
                                                )
                                            }
                                        )
                                    )

                                    NfcManager.instance?.clearInterfacesWithExternalProgram()

                                    completionHandler(result)

                                    return
                                }

                                // remote loading is finished
                                NfcManager.instance?.clearInterfacesWithExternalProgram()

                                // The report request uses the same parameters and operation type
                                // as the exchange.
                                val readOperation = RetrofitManager.getRetrofitManagerInstance(context)
                                    ?.getSalesGateway(contextWebApiInstance)
                                    ?.getOperationReport(
                                        contextWebApiInstance,
                                        mediaOperationParameterResult,
                                        operationMediaType
                                    )

                                val ariResponse = readOperation?.execute()

                                // Errors from the report request carry only the HTTP status, or -1
                                // with an empty label when there was no response; the error body
                                // is not parsed here.
                                if (ariResponse == null
                                    || !ariResponse.isSuccessful()
                                    || ariResponse.body() == null
                                ) {
                                    val errorCode = ErrorResponseType(
                                        exceptionMessageObject = ExceptionMessage(
                                            ResponseCode = ariResponse?.raw()?.code ?: -1,
                                            ResponseLabel = ariResponse?.raw()?.message ?: ""
                                        )
                                    )

                                    result = Result.failure(RceException(errorResponseType = errorCode))

                                    completionHandler(result)

                                    return
                                }

                                // Stores the serial number from the report, or an empty string if
                                // there is none, so later requests such as
                                // managerMediaDetailsAsync send it.
                                NfcManager.instance?.apply {
                                    serialNumber = ariResponse.body()?.serialNumber ?: ""
                                }
                                // The body was checked for null above, so the `!!` cannot fail
                                // here.
                                result = Result.success(ariResponse.body()!!)
                                completionHandler(result)
                            } catch (e: Exception) {
                                // Any exception during this round is wrapped in an RceException
                                // carrying the exception, unlike the plain failures reported
                                // elsewhere in this class.
                                e.toTreat()
                                result = Result.failure(
                                    RceException(errorResponseType = ErrorResponseType(exception = e))
                                )
                                NfcManager.instance?.clearInterfacesWithExternalProgram()
                                completionHandler(result)
                            }
                        } catch (e: Exception) {
                            // Catches only exceptions raised outside the inner try, such as from
                            // logging, and passes them to toTreat.
                            e.toTreat()
                        }
                    }

                    // A failure that NfcManager reports is passed to the caller as a plain
                    // Exception after the interfaces are cleared.
                    override fun onOperationFailed() {
                        try {
                            "on operation failed".toDebug()

                            val errorCode = Exception("Operation did fail")
                            result = Result.failure(errorCode)

                            NfcManager.instance?.clearInterfacesWithExternalProgram()

                            completionHandler(result)
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                    }
                },
                autoExecute = autoExecute
            )
        } catch (e: Exception) {
            // Exceptions thrown while checking NFC or starting sendCommandsFor end up here, and
            // the interfaces are cleared.
            e.toTreat()
            result = Result.failure(e)
            NfcManager.instance?.clearInterfacesWithExternalProgram()
        }

        "on end of function remoteLoadingReadAsync".toDebug()
    }

    /**
     * Requests the manager media details for the card's serial number and identifier, falling back
     * to an empty string and 0. The Deferred always completes with a Result because every
     * exception is caught inside.
     */
    override suspend fun managerMediaDetailsAsync(): Deferred<Result<MediaManager?>> {
        var result: Result<MediaManager?> =
            Result.failure(Exception("Unable to execute the function"))

        return coroutineScope.async(Dispatchers.IO) {
            try {
                val managerMediaResult = RetrofitManager.getRetrofitManagerInstance(context)
                    ?.getSalesGateway(contextWebApiInstance)
                    ?.getManagerMediaDetails(
                        contextWebApi = contextWebApiInstance,
                        mediaSerialNumber = NfcManager.instance?.serialNumber ?: "",
                        mediaUnicityId = NfcManager.instance?.identifier ?: 0
                    )
                    ?.execute()

                if (managerMediaResult?.isSuccessful() == true) {
                    // A success with no body is still a success, holding null.
                    result = Result.success(managerMediaResult.body())
                } else {
                    // Parses the error the same two-level way as in askOperationAsync; when
                    // nothing can be parsed, it falls back to the HTTP code, or -1.
                    val errorResponseTypeInstance = Gson().fromJson(
                        managerMediaResult?.errorBody()?.string(),
                        ErrorResponseType::class.java
                    )

                    if (errorResponseTypeInstance != null && !errorResponseTypeInstance.exceptionMessage.isNullOrEmpty()) {
                        errorResponseTypeInstance.exceptionMessageObject = GsonBuilder()
                            .setPrettyPrinting()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create()
                            .fromJson(errorResponseTypeInstance.exceptionMessage, ExceptionMessage::class.java)
                    }

                    result = Result.failure(
                        RceException(
                            errorResponseType = if (errorResponseTypeInstance?.exceptionMessageObject == null) {
                                ErrorResponseType(
                                    exceptionMessageObject = ExceptionMessage(
                                        ResponseCode = managerMediaResult?.raw()?.code ?: -1,
                                        ResponseLabel = managerMediaResult?.raw()?.message ?: ""
                                    )
                                )
                            } else {
                                errorResponseTypeInstance
                            }
                        )
                    )
                }
            } catch (e: Exception) {
                // The inner try keeps a failure inside toTreat from escaping the coroutine, so the
                // Deferred still completes with a failure.
                try {
                    e.toTreat()
                    result = Result.failure(e)
                } catch (e: Exception) {
                    e.toTreat()
                    result = Result.failure(e)
                }
            }

            // This last expression is the value of the Deferred that callers await.
            result
        }
    }
}

/*
 * Runs one NFC exchange session at a time for the process, through the singleton made by
 * initialize. sendCommandsFor stores the caller's listeners and commands, then either sends them
 * to the card already connected or turns on reader mode and waits. onTagDiscovered connects the
 * tag over IsoDep, onCardConnected probes it with the configured selection commands and keeps it,
 * and sendPendingCommands sends the list in order and reports the answers or a failure. onDestroy
 * closes the card, disables reader mode and drops the listeners, and onCreate calls it to start
 * clean.
 */
package eu.zensarel.rceandroidlibrary.library.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import apdu.ApduRequest as capdu
import apdu.ApduResponse as rapdu
import eu.zensarel.rceandroidlibrary.library.extensions.ByteArrayExtensionKt
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcOperationsStatus
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcStatusCode

/**
 * [library] The NFC session with the card: waits for a card in reader mode, checks that it holds a
 * compatible application, then sends it the commands of the remote loading server and hands back
 * its answers. A session runs from onCreate to onDestroy; the card's serial number and identifier
 * are kept for the requests made meanwhile.
 */
class NfcManager private constructor(private val context: Context) {

    /**
     * Only onCreate resets these two fields, not onDestroy, so they outlive a closed card until
     * the next session starts.
     */
    var serialNumber: String = ""
    var identifier: Int = 0

    /** The card in the field: sends one APDU and returns the card's answer. */
    private var transceive: ((ByteArray) -> ByteArray)? = null
    /**
     * Set together with transceive when a card is accepted; a non-null transceive is what marks a
     * card as connected.
     */
    private var closeCard: (() -> Unit)? = null
    /**
     * Commands waiting for a card; sendPendingCommands takes and clears the list, so each list is
     * sent at most once.
     */
    private var pendingCommands: ArrayList<capdu>? = null
    private var nfcOperationsStatus: NfcOperationsStatus? = null
    private var nfcUserInterface: NfcUserInterface? = null
    /**
     * When sending, Write shows WRITING_TO_CARD, and every other type shows CONNECTED_TO_CARD.
     */
    private var operationType: OperationMediaType = OperationMediaType.Read
    /**
     * Kept so onDestroy disables reader mode on the same activity that enabled it.
     */
    private var readerActivity: Activity? = null

    fun onCreate() {
        // Tears down any previous session first, so a leftover card or reader mode is released
        // before the fields are reset.
        onDestroy()
        serialNumber = ""
        identifier = 0
    }

    fun onDestroy() {
        try {
            // Closing can throw when the tag has already left the field; the error is only
            // treated, so the rest of the teardown still runs.
            closeCard?.invoke()
        } catch (e: Exception) {
            e.toTreat()
        }
        // With transceive cleared, the next sendCommandsFor enables reader mode again instead of
        // reusing a card.
        transceive = null
        closeCard = null
        pendingCommands = null
        readerActivity?.let { activity ->
            try {
                NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
            } catch (e: Exception) {
                e.toTreat()
            }
        }
        readerActivity = null
        clearInterfacesWithExternalProgram()
    }

    fun clearInterfacesWithExternalProgram() {
        nfcOperationsStatus = null
        nfcUserInterface = null
    }

    /**
     * A device without NFC gives a null adapter and therefore false, as does any exception.
     */
    fun isNfcEnabledFor(activity: Activity): Boolean = try {
        NfcAdapter.getDefaultAdapter(activity)?.isEnabled == true
    } catch (e: Exception) {
        false
    }

    /**
     * Sends the commands to the card of this session, or to the next card presented when none is
     * connected yet; the answers, in the order of the commands, go to nfcOperationsStatus.
     */
    fun sendCommandsFor(
        activity: Activity,
        type: OperationMediaType,
        nfcUserInterface: NfcUserInterface,
        commandApdu: ArrayList<capdu>,
        nfcOperationsStatus: NfcOperationsStatus,
        autoExecute: Boolean = true
    ) {
        this.nfcUserInterface = nfcUserInterface
        this.nfcOperationsStatus = NfcOperationsStatusWrapper(nfcOperationsStatus)
        this.operationType = type
        // Replaces any list not yet sent, so only the latest call's commands reach the card.
        pendingCommands = commandApdu
        // With autoExecute false, nothing is sent unless a card is already connected; the list
        // then waits for a later onCardConnected call, and reader mode is not enabled.
        if (transceive != null || !autoExecute) {
            // A later round of the exchange goes to the card already connected.
            sendPendingCommands()
            return
        }
        nfcUserInterface.onNewStatus(NfcStatusCode.SEARCHING_FOR_CARD)
        readerActivity = activity
        try {
            // Polls for NFC-A and NFC-B tags and skips the NDEF check, so each tag goes straight
            // to onTagDiscovered; without an adapter the call is skipped.
            NfcAdapter.getDefaultAdapter(activity)?.enableReaderMode(
                activity,
                { tag -> onTagDiscovered(tag) },
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                null
            )
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    /** A tag from the reader mode of the device. */
    fun onTagDiscovered(tag: Tag) {
        val isoDep = IsoDep.get(tag)
        // Tags without ISO-DEP cannot take APDUs, so they are reported as incompatible.
        if (isoDep == null) {
            incompatibleCard()
            return
        }
        try {
            isoDep.connect()
            // Each exchange is limited to 5000 ms; a slower card makes transceive throw, and
            // sendPendingCommands reports that as a failed operation.
            isoDep.timeout = 5000
            // Passes bound references to the connection, so onCardConnected needs only a way to
            // send bytes and a way to close.
            onCardConnected(isoDep::transceive, isoDep::close)
        } catch (e: Exception) {
            e.toTreat()
            // A tag lost while connecting is reported in the same way as a tag without ISO-DEP.
            incompatibleCard()
        }
    }

    /**
     * A connected card: kept for the session if one of the library's applications answers its
     * selection, then sent the pending commands.
     */
    fun onCardConnected(transceive: (ByteArray) -> ByteArray, close: () -> Unit) {
        // Tries the configured selection commands in turn and stops at the first success, because
        // any stops on true; a command that throws counts as a miss.
        val compatible = GlobalConfigKt.getCheckIfTagIsCompatibleCommands().any { select ->
            try {
                isSuccess(transceive(select))
            } catch (e: Exception) {
                e.toTreat()
                false
            }
        }
        if (!compatible) {
            try {
                // The rejected card is never stored, so onDestroy could not close it; it has to be
                // closed here.
                close()
            } catch (e: Exception) {
                e.toTreat()
            }
            incompatibleCard()
            return
        }
        // The card stays stored for later rounds of sendCommandsFor until onDestroy or a failed
        // send clears it.
        this.transceive = transceive
        this.closeCard = close
        sendPendingCommands()
    }

    private fun sendPendingCommands() {
        // Both a waiting list and a card are needed, so whichever arrives second triggers the
        // send.
        val commands = pendingCommands ?: return
        val card = transceive ?: return
        // The list is cleared before sending, so it is consumed once even if a listener queues a
        // new list afterwards.
        pendingCommands = null
        nfcUserInterface?.onNewStatus(
            if (operationType == OperationMediaType.Write) NfcStatusCode.WRITING_TO_CARD else NfcStatusCode.CONNECTED_TO_CARD
        )
        val responses = ArrayList<rapdu>()
        try {
            for (command in commands) {
                // Command values are hex strings converted to bytes here, and each answer is
                // turned back into hex for its response.
                val answer = card(hexToBytes(command.value))
                val response = rapdu(command.id, ByteArrayExtensionKt.toHexString(answer), command)
                // Links each command to its response in place, so the caller's command objects
                // carry the answers as well.
                command.linkedResponse = response
                responses.add(response)
            }
        } catch (e: Exception) {
            // The card left the field: the answers received so far are not a complete round.
            e.toTreat()
            // Forgetting the card makes the next sendCommandsFor wait for a card through reader
            // mode again; closeCard still holds the card until onDestroy.
            transceive = null
            nfcOperationsStatus?.onOperationFailed()
            return
        }
        // Responses are reported only after the whole list has succeeded, and always in command
        // order.
        nfcOperationsStatus?.onCommandsSent(responses)
    }

    private fun incompatibleCard() {
        nfcUserInterface?.onNewStatus(NfcStatusCode.NFC_INCOMPATIBLE_CARD)
        nfcOperationsStatus?.onOperationFailed()
    }

    /**
     * Success means the last two bytes are 0x90 0x00, as in an answer ending 90 00; an answer
     * shorter than two bytes fails.
     */
    private fun isSuccess(answer: ByteArray): Boolean =
        answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0.toByte()

    /**
     * Takes two hex digits per byte, so 00A4 gives 0x00 and 0xA4. An odd trailing digit is
     * dropped, and a non-hex digit throws, which sendPendingCommands handles like any failed send.
     */
    private fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    companion object {
        /** The session of the process, once initialize has run. */
        @get:JvmName("instanceOrNull")
        var instance: NfcManager? = null
            private set

        /**
         * Java-facing getter that returns null until initialize has run.
         */
        @JvmStatic
        fun getInstance(): NfcManager? = instance

        /**
         * Returns the existing session when there is one, so later contexts are ignored; only the
         * application context is stored, so the singleton holds no activity.
         */
        @JvmStatic
        fun initialize(context: Context): NfcManager =
            instance ?: NfcManager(context.applicationContext).also { instance = it }
    }
}

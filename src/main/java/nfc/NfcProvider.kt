/*
 * Bridges the EMV parser's IProvider calls to one IsoDep tag, which the caller connects and
 * assigns before any read.
 */
package nfc

import android.nfc.tech.IsoDep
import com.github.devnied.emvnfccard.exception.CommunicationException
import com.github.devnied.emvnfccard.parser.IProvider
import java.io.IOException

/** Carries the EMV reader's commands over the connected IsoDep channel of the card. */
class NfcProvider : IProvider {
    /**
     * Until it is assigned, both methods throw.
     */
    lateinit var isoDep: IsoDep

    override fun transceive(command: ByteArray): ByteArray {
        try {
            return isoDep.transceive(command)
        } catch (e: IOException) {
            // An I/O failure becomes the parser's CommunicationException, which keeps only the
            // message.
            throw CommunicationException(e.message)
        }
    }

    /** The card's answer to select: historical bytes (type A) or higher-layer response (type B). */
    override fun getAt(): ByteArray? = isoDep.historicalBytes ?: isoDep.hiLayerResponse
}

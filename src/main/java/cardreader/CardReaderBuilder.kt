/*
 * Builds an emvnfccard EmvTemplate from the builder's provider and a contactless config, then
 * wraps it in a CardReader that maps the parsed card into an AccountRecord. build reads provider
 * at call time, so it must be assigned first. Assigning a new provider later does not reach a
 * reader that was already built.
 */
package cardreader

import app.model.AccountRecord
import app.model.NamedDate
import app.model.NamedDateRecord
import com.github.devnied.emvnfccard.model.EmvTrack1
import com.github.devnied.emvnfccard.model.EmvTrack2
import com.github.devnied.emvnfccard.parser.EmvTemplate
import com.github.devnied.emvnfccard.parser.IProvider
import java.io.IOException

/**
 * Sets up an EMV card read (emvnfccard) over a provider's open channel. Mode 0 reads the card's
 * number and expiry only; any other mode also reads the transaction log.
 */
class CardReaderBuilder(private val mode: Int) {
    var provider: IProvider? = null

    fun build(): CardReader {
        val config = EmvTemplate.Config().setContactLess(true).setReadTransactions(mode != 0)
        return CardReader(EmvTemplate.Builder().setProvider(provider).setConfig(config).build())
    }

    /** One read of the card on the provider's channel. */
    class CardReader(private val template: EmvTemplate) {
        /** The card's track 2 record as the primary one and track 1 as the secondary one. */
        @Throws(IOException::class)
        fun readCard(): AccountRecord? {
            // A null card from the template yields null. Otherwise a record is returned even when
            // neither track was found, with both entries left unset.
            val card = template.readEmvCard() ?: return null
            val record = AccountRecord()
            card.track2?.let { record.primary = toRecord(it) }
            card.track1?.let { record.secondary = toNamedDate(it) }
            return record
        }

        /**
         * Both tracks copy the same two values, card number and expiry, into different record
         * types.
         */
        private fun toRecord(track: EmvTrack2) = NamedDateRecord().apply { name = track.cardNumber; date = track.expireDate }

        private fun toNamedDate(track: EmvTrack1) = NamedDate().apply { name = track.cardNumber; date = track.expireDate }
    }
}

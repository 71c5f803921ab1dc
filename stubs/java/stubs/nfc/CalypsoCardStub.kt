package stubs.nfc

/**
 * Stand-in for a contactless Calypso transport card (the device behind android.nfc.tech.IsoDep):
 * it keeps the card's state (its applications, serial number and record files) and answers the
 * ISO 7816-4 commands sent to it like a card does. Present it to the library's NFC session with
 * NfcManager.onCardConnected(card::transceive, card::close).
 *
 * Commands: SELECT by name (00 A4 04 00), SELECT by LID (A4 08), READ RECORD (B2), UPDATE RECORD
 * (DC) and APPEND RECORD (E2), class 00 or 94; a record file is addressed by its SFI in P2.
 */
class CalypsoCardStub(
    val serialNumber: ByteArray,
    private val applications: List<ByteArray>,
    /** Record files by SFI; record 1 is index 0. */
    val files: MutableMap<Int, MutableList<ByteArray>>
) {
    var connected = true
        private set
    private var selected: ByteArray? = null

    fun close() {
        connected = false
    }

    fun transceive(apdu: ByteArray): ByteArray {
        if (!connected) throw java.io.IOException("Tag was lost.")
        if (apdu.size < 4) return sw(0x6700)
        val ins = apdu[1].toInt() and 0xFF
        val p1 = apdu[2].toInt() and 0xFF
        val p2 = apdu[3].toInt() and 0xFF
        val length = if (apdu.size > 5) apdu[4].toInt() and 0xFF else 0
        if (5 + length > apdu.size) return sw(0x6700)
        val data = apdu.copyOfRange(minOf(5, apdu.size), 5 + length)
        return when (ins) {
            // Any LID gets 9000 once an application is selected; a card answers only for files it
            // holds.
            0xA4 -> if (p1 == 0x04) selectApplication(data) else if (selected != null) sw(0x9000) else sw(0x6A82)
            0xB2 -> readRecord(p1, p2)
            0xDC -> writeRecord(p1, p2, data, append = false)
            0xE2 -> writeRecord(1, p2, data, append = true)
            else -> sw(0x6D00)
        }
    }

    private fun selectApplication(name: ByteArray): ByteArray {
        val wanted = name.dropLastWhile { it == 0.toByte() }.toByteArray()
        val aid = applications.firstOrNull { app ->
            wanted.size <= app.size && app.copyOf(wanted.size).contentEquals(wanted)
        } ?: return sw(0x6A82)
        selected = aid
        // FCI: the AID, then the application serial number (tag C7) in the proprietary template.
        val serial = byteArrayOf(0xC7.toByte(), serialNumber.size.toByte()) + serialNumber
        val discretionary = byteArrayOf(0xBF.toByte(), 0x0C, serial.size.toByte()) + serial
        val proprietary = byteArrayOf(0xA5.toByte(), discretionary.size.toByte()) + discretionary
        val name84 = byteArrayOf(0x84.toByte(), aid.size.toByte()) + aid
        val body = name84 + proprietary
        return byteArrayOf(0x6F, body.size.toByte()) + body + sw(0x9000)
    }

    private fun readRecord(record: Int, p2: Int): ByteArray {
        if (selected == null) return sw(0x6985)
        val file = files[p2 shr 3] ?: return sw(0x6A82)
        val content = file.getOrNull(record - 1) ?: return sw(0x6A83)
        return content + sw(0x9000)
    }

    private fun writeRecord(record: Int, p2: Int, data: ByteArray, append: Boolean): ByteArray {
        if (selected == null) return sw(0x6985)
        // A missing SFI is made here; a card answers 6A82 when writing to an absent file.
        val file = files.getOrPut(p2 shr 3) { mutableListOf() }
        when {
            // Records pile up without bound; a card's cyclic file keeps a fixed count and drops
            // the oldest.
            append -> file.add(0, data)
            record - 1 < file.size -> file[record - 1] = data
            record - 1 == file.size -> file.add(data)
            else -> return sw(0x6A83)
        }
        return sw(0x9000)
    }

    private fun sw(word: Int) = byteArrayOf((word shr 8).toByte(), word.toByte())
}

package app.apdu

import app.nfc.CardOperationStatus

/** Reply of the secure element to one APDU (SecureElementService.transmitApdu): how the exchange went and its data (hex). */
class ApduResponse @JvmOverloads constructor(
    @JvmField var status: CardOperationStatus? = null,
    @JvmField var data: String = ""
)

package app.apdu;

import app.nfc.CardOperationStatus;

/** Answer of the secure element to one APDU: its data as hex and the operation's status. */
public class ApduResponse {
    public String data = "";
    public CardOperationStatus status = CardOperationStatus.UNKNOWN_ERROR;
}

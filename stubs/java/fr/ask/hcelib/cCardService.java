// Stand-in for the card emulation service of the software secure element library (fr.ask.hcelib,
// not served by any registry), the component for which the HCE pass library registers its AIDs
// (registerAIDByApplication): it hands each command APDU from the reader to the SSE and answers
// with the SSE's response.
package fr.ask.hcelib;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

public class cCardService extends HostApduService {
    private cInterfaceSSE sse;

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        if (sse == null) {
            sse = new cInterfaceSSE(this);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : commandApdu) {
            hex.append(String.format("%02X", b));
        }
        String rpdu = sse.SendReceive_APDU(hex.toString()).RPDU;
        byte[] answer = new byte[rpdu.length() / 2];
        for (int i = 0; i < answer.length; i++) {
            answer[i] = (byte) Integer.parseInt(rpdu.substring(2 * i, 2 * i + 2), 16);
        }
        return answer;
    }

    @Override
    public void onDeactivated(int reason) {
    }
}

/*
 * Builds the byte strings of a challenge exchange from a sequence counter kept through DialogUtils
 * and from fresh SecureRandom bytes. With protocol 0, buildPoChallenge creates a new 16-byte
 * challenge and saves the lowered counter, the time and the challenge as hex in SecurePrefs; any
 * other protocol replays the stored challenge, so a replay only returns data once a challenge has
 * been stored. buildChallengeResponse lowers the same counter and returns it followed by one or
 * five random bytes, depending on the protocol.
 */
package app.maptoken;

import android.content.Context;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import text.PadUtils;

import android.content.SharedPreferences;

import utils.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PoChallenge {

    public static byte[] buildPoChallenge(int protocol, Context context){

        SharedPreferences ignoredPrefs = SecurePrefs.prefs;
        byte[] buffer = new byte[0];

        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());

            String lastPoChallengeDateTimeString = SecurePrefs.getString("LastPoChallengeDateTime", null);
            Date lastPoChallengeDateTime = null;

            if(lastPoChallengeDateTimeString != null) {
                try {
                    lastPoChallengeDateTime = dateFormat.parse(lastPoChallengeDateTimeString);
                } catch (ParseException ignore) {
                    ExceptionExtensionKt.toTreat(ignore);
                }
                Date currentDateTime = new Date();
                if(lastPoChallengeDateTime != null) {
                    long difference = currentDateTime.getTime() - lastPoChallengeDateTime.getTime();
                    TimeUnit.MILLISECONDS.toMinutes(difference);
                }
            }

            String storedPOChallenge = SecurePrefs.getString("POChallenge", null);

            if (protocol == 0) {
                buffer = new byte[16];
                ByteBuffer bb = ByteBuffer.wrap(buffer);
                // The counter is decremented, never below zero, and the value is saved back, so each
                // protocol 0 call lowers it by one until it reaches zero.
                int sn1 = Math.max(0, DialogUtils.getSequenceCounter(context) - 1);

                // The counter becomes six hex digits, left-padded with zeros through PadUtils, and
                // then three bytes: 10 gives "A", then "00000A", then 00 00 0A, which together
                // with the 13 random bytes fills the 16-byte buffer.
                String asciiSequence = Integer.toHexString(sn1).toUpperCase();

                asciiSequence = PadUtils.padLeft(6, asciiSequence, "0");

                byte[] asciiBytes = HexUtils.hexToBytes(asciiSequence);
                bb.put(asciiBytes);

                byte[] random = new byte[13];

                SecureRandom sRand = new SecureRandom();
                sRand.nextBytes(random);
                bb.put(random);

                // Register Challenge Date and Time
                SecurePrefs.putString("LastPoChallengeDateTime", dateFormat.format(new Date()));

                DialogUtils.setSequenceCounter(sn1, context);
                SecurePrefs.putString("POChallenge", HexUtils.bytesToHex(buffer));

            } else {
                    // If no challenge is stored, hexToBytes gets null and returns an empty array.
                    buffer = HexUtils.hexToBytes(storedPOChallenge);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            buffer = new byte[0];
        }

        return buffer;
    }

    public static byte[] buildChallengeResponse(Context context, int protocol) throws IOException {

        ByteArrayOutputStream resp = new ByteArrayOutputStream();

        SecurePrefs.init(context);

        int sn1 = DialogUtils.getSequenceCounter(context);

        // Like buildPoChallenge, this keeps the counter from going below zero.
        if(sn1 != 0) {
            sn1 = sn1 - 1;
        }

        String asciiSequence = Integer.toHexString(sn1).toUpperCase();

        asciiSequence = PadUtils.padLeft(6, asciiSequence, "0");
        // The lowered counter is saved before the response is built, so the next call starts from
        // it.
        DialogUtils.setSequenceCounter(sn1, context);

        resp.write(HexUtils.hexToBytes(asciiSequence));

        byte[] msgChallengeData = new byte[]{};

        // Protocols 0 and 1 add one random byte and protocol 2 adds five, giving 4 or 8 bytes in
        // all; any other protocol leaves the array empty, so only the three sequence bytes are
        // returned.
        if (protocol == 0 || protocol == 1) {
            msgChallengeData = new byte[1];
        } else if (protocol == 2) {
            msgChallengeData = new byte[5];
        }

        SecureRandom sRand = new SecureRandom();
        sRand.nextBytes(msgChallengeData);

        resp.write(msgChallengeData);


        return resp.toByteArray();
    }
}

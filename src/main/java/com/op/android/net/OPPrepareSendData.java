/*
 * Static builders of the gateway calls' form maps. Each public method starts from a base map,
 * either order() for a payment or alias() for the alias gateway, or builds its own for the order
 * check. It then adds card fields with putCard or putDebit and passes the map to sign. The map
 * sign returns is a new one: its keys are upper-cased, empty values are gone and SHASIGN is added,
 * so callers must send that result. The alias payment variants turn a missing SHA-1 into an
 * unchecked exception.
 */
package com.op.android.net;

import android.content.Context;

import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.utils.OPConstants;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the form parameters of the gateway calls (order request, alias gateway, order query),
 * each signed with SHASIGN: the upper-cased parameter names in alphabetical order, every non-empty
 * "NAME=value" followed by the SHA passphrase, hashed with SHA-1 and written in upper-case hex.
 */
public class OPPrepareSendData {

    /**
     * Only static methods; no instances.
     */
    private OPPrepareSendData() {
    }

    public static HashMap<String, String> prepareNewPaymentCreditCard(OPPayData data, OPCredentials cred,
            Context context, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        HashMap<String, String> map = order(data, cred);
        // Full card data, including the CVC.
        putCard(map, data.getCard(), true);
        return sign(map, cred, charset);
    }

    public static HashMap<String, String> prepareNewPaymentDebitCard(OPPayData data, OPCredentials cred,
            Context context, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        HashMap<String, String> map = order(data, cred);
        putDebit(map, data.getCard());
        return sign(map, cred, charset);
    }

    /** The stored card is used by its alias; a card number the user changed is sent with it. */
    public static HashMap<String, String> prepareAliasPaymentCreditCard(OPPayData data, OPCredentials cred,
            Context context, String charset, boolean cardNumberChanged) throws UnsupportedEncodingException {
        // Uses the order parameters, so the user credentials and amount are sent along with the
        // ALIAS.
        HashMap<String, String> map = order(data, cred);
        map.put("ALIAS", data.getCard().getAlias());
        if (cardNumberChanged) {
            putCard(map, data.getCard(), true);
        } else {
            // Without a changed number, only the alias and the CVC identify the card.
            map.put("CVC", data.getCard().getCVC());
        }
        return signUnchecked(map, cred, charset);
    }

    public static HashMap<String, String> prepareAliasPaymentDebitCard(OPPayData data, OPCredentials cred,
            Context context, String charset, boolean cardNumberChanged) throws UnsupportedEncodingException {
        HashMap<String, String> map = order(data, cred);
        map.put("ALIAS", data.getCard().getAlias());
        // An unchanged debit card is sent by its alias alone, with no card fields.
        if (cardNumberChanged) {
            putDebit(map, data.getCard());
        }
        return signUnchecked(map, cred, charset);
    }

    public static HashMap<String, String> prepareNewAliasCreditCard(OPPayData data, OPCredentials cred,
            Context context, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // No user id, password, amount or currency here; the alias request carries only the
        // merchant id, order id, two return URLs and any existing alias.
        HashMap<String, String> map = alias(data, cred);
        putCard(map, data.getCard(), true);
        return sign(map, cred, charset);
    }

    public static HashMap<String, String> prepareNewAliasDebitCard(OPPayData data, OPCredentials cred,
            Context context, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        HashMap<String, String> map = alias(data, cred);
        putDebit(map, data.getCard());
        return sign(map, cred, charset);
    }

    public static HashMap<String, String> prepareCheckPayment(OPPayData data, String reference, OPCredentials cred,
            Context context, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PSPID", cred.getPSPID());
        map.put("USERID", cred.getUSERID());
        map.put("PSWD", cred.getPassword());
        // The gateway's payment reference plus the order id name the payment to query; it is
        // signed like the others.
        map.put("PAYID", reference);
        map.put("ORDERID", data.getOrderId());
        return sign(map, cred, charset);
    }

    private static HashMap<String, String> order(OPPayData data, OPCredentials cred) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PSPID", cred.getPSPID());
        map.put("USERID", cred.getUSERID());
        map.put("PSWD", cred.getPassword());
        map.put("ORDERID", data.getOrderId());
        map.put("AMOUNT", data.getAmountString());
        map.put("CURRENCY", data.getCurrency());
        // Every order asks for 3-D Secure, shown in the main window, with the three return URLs.
        map.put("FLAG3D", "Y");
        map.put("WIN3DS", "MAINW");
        map.put("ACCEPTURL", OPConstants.ACCEPTURL);
        map.put("DECLINEURL", OPConstants.DECLINEURL);
        map.put("EXCEPTIONURL", OPConstants.EXCEPTIONURL);
        return map;
    }

    private static HashMap<String, String> alias(OPPayData data, OPCredentials cred) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PSPID", cred.getPSPID());
        map.put("ORDERID", data.getOrderId());
        map.put("ACCEPTURL", OPConstants.ACCEPTURL);
        map.put("EXCEPTIONURL", OPConstants.EXCEPTIONURL);
        // A card without an alias simply omits ALIAS.
        if (data.getCard().getAlias() != null) {
            map.put("ALIAS", data.getCard().getAlias());
        }
        return map;
    }

    /**
     * Every caller here passes true.
     */
    private static void putCard(Map<String, String> map, OPCardPrototype card, boolean withCvc) {
        map.put("CARDNO", card.getCardNumber());
        map.put("ED", card.getExpiryDate());
        map.put("CN", card.getCardHolder());
        // A missing brand is stored as null, which sign later drops.
        map.put("BRAND", card.getBrand() == null ? null : card.getBrand().toString());
        if (withCvc) {
            map.put("CVC", card.getCVC());
        }
    }

    private static void putDebit(Map<String, String> map, OPCardPrototype card) {
        // Debit cards send the concatenated number, the payment method and the owner's address,
        // but no expiry date or CVC.
        map.put("CARDNO", card.getCatenatedCardNumber());
        map.put("CN", card.getCardHolder());
        map.put("PM", card.getPaymentType().toString());
        map.put("BRAND", card.getBrand() == null ? null : card.getBrand().toString());
        map.put("OWNERADDRESS", card.getAddress());
        map.put("OWNERZIP", card.getZip());
        map.put("OWNERTOWN", card.getCity());
    }

    private static HashMap<String, String> signUnchecked(HashMap<String, String> map, OPCredentials cred,
            String charset) throws UnsupportedEncodingException {
        // Lets the alias methods declare only UnsupportedEncodingException.
        try {
            return sign(map, cred, charset);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds SHASIGN; empty values are dropped from the map and from the signature. */
    static HashMap<String, String> sign(HashMap<String, String> map, OPCredentials cred, String charset)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Null and empty values are skipped, so they appear neither in the signed string nor
            // in the result.
            if (e.getValue() != null && e.getValue().length() > 0) {
                // Keys are upper-cased before the TreeMap sorts them; two keys differing only in
                // case keep the later value.
                sorted.put(e.getKey().toUpperCase(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // The passphrase follows every pair, e.g. "AMOUNT=100" + passphrase + "CURRENCY=EUR" +
            // passphrase, in alphabetical key order.
            sb.append(e.getKey()).append('=').append(e.getValue()).append(cred.getPassphrase());
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                sb.toString().getBytes(charset == null || charset.length() == 0 ? "UTF-8" : charset));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Formatter adds 256 to negative bytes, so each byte gives two digits and the 20-byte
            // digest gives 40.
            hex.append(String.format("%02X", b));
        }
        // Built from the filtered, upper-cased map, not from the input map, which stays unchanged.
        HashMap<String, String> result = new HashMap<String, String>(sorted);
        result.put("SHASIGN", hex.toString());
        return result;
    }
}

/*
 * Robolectric tests for the card payment SDK hosted in a bare AppCompatActivity. Each test builds
 * its own form token and points prefix 69 at apiHost through the payment.endpoints system
 * property. It then starts a session on PaymentSdkComponent and drives the selector, card form,
 * test-card popup, expiry picker, 3-D Secure page and NFC reading. The listener records answers
 * and errors for the assertions. The @Before hook clears the SDK's static session so a new one can
 * start. Tests that talk to a PaymentServerStub set apiHost and the default socket factory before
 * opening the form and stop the server in finally.
 */
package eu.zensarel.nfcniceticket.paymentlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.datepicker.CalendarPickerDialogFragment;
import app.datepicker.GooglePayFragment;
import app.datepicker.PaymentDialogFragment;
import app.datepicker.PaymentSelectorFragment;
import app.payment3.JavascriptBridge;
import app.payment6.PaymentSdkComponent;

import cards.pay.paycardsrecognizer.sdk.Card;

import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.manager.WebManager;
import com.ixleria.stub.PaymentServerStub;

import eu.zensarel.nfcniceticket.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.time.Duration;

import javax.net.ssl.HttpsURLConnection;

import installments.PickerRenderer;

import lyra.callback.PaymentListener;
import lyra.callback.PaymentRequest;

import org.json.JSONObject;
import state.PaymentMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/** The card payment SDK as the app starts it with a form token: method selection, card form, test cards. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentSdkTest {

    /**
     * Filled only by the listener below. Fresh lists come with each test instance, so results
     * never carry over between tests.
     */
    private final List<LyraException> errors = new ArrayList<>();
    private final List<PaymentRequest> answers = new ArrayList<>();
    /**
     * Kept by onError so a test can read the refusal that came with the final error.
     */
    private PaymentRequest lastErrorAnswer;
    /** The payment API host of the form token's prefix. */
    private String apiHost = "https://localhost:1";
    /** The app's options for the SDK. */
    private final HashMap<String, Object> sdkOptions = new HashMap<>();

    /**
     * Each callback only records what it gets. The tests poll these lists with await, because the
     * callbacks arrive after network work.
     */
    private final PaymentListener listener = new PaymentListener() {
        @Override public void onResponse(PaymentRequest response) { answers.add(response); }
        @Override public void onError(LyraException error, PaymentRequest response) { errors.add(error); lastErrorAnswer = response; }
    };

    /** A form token: two-letter prefix (the API host's key) then the payment's settings in base64. */
    private static String formToken(boolean googlePay) throws Exception {
        // The number must be numeric and pass the Luhn check, and the expiry and code are
        // required. VISA and MASTERCARD both copy this DEFAULT field set.
        JSONObject pan = new JSONObject().put("required", true).put("validators", new org.json.JSONArray().put("NUMERIC").put("LUHN"));
        JSONObject fields = new JSONObject().put("pan", pan).put("expiryDate", new JSONObject().put("required", true))
                .put("securityCode", new JSONObject().put("required", true));
        // 250 EUR in TEST mode, which is what puts the test-card button in the form. There are two
        // categories: credit with VISA and MASTERCARD, debit with VISA only. openCardForm expects
        // exactly these two.
        JSONObject dna = new JSONObject().put("amount", 250).put("currency", "EUR").put("mode", "TEST").put("version", 4)
                .put("shopName", "Shop").put("brandPriority", new org.json.JSONArray().put("VISA").put("MASTERCARD"))
                .put("cards", new JSONObject().put("DEFAULT", new JSONObject().put("fields", fields))
                        .put("VISA", new JSONObject().put("copyFrom", "DEFAULT"))
                        .put("MASTERCARD", new JSONObject().put("copyFrom", "DEFAULT")))
                .put("country", "FR").put("categories", new JSONObject()
                        .put("creditCards", new JSONObject().put("brands", new org.json.JSONArray().put("VISA").put("MASTERCARD")))
                        .put("debitCards", new JSONObject().put("brands", new org.json.JSONArray().put("VISA"))));
        // Only the Google Pay variant adds a GOOGLEPAY entry with gateway metadata, which makes
        // the selector host a GooglePayFragment.
        if (googlePay) {
            dna.getJSONObject("cards").put("GOOGLEPAY", new JSONObject().put("metadata", new JSONObject()
                    .put("gateway", "shopgateway").put("gatewayMerchantId", "M1").put("agreementUuid", "A1")));
        }
        // The "69" prefix must match the one written into payment.endpoints. NO_WRAP keeps the
        // base64 part on one line.
        return "69" + Base64.encodeToString(dna.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Idles first so pending fragment transactions have run. It searches only this manager's own
     * fragments, not child managers, and returns null when none has the type.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Before
    public void noSessionRunning() {
        // The SDK keeps its session in a static field and runs one session at a time, so each test
        // starts with none.
        PaymentSdkComponent.session = null;
    }

    /** Starts the session with the form token and picks the credit card category: the card form shows. */
    private PaymentSelectorFragment openSelector(FragmentManager fm, boolean googlePay) throws Exception {
        // Written on every open because a test may have changed apiHost just before.
        System.setProperty("payment.endpoints",
                "{\"items\":[{\"prefix\":\"69\",\"endpoint\":{\"api\":\"" + apiHost + "\"}}]}");
        sdkOptions.put("apiServerName", "TEST");
        // putIfAbsent keeps a value a test put first, as the NFC test does with true.
        sdkOptions.putIfAbsent("nfcEnabled", false);
        // sdkOptions is complete before initialize is called with it, and the session starts only
        // after initialize.
        PaymentSdkComponent.initialize(RuntimeEnvironment.getApplication(), sdkOptions);
        PaymentSdkComponent.INSTANCE.startPaymentSession(fm, formToken(googlePay), listener, new HashMap());
        PaymentSelectorFragment selector = find(fm, PaymentSelectorFragment.class);
        // Any error raised while starting is printed as the assertion message.
        assertTrue(errors.toString(), errors.isEmpty());
        assertNotNull(selector);
        return selector;
    }

    /** The selector's credit card category opens the card form. */
    private PaymentDialogFragment openCardForm(FragmentManager fm) throws Exception {
        PaymentSelectorFragment selector = openSelector(fm, false);
        ViewGroup categories = selector.requireView().findViewById(R.id.pay_categories_collection_container);
        // One row per category in the token, credit and debit, gives two rows.
        assertEquals(2, categories.getChildCount());
        // The click goes to the label's parent, the row that holds the click handler.
        TextView credit = categories.findViewById(R.id.credit);
        assertEquals("Credit card", credit.getText().toString());
        ((View) credit.getParent()).performClick();
        PaymentDialogFragment form = find(fm, PaymentDialogFragment.class);
        assertNotNull(form);
        return form;
    }

    /**
     * Opens the test-card popup, picks a brand and a card, and checks that the form is filled with
     * that card and the popup is closed.
     */
    @Test
    public void categoryChoiceOpensTheCardFormAndItsTestCards() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());

        // TEST mode: the test-card button (its word shows) opens the popup; a brand lists its cards
        ImageView testCards = form.requireView().findViewById(R.id.payment_dialog_test_cards);
        assertNotNull(testCards.getDrawable());
        testCards.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup brands = popup.getContentView().findViewById(R.id.test_cards_brands);
        // Two brand rows, VISA and MASTERCARD as in the token. The first brand lists two cards,
        // and the first of them is marked accepted.
        assertEquals(2, brands.getChildCount());
        brands.getChildAt(0).findViewById(R.id.test_card_brand_button).performClick();
        ViewGroup cards = popup.getContentView().findViewById(R.id.test_cards_list);
        assertEquals(2, cards.getChildCount());
        assertEquals("Payment accepted", ((TextView) cards.getChildAt(0).findViewById(R.id.detail)).getText().toString());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.test_cards_selected).getVisibility());

        // a card row fills the form with that card and closes the popup
        cards.getChildAt(0).performClick();
        // The closing and filling are checked only after the main looper clock has moved on 500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!popup.isShowing());
        // getPaymentData holds the number without the spaces the field displays; the field check
        // below strips them first.
        assertEquals("4000000000000010", form.presenter.getPaymentData().getString("pan"));
        assertEquals("123", form.presenter.getPaymentData().getString("securityCode"));
        assertEquals(View.VISIBLE, form.payBtn.getVisibility());
        // the number section stays in the form, with the card's number
        installments.CardNumberRenderer pan = form.presenter.getPanRenderer();
        // Climbs the view parents up to the form layout. If the number field had left the form,
        // parent would end null and the next assertion would fail.
        android.view.ViewParent parent = pan.editText.getParent();
        while (parent != null && parent != form.getPaymentFormLayout()) parent = parent.getParent();
        assertNotNull(parent);
        assertEquals("4000000000000010", pan.editText.getText().toString().replace(" ", ""));
    }

    /**
     * A typed number is recognised (the BIN ranges: 4 is VISA) and opens the rest of the form; the
     * form token's rules check it (Luhn), so pay shows only once the number and the rest are valid.
     */
    @Test
    public void typedNumberIsRecognisedAndCheckedAndOpensTheRestOfTheForm() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
        installments.CardNumberRenderer pan = form.presenter.getPanRenderer();
        pan.editText.requestFocus();
        // The number starts with 4, so VISA is chosen, but it fails the Luhn check, so
        // field_error_pan shows and pay stays hidden even though the full form is displayed.
        pan.editText.setText("4111111111111112");
        // Recognition and validation run as posted work, so the looper clock is moved on 2 seconds
        // before their results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("VISA", pan.selectedBrand.name);
        assertTrue(form.isFullFormDisplayed());
        assertEquals(form.getString(R.string.field_error_pan), String.valueOf(pan.layout.getError()));
        assertEquals(View.GONE, form.payBtn.getVisibility());
    }

    /** Fills the card form with the first VISA test card (accepted in the test cards list). */
    private static void chooseTestCard(PaymentDialogFragment form) {
        // Same steps as the popup test: first brand, then first card, the accepted one.
        form.requireView().findViewById(R.id.payment_dialog_test_cards).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.test_cards_brands)).getChildAt(0).findViewById(R.id.test_card_brand_button).performClick();
        ((ViewGroup) popup.findViewById(R.id.test_cards_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 50 ms each round, so it
     * waits about 10 seconds at most. The real sleep lets work outside the main looper progress.
     * The final assertion fails the test if the condition never held.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The first test card is refused and the form stays open. A second number is then paid once
     * the server accepts, and the JSON bodies the form sent are checked each time.
     */
    @Test
    public void payButtonSendsTheCardToThePaymentServerWhichRefusesUnlessPaid() throws Exception {
        PaymentServerStub server = new PaymentServerStub();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.trustContext().getSocketFactory());
        // Must be set before openCardForm, which writes apiHost into payment.endpoints.
        apiHost = server.url();
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
            chooseTestCard(form);
            form.payBtn.performClick();
            // A refusal shows only in the form's error status view; neither listener callback
            // fires, as the assertion below on answers confirms.
            await(() -> form.errorStatusMessage.getVisibility() == View.VISIBLE);
            TextView message = form.errorStatusMessage.findViewById(R.id.errorStatusMessageTextViewMessage);
            assertTrue(message.getText().toString(), message.getText().toString()
                    .startsWith("Payment refused by the payment stand-in (ACQ_001)"));
            // lastRequest is the JSON the form sent: the card number, the detected brand and
            // deviceType BROWSER.
            JSONObject sent = server.lastRequest();
            assertEquals("4000000000000010", sent.getJSONObject("paymentForm").getString("pan"));
            assertEquals("VISA", sent.getJSONObject("paymentForm").getString("brand"));
            assertEquals("BROWSER", sent.getJSONObject("device").getString("deviceType"));
            assertTrue(answers.isEmpty());

            // a refused payment keeps the form open: another card typed in, the same button pays it
            installments.CardNumberRenderer pan = form.presenter.getPanRenderer();
            pan.editText.requestFocus();
            pan.editText.setText("5555555555554444");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After the new number and a 2 second idle, pay is shown and enabled again.
            assertEquals(View.VISIBLE, form.payBtn.getVisibility());
            assertTrue(form.payBtn.isEnabled());
            // Only now does the server accept, so this click ends in onResponse with orderStatus
            // PAID and the new number in the request.
            server.setPaid(true);
            form.payBtn.performClick();
            await(() -> !answers.isEmpty());
            assertEquals("PAID", answers.get(0).getJSONObject("clientAnswer").getString("orderStatus"));
            assertEquals("5555555555554444", server.lastRequest().getJSONObject("paymentForm").getString("pan"));
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            server.stop();
        }
    }

    /**
     * A scanned card result fills the form. Picking December and the third year ahead in the
     * picker then writes the expiry field and closes the picker.
     */
    @Test
    public void expiryFieldOpensTheMonthYearPickerWhichFillsIt() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
        // the card scanner's answer fills the form and shows its expiry field
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("RESULT_PAYCARDS_CARD",
                new Card("4000000000000010", "A TESTER", "08/27")));
        // The scanner result above is delivered as request code 1 with RESULT_OK and a Card under
        // RESULT_PAYCARDS_CARD. Idling lets the form apply it and show its expiry field.
        shadowOf(Looper.getMainLooper()).idle();
        // If several PickerRenderers were listed the last would win; the test only needs one.
        PickerRenderer expiry = null;
        for (Object field : form.presenter.getFieldRendererList()) {
            if (field instanceof PickerRenderer) expiry = (PickerRenderer) field;
        }
        assertNotNull(expiry);
        expiry.getEditText().requestFocus();
        // Focus and then a click open CalendarPickerDialogFragment in the host's fragment manager.
        expiry.getEditText().performClick();
        CalendarPickerDialogFragment picker = find(host.getSupportFragmentManager(), CalendarPickerDialogFragment.class);
        assertNotNull(picker);
        GridView months = picker.requireView().findViewById(R.id.month_grid);
        GridView years = picker.requireView().findViewById(R.id.year_grid);
        // Cell 11 of the month grid gives month 12 and cell 3 of the year grid gives currentYear +
        // 3. So the field reads "12/" followed by that year as currentYear prints it.
        months.getAdapter().getView(11, null, months).performClick();
        years.getAdapter().getView(3, null, years).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12/" + (picker.currentYear + 3), expiry.getEditText().getText().toString());
        // Choosing both values closes the picker: it is being removed or already gone.
        assertTrue(picker.isRemoving() || !picker.isAdded());
    }

    @Test
    public void googlePayButtonStaysHiddenWhileTheWalletIsUnavailable() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The token with the Google Pay entry is used, so the selector hosts a GooglePayFragment
        // in its child fragment manager.
        PaymentSelectorFragment selector = openSelector(host.getSupportFragmentManager(), true);
        GooglePayFragment googlePay = find(selector.getChildFragmentManager(), GooglePayFragment.class);
        assertNotNull(googlePay);
        assertEquals(View.GONE, googlePay.requireView().getVisibility());
        // With the wallet unavailable the fragment's view is GONE, and the toast text compared is
        // the literal "R.string.googlepay_status_unavailable".
        assertEquals("R.string.googlepay_status_unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentTurnedAwayAfterThreeRefusalsEndsWithTheLastRefusal() throws Exception {
        PaymentServerStub server = new PaymentServerStub();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.trustContext().getSocketFactory());
        apiHost = server.url();
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
            chooseTestCard(form);
            TextView message = form.errorStatusMessage.findViewById(R.id.errorStatusMessageTextViewMessage);
            // Three refusals in a row, with the message cleared before each click so the wait sees
            // the new refusal and not the one before.
            for (int attempt = 0; attempt < 3; attempt++) {
                message.setText("");
                form.payBtn.performClick();
                await(() -> message.getText().length() > 0);
            }
            // Up to here the refusals reached only the form, never onError.
            assertTrue(errors.isEmpty());
            // the server turns the fourth attempt away: the payment ends as refused, with the refusal kept from before
            form.payBtn.performClick();
            // The fourth click ends in onError with MOB_010. The response passed with that error
            // still holds ACQ_001 from the earlier refusal in its first transaction.
            await(() -> !errors.isEmpty());
            assertEquals("MOB_010", errors.get(0).getErrorCode());
            assertEquals("ACQ_001", lastErrorAnswer.getJSONObject("clientAnswer").getJSONArray("transactions")
                    .getJSONObject(0).getString("errorCode"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void threeDSecurePageResultSendsThePaymentAgain() throws Exception {
        PaymentServerStub server = new PaymentServerStub();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.trustContext().getSocketFactory());
        apiHost = server.url();
        // With strong authentication on, the first request gets a redirect; because paid is also
        // set, the request sent again with the result is paid.
        server.setStrongAuthentication(true);
        server.setPaid(true);
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
            chooseTestCard(form);
            form.payBtn.performClick();
            WebManager page = (WebManager) form.binding.webManager;
            // The WebManager's paymentState becomes REDIRECT when it loads the authentication page
            // from the app's assets.
            await(() -> page.paymentState == PaymentMode.REDIRECT);
            assertEquals("file:///android_asset/3ds.html", shadowOf(page).getLastLoadedUrl());

            // the page's script hands its result to the SDK: the payment is sent again with it
            ((JavascriptBridge) shadowOf(page).getJavascriptInterface("sdk")).success("{\"authenticationResult\":\"DONE\"}");
            // The second request carries the page's result under instructionResult, along with the
            // same card.
            await(() -> !answers.isEmpty());
            assertEquals("DONE", server.lastRequest().getJSONObject("instructionResult").getString("authenticationResult"));
            assertEquals("4000000000000010", server.lastRequest().getJSONObject("paymentForm").getString("pan"));
            assertEquals("PAID", answers.get(0).getJSONObject("clientAnswer").getString("orderStatus"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachablePaymentServerKeepsTheFormOpenWithTheCommunicationError() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
        chooseTestCard(form);
        form.payBtn.performClick();
        // The form shows MOB_002, no callback fires, and pay stays enabled for another try.
        await(() -> form.errorStatusMessage.getVisibility() == View.VISIBLE);
        TextView message = form.errorStatusMessage.findViewById(R.id.errorStatusMessageTextViewMessage);
        assertTrue(message.getText().toString(), message.getText().toString()
                .startsWith("The payment server can't be reached (MOB_002)"));
        assertTrue(errors.isEmpty() && answers.isEmpty());
        assertTrue(form.payBtn.isEnabled());
    }

    @Test
    public void nfcSwitchedOnWhileTheCardFormIsOpenStartsReadingTheCard() throws Exception {
        // NFC hardware and the NFC feature are reported present but the adapter is off. nfcEnabled
        // is put before openCardForm, so putIfAbsent keeps true, and the form asks for NFC to be
        // turned on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(false);
        sdkOptions.put("nfcEnabled", true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaymentDialogFragment form = openCardForm(host.getSupportFragmentManager());
        TextView message = form.binding.message.messageText;
        assertEquals("Turn NFC on to read the card.", message.getText().toString());

        // the form's receiver follows the adapter: switched on, the card is read and the message says so
        shadowOf(adapter).setEnabled(true);
        // Besides enabling the shadow adapter, the STATE_ON broadcast is sent from the host, and
        // idling delivers it to the form's receiver.
        host.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // Reader mode on the adapter shows that the form started reading the card.
        assertTrue(shadowOf(adapter).isInReaderMode());
        assertEquals("Hold the card against the back of the phone.", message.getText().toString());
    }
}

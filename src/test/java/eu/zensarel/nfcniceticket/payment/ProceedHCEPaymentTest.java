/*
 * Robolectric tests for the Compose-based HCE payment screen and its card payment path. The static
 * helpers walk the unmerged Compose semantics tree to find, read and click nodes.
 * chooseTheNormalMethod accepts the terms and picks "NORMAL", typeACard fills the
 * PaymentDialogFragment, and pay clicks pay and waits for the outcome. payWithTheNormalMethod and
 * typeACard are public so other test classes can reuse them. cardServer must run before the form
 * pays, because it points the SDK's endpoint property and the process-wide HTTPS socket factory at
 * a local PaymentServerStub.
 */
package eu.zensarel.nfcniceticket.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import app.datepicker.PaymentDialogFragment;
import app.payment4.PaymentStatus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixleria.stub.PaymentServerStub;
import eu.zensarel.nfcniceticket.R;
import installments.CardNumberRenderer;
import installments.PickerRenderer;
import javax.net.ssl.HttpsURLConnection;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberConfirmationBeforePaymentActivity;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.SdkBackendServer;

/**
 * Job 2: the HCE payment screen asks for a payment mode; leaving it returns to the main screen. With
 * the terms accepted, a chosen method selects the tariff and pays the order by card; only a paid
 * order's tariff is then asked for and loaded onto the card emulation.
 */
@RunWith(RobolectricTestRunner.class)
public class ProceedHCEPaymentTest {
    /**
     * Server object exposed by PaymentBackEnd. Tests set paid and tariffs on it and read orders,
     * loads and baskets from it.
     */
    private static final SdkBackendServer server = PaymentBackEnd.server;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        PaymentBackEnd.start();
    }

    @AfterClass
    public static void stopBackEnd() {
        PaymentBackEnd.stop();
    }

    @After
    public void disconnect() throws Exception {
        PaymentBackEnd.disconnect();
    }

    /**
     * The screen reaches NEED_PAYMENT_MODE_SELECTION without the back end being connected. Back
     * from there finishes it and starts MainActivity with SELECTED_ITEM_KEY set to 1; 0 is only
     * the fallback used if no such extra was put.
     */
    @Test
    public void backDuringModeSelectionOpensMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, ProceedHCEPaymentComponentActivity.class).putExtra("articleCode", "A1");
        ProceedHCEPaymentComponentActivity activity =
                Robolectric.buildActivity(ProceedHCEPaymentComponentActivity.class, intent).setup().get();
        // Runs the work posted during setup so the loading state has settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaymentStatus.NEED_PAYMENT_MODE_SELECTION, activity.getViewModel().getLoadingState().getValue());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(MainActivity.SELECTED_ITEM_KEY, 0));
    }

    /**
     * Depth-first, pre-order search. A node is tested before its children, the first match in
     * child order wins, and null comes back when nothing in the subtree matches.
     */
    static SemanticsNode find(SemanticsNode node, Predicate<SemanticsNode> match) {
        if (match.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, match);
            if (found != null) return found;
        }
        return null;
    }

    static SemanticsNode root(android.app.Activity activity) {
        // The Compose host sits two levels below android.R.id.content, as the first child's first
        // child, and implements RootForTest. Its unmerged root is used so that text nodes stay
        // separate from their clickable parents.
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return ((RootForTest) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** Clicks the screen's first clickable element that matches, or holds a matching element. */
    static void click(ProceedHCEPaymentComponentActivity activity, Predicate<SemanticsNode> match) {
        // Walks up from the match to the nearest ancestor with an OnClick action, so matching a
        // label clicks its button. If nothing up the chain is clickable, node ends null and the
        // test fails with a NullPointerException on the next line.
        SemanticsNode node = find(root(activity), match);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Idles after the action so the recomposition and view model updates it caused are done
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(SemanticsNode node, String text) {
        // getOrElseNullable gives null for nodes without a Text property, so those simply do not
        // match.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Exact, case-sensitive comparison against any one of the node's texts, so "Normal" would
        // not match "NORMAL".
        return texts != null && texts.stream().anyMatch(t -> t.getText().equals(text));
    }

    /** Opens the screen for article A1, accepts the terms and pays by card (paid if the test set the back end's stand-in paid); returns the screen once it has left LOADING or the card was refused. */
    public static ProceedHCEPaymentComponentActivity payWithTheNormalMethod() throws Exception {
        return pay(new Intent(ApplicationProvider.getApplicationContext(), ProceedHCEPaymentComponentActivity.class).putExtra("articleCode", "A1"));
    }

    /** Opens the screen with the intent, accepts the terms, chooses the normal method and pays with a typed card. */
    static ProceedHCEPaymentComponentActivity pay(Intent intent) throws Exception {
        // The card server copies the back end's paid flag, so a test flips only server.paid and
        // both servers agree on the outcome.
        PaymentServerStub cards = cardServer();
        cards.setPaid(server.paid);
        ProceedHCEPaymentComponentActivity activity = chooseTheNormalMethod(intent);
        PaymentDialogFragment form = typeACard(activity);
        // The message view is looked up before the click so the wait can poll its text.
        TextView message = form.errorStatusMessage.findViewById(R.id.errorStatusMessageTextViewMessage);
        form.payBtn.performClick();
        // Ends on either outcome: refusal text appears in the form, or the loading state reaches
        // SUCCESS or a status that compares after it. ERROR is one such status, as the paying test
        // below shows.
        PaymentBackEnd.await(() -> message.getText().length() > 0
                || activity.getViewModel().getLoadingState().getValue().compareTo(PaymentStatus.SUCCESS) >= 0);
        cards.stop();
        return activity;
    }

    /** The card payment SDK's server, which the form token's prefix (69) is pointed at. */
    public static PaymentServerStub cardServer() throws Exception {
        PaymentServerStub cards = new PaymentServerStub();
        // Maps form tokens with prefix 69 to this server's URL, so the card SDK sends its requests
        // here.
        System.setProperty("payment.endpoints", "{\"items\":[{\"prefix\":\"69\",\"endpoint\":{\"api\":\"" + cards.url() + "\"}}]}");
        // Replaces the default factory for every later HttpsURLConnection in the process with one
        // that trusts the server's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(cards.trustContext().getSocketFactory());
        return cards;
    }

    /** Opens the screen with the intent, accepts the terms and chooses the normal (card) method. */
    static ProceedHCEPaymentComponentActivity chooseTheNormalMethod(Intent intent) throws Exception {
        // The card payment SDK runs one session at a time: an earlier test's form is gone with its screen.
        app.payment6.PaymentSdkComponent.session = null;
        PaymentBackEnd.connect();
        ProceedHCEPaymentComponentActivity activity =
                Robolectric.buildActivity(ProceedHCEPaymentComponentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first node with a toggleable state is taken as the terms control. Accepting it must
        // leave the view model busy before the method is chosen.
        click(activity, node -> node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()));
        assertTrue(activity.getViewModel().getBusyState().getValue());
        // Clicks the clickable ancestor of the node whose text is exactly "NORMAL".
        click(activity, node -> shows(node, "NORMAL"));
        return activity;
    }

    /** Waits for the card form (one card category: it opens at once) and types a card's number, expiry and code in it. */
    public static PaymentDialogFragment typeACard(androidx.fragment.app.FragmentActivity activity) throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Waits until a PaymentDialogFragment is among the activity's top-level fragments, then
        // takes the first one.
        PaymentBackEnd.await(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof PaymentDialogFragment));
        PaymentDialogFragment form = (PaymentDialogFragment) fragments.getFragments().stream()
                .filter(f -> f instanceof PaymentDialogFragment).findFirst().get();
        CardNumberRenderer pan = form.presenter.getPanRenderer();
        // The number field gets focus before it is typed into. Idling afterwards lets the form
        // react to the number before the other fields are filled.
        pan.editText.requestFocus();
        pan.editText.setText("4970100000000055");
        shadowOf(Looper.getMainLooper()).idle();
        // Every PickerRenderer gets "12/30", month and two-digit year; other renderers in the list
        // are left untouched.
        for (Object field : form.presenter.getFieldRendererList()) {
            if (field instanceof PickerRenderer) ((PickerRenderer) field).editText.setText("12/30");
        }
        form.presenter.getCvvRenderer().cvvRenderer.editText.requestFocus();
        form.presenter.getCvvRenderer().cvvRenderer.editText.setText("123");
        // Focus moves off the code field and the looper is idled, so the form has handled the last
        // entry before the caller clicks pay.
        pan.editText.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /**
     * Job 1: the back end answers the card payment with the card form's token; the card typed in the
     * form is refused by the card payment stand-in until the test sets it paid. Paid, the payment
     * service tells the back end, so the order is paid and its tariff is loaded (the card emulation's
     * personalisation, which has no stand-in, then reports its code).
     */
    @Test
    public void cardTypedInTheFormPaysTheOrderOnceTheCardStandInSaysPaid() throws Exception {
        // Adds tariff 1 with article A1 at price 250. The form later shows "2.50 EUR", so the
        // amount reaches the form in hundredths of the currency.
        server.tariffs.add(JsonParser.parseString("{\"tariff-id\":\"1\",\"name\":\"Day pass\",\"articles\":"
                + "[{\"article-code\":\"A1\",\"article-name\":\"Day pass\",\"price\":250}]}").getAsJsonObject());
        // Started before the method is chosen, so the endpoint property and socket factory are in
        // place when the form's token is used.
        PaymentServerStub cards = cardServer();
        ProceedHCEPaymentComponentActivity activity = chooseTheNormalMethod(
                new Intent(ApplicationProvider.getApplicationContext(), ProceedHCEPaymentComponentActivity.class).putExtra("articleCode", "A1"));
        PaymentDialogFragment form = typeACard(activity);
        // The transaction and its order already exist once the form is up, before any pay click,
        // and the back end holds value 1 for the order.
        String transaction = activity.getViewModel().getTransactionId();
        assertEquals(Integer.valueOf(1), server.orders.get(transaction));
        assertEquals("2.50 EUR", ((TextView) form.requireView().findViewById(R.id.payment_dialog_amount)).getText().toString());
        assertEquals(View.VISIBLE, form.payBtn.getVisibility());

        TextView message = form.errorStatusMessage.findViewById(R.id.errorStatusMessageTextViewMessage);
        form.payBtn.performClick();
        // Only the refusal text can end this wait, since the card server was not set paid.
        PaymentBackEnd.await(() -> message.getText().length() > 0);
        assertTrue(message.getText().toString().startsWith("Payment refused by the payment stand-in"));
        // A refused card changes neither the order's value nor the load list.
        assertTrue(server.loads.isEmpty());
        assertEquals(Integer.valueOf(1), server.orders.get(transaction));

        // The same form and button are used again: after a refusal the form stays open and the
        // next click pays.
        cards.setPaid(true);
        form.payBtn.performClick();
        PaymentBackEnd.await(() -> activity.getViewModel().getLoadingState().getValue().compareTo(PaymentStatus.SUCCESS) >= 0);
        // The order now holds value 2, and loads holds exactly this one transaction.
        assertEquals(Integer.valueOf(2), server.orders.get(transaction));
        assertEquals(List.of(transaction), server.loads);
        // ERROR ended the wait above because it compares at or after SUCCESS.
        assertEquals(PaymentStatus.ERROR, activity.getViewModel().getLoadingState().getValue());
        // The card emulation's personalisation (no stand-in here) does not load it: its code is reported.
        assertEquals(255, PaymentStatus.ERROR.getErrorCode());
        cards.stop();
    }

    /** The number of tickets confirmed before payment is the quantity that the order's basket holds. */
    @Test
    public void confirmedNumberOfTicketsIsOrdered() throws Exception {
        // Quantity 3 is confirmed for an article counting one ticket. The confirmation screen's
        // button starts the payment screen, and pay reuses that started intent as it is.
        Application app = ApplicationProvider.getApplicationContext();
        Intent confirm = new Intent(app, ArticleNumberConfirmationBeforePaymentActivity.class).putExtra("articleCode", "A1").putExtra("quantity", 3)
                .putExtra("tariff", "{\"tariffElement\":{\"name\":\"Carnet\"},\"articles\":[{\"article-code\":\"A1\",\"nb-of-tickets\":1}]}");
        Robolectric.buildActivity(ArticleNumberConfirmationBeforePaymentActivity.class, confirm).setup().get()
                .articleNumberConfirmationBeforePaymentActivityBinding.actionButton.performClick();
        pay(shadowOf(app).getNextStartedActivity());
        // The "rider" basket's first line holds quantity 3, the confirmed count, not the article's
        // nb-of-tickets of 1.
        assertEquals(3, server.baskets.get("rider").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /** The card reload's payment screen (app/payment5): the item to pay, with the payment methods to choose from. */
    @Test
    public void cardReloadPaymentScreenOffersThePaymentMethods() throws Exception {
        // With this item JSON and order id 0, the reload screen must stay open and offer method
        // selection.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProceedBraleTroComponentActivity.class)
                .putExtra(ProceedBraleTroComponentActivity.ITEM_INFO_WEB_API_EXTRA, "{\"id\":1,\"title\":\"Day pass\",\"productCode\":1}")
                .putExtra(ProceedBraleTroComponentActivity.ORDER_ID_EXTRA, 0);
        ProceedBraleTroComponentActivity activity = Robolectric.buildActivity(ProceedBraleTroComponentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(PaymentStatus.NEED_PAYMENT_MODE_SELECTION, activity.getViewModel().status.getValue());
        // Reuses the semantics helpers: the card method must appear as a node whose text is
        // exactly "NORMAL".
        assertTrue(find(root(activity), node -> shows(node, "NORMAL")) != null);
    }
}

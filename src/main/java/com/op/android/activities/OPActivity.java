/*
 * Abstract base activity that checks payment data, opens the payment screens for a request and
 * turns their results into calls on three abstract callbacks for subclasses. A request enters
 * through sendNewRequest or sendHiddenNewRequest. Each trims and checks the currency and order
 * data, packs the pay data and credentials into a bundle (the visible path adds the card list) and
 * starts a selection, card-detail or hidden activity for a result. onActivityResult reads the
 * returned server response, clears some card fields, shows dialogs and calls onResultSuccess,
 * onResultError or onResultCancel, except that a cancelled or refused alias payment reopens the
 * selection screen instead. setResponse and setError handle server responses that reach this
 * activity directly. The production flag and hidden-mode flag are static, so every instance shares
 * them.
 */
package com.op.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.op.android.card.OPCardListItem;
import com.op.android.card.OPCardType;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;
import com.op.android.utils.OPConstants;
import com.op.android.utils.OPUtils;
import com.op.android.utils.OPVisualMaster;

import java.util.ArrayList;
import java.util.List;

public abstract class OPActivity extends AbstractOPResponseActivity
{
    /**
     * Request codes for startActivityForResult; onActivityResult does not branch on them, it
     * decides by result code and by the returned extras.
     */
    private static final int ACTIVITY_PAYMENT = 123123;
    private static final int ACTIVITY_3D_SEC = 3245;
    private static final int ACTIVITY_ALIAS = 97234;
    private static final int ACTIVITY_HIDDEN_PAYMENT = 83746;
    private static final int ACTIVITY_HIDDEN_ALIAS = 1028376;

    /**
     * Set from the application context in onCreate; being static, it holds the value from the most
     * recently created instance.
     */
    public static String PACKAGE_NAME;
    /**
     * Overwritten by every sendNewRequest and sendHiddenNewRequest call, and read back by
     * startPaymentSelectionWithAlias to pick the backend for a retry.
     */
    public static boolean isProduction = false;
    private final static String TAG = OPActivity.class.getCanonicalName();

    /**
     * Card list given to the four-argument sendNewRequest; getCards falls back to the full list
     * when this is null or empty.
     */
    private List<OPCardListItem> _payMethods;
    /**
     * Set just before a retry so the next sendNewRequest opens the selection screen whatever the
     * pay type; sendNewRequest clears it again.
     */
    private boolean _doPaymentSelectionWithAlias;
    /**
     * Message for the next screen that is launched; addStartupMessageToIntent clears it once it
     * has been added to an intent.
     */
    private String _startupMsg;
    /**
     * Set true by the hidden request path and false by the visible one; within this class it is
     * only written.
     */
    private static boolean HIDDEN_MODE = false;
    /**
     * Assigned in onCreate; dialogs and string lookups go through it, so they rely on onCreate
     * having run.
     */
    private Context context;

    public enum Backend
    {
        TEST, PRODUCTION
    }

    /**
     * A subclass supplies a scheme by overriding getVisualMaster; otherwise a new default is built
     * on each call, so this method never returns null.
     */
    private OPVisualMaster getMyVisualMaster()
    {
        if (getVisualMaster() != null)
        {
            return getVisualMaster();
        }
        else
        {
            return getDefaultVisual();
        }
    }

    /**
     * Default scheme gives even rows the light blue rgb(210, 225, 248) and odd rows white.
     */
    private OPVisualMaster getDefaultVisual()
    {
        OPVisualMaster om = new OPVisualMaster();
        om.setEvenColor(Color.rgb(210, 225, 248));
        om.setOddColor(Color.WHITE);
        return om;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        context = this;
    }

    /**
     * Builds a new list on each call, so callers may change it: five credit cards, then three
     * direct debits, Maestro and Bcmc, then PostFinance, eleven entries in this order.
     */
    public static ArrayList<OPCardListItem> getAllCardsArrayList()
    {
        final ArrayList<OPCardListItem> cardl = new ArrayList<OPCardListItem>();
        cardl.add(OPCardListItem.createAmericanExpress());
        cardl.add(OPCardListItem.createVisaCard());
        cardl.add(OPCardListItem.createMasterCard());
        cardl.add(OPCardListItem.createDinersClub());
        cardl.add(OPCardListItem.createJcb());

        cardl.add(OPCardListItem.createDirectdebitsDe());
        cardl.add(OPCardListItem.createDirectdebitsNl());
        cardl.add(OPCardListItem.createDirectdebitsAt());
        cardl.add(OPCardListItem.createMaestro());
        cardl.add(OPCardListItem.createBcmc());

        cardl.add(OPCardListItem.createPostFinance());
        return cardl;
    }

    public static List<OPCardListItem> getAllCards()
    {
        final ArrayList<OPCardListItem> cardlist = getAllCardsArrayList();
        return cardlist;
    }

    /**
     * Returns the first problem found, or null when the data passes. A NewAlias request needs only
     * an order id. Other types also need a non-negative amount and a currency of exactly three
     * characters. Examples: amount 0 with "EUR" passes, "EURO" gives INCORRECT_CURRENCY, and a
     * null pay type gives UNKNOWN_ACTION_TYPE.
     */
    private OPErrorAction checkAction(final OPPayData payData)
    {
        if (payData.getPayType() == null)
        {
            return OPErrorAction.UNKNOWN_ACTION_TYPE;
        }
        else if (payData.getPayType() == OPPayType.NewAlias)
        {
            if (payData.getOrderId() == null || payData.getOrderId().equals(""))
                return OPErrorAction.EMPTY_PAYMENT_ID;
        }
        else
        {
            if (payData.getOrderId() == null || payData.getOrderId().equals(""))
                return OPErrorAction.EMPTY_PAYMENT_ID;

            if (payData.getAmount() < 0)
                return OPErrorAction.EMPTY_AMOUNT;

            if (payData.getCurrency() == null || payData.getCurrency().equals(""))
                return OPErrorAction.INCORRECT_CURRENCY;

            // Reached only with a non-null currency, because the check above has already returned
            // for null or empty.
            if (payData.getCurrency().length() > 3 || payData.getCurrency().length() < 3)
                return OPErrorAction.INCORRECT_CURRENCY;
        }

        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        Log.d(TAG, "onActivityResult");

        // A cancelled alias payment reopens payment selection with the same pay data and
        // credentials instead of reporting the cancel.
        if (resultCode == RESULT_CANCELED)
        {
            Log.i(TAG, "resultCode == RESULT_CANCELED");

            if (comingFromPaymentWithAlias(data))
            {
                startPaymentSelectionWithAlias(data);
            }
            else
            {
                onResultCancel();
            }
        }
        else if (resultCode == RESULT_OK)
        {
            // A RESULT_OK intent is expected to carry the response under "RESPONSE", as
            // setResponse stores it.
            final OPServerResponse serverResponse = data.getExtras().getParcelable("RESPONSE");

            // clean sensitive data from response if new payment
            deletePrivateCarddata(serverResponse);
            // delete web answer html string
            serverResponse.setHtmlAnswer("");

            // OK shows a success dialog unless the action only created an alias, then calls
            // onResultSuccess; FAILD branches on the error status; any other status is ignored.
            switch (serverResponse.getStatus())
            {
            case OK:
                // use the response dialog if it`s not just an alias
                if (serverResponse.getActionType() != OPPayType.NewAlias)
                {
                    OPUtils.openDialog(getMessageText("msg_success1_body"), context);
                }
                onResultSuccess(serverResponse);
                break;

            case FAILD:
                switch (serverResponse.getErrorStatus())
                {
                case WEB3D_CANCEL:
                    onResultError(serverResponse.getActionType(), serverResponse.getErrorStatus());
                    break;
                case AUTHORIZATION_REFUSED:
                    // For a refused alias payment, the error text goes onto the reopened selection
                    // screen as a startup message instead of a dialog.
                    if (comingFromPaymentWithAlias(data))
                    {
                        setStatupMessage(serverResponse.getErrorStatus().getErrorDescription(this));
                        startPaymentSelectionWithAlias(data);
                    }
                    else
                    {
                        OPUtils.openDialog(serverResponse.getErrorStatus().getErrorDescription(this), context);
                        onResultError(serverResponse.getActionType(), serverResponse.getErrorStatus());
                    }
                    // alias payment failed because authorization refused, so go back to paymentselection

                    break;
                // An uncertain outcome is passed to onResultSuccess after the dialog, so the
                // subclass gets the full response rather than an error code.
                case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN:
                    OPUtils.openDialog(serverResponse.getErrorStatus().getErrorDescription(this), context);
                    onResultSuccess(serverResponse);
                    break;
                default:
                    onResultError(serverResponse.getActionType(), serverResponse.getErrorStatus());
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Looks up a string resource by its name and returns "" on any failure, so a missing key gives
     * an empty dialog text.
     */
    private String getMessageText(final String key)
    {
        String result = "";
        try
        {
            result = context.getString(OPUtils.getResId(context, OPUtils.resTypes.STRING, key));
        }
        catch (final Exception e)
        {
        }
        return result;
    }

    /**
     * Clears holder name and expiry only for NewPayment responses; responses of other action types
     * keep them.
     */
    private void deletePrivateCarddata(final OPServerResponse serverResponse)
    {
        if (serverResponse == null)
        {
            return;
        }
        if (serverResponse.getActionType() == OPPayType.NewPayment)
        {
            serverResponse.setCardHolder("");
            serverResponse.setExpireDate("");
        }
    }

    /**
     * The flag must be set before the call so that sendNewRequest opens selection; this visible
     * path also sets hidden mode back to false.
     */
    private void startPaymentSelectionWithAlias(final Intent data)
    {
        final OPPayData payData = (OPPayData) OPUtils.getParcelableFromIntent(data, "PAY_DATA");
        _doPaymentSelectionWithAlias = true;
        sendNewRequest(payData, (OPCredentials) OPUtils.getParcelableFromIntent(data, "CREDENTIALS"), isProduction ? Backend.PRODUCTION : Backend.TEST);
    }

    /**
     * True only when the returned intent carries pay data whose type is PaymentWithAlias; a
     * missing extra gives false.
     */
    private boolean comingFromPaymentWithAlias(final Intent data)
    {
        final OPPayData payData = (OPPayData) OPUtils.getParcelableFromIntent(data, "PAY_DATA");
        if (payData != null && payData.getPayType() == OPPayType.PaymentWithAlias)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Stores the card list for getCards, then delegates to the three-argument version, which sets
     * the backend flag again.
     */
    public void sendNewRequest(final OPPayData payData, final OPCredentials credentials, final List<OPCardListItem> pm, final Backend environment)
    {
        isProduction = environment == Backend.PRODUCTION;
        _payMethods = pm;
        sendNewRequest(payData, credentials, environment);
    }

    /**
     * Tries to complete the request without the selection screen. It starts OPHiddenActivity when
     * the data is complete and otherwise falls back to a visible screen. Failed validation is
     * reported through onResultError at once, and no activity starts.
     */
    public void sendHiddenNewRequest(final OPPayData payData, final OPCredentials credentials, final Backend environment)
    {
        HIDDEN_MODE = true;
        isProduction = environment == Backend.PRODUCTION;
        trimCurrency(payData);
        final OPErrorAction errorAction = checkAction(payData);
        if (errorAction != null)
        {
            onResultError(payData.getPayType(), errorAction);
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelable("CREDENTIALS", credentials);
        bundle.putParcelable("PAY_DATA", payData);

        Intent intent;
        switch (payData.getPayType())
        {
        case NewAlias:
        case NewPayment:
        case NewPaymentWithSaveAlias:
            // PostFinance first replaces the pay type, then falls through into the direct debit
            // and Bcmc cases, so it also goes to the hidden activity.
            switch (payData.getCard().getBrand())
            {
            case POSTFINANCE:
                payData.setPayType(getPaymentTypeForRequest(payData, false));
            case DIRECTDEBITS_NL:
            case DIRECTDEBITS_DE:
            case DIRECTDEBITS_AT:
            case BCMC:
                intent = new Intent(this, OPHiddenActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, ACTIVITY_HIDDEN_PAYMENT);
                break;
            default:
                // Other brands go hidden only with a CVC; a CVC made only of spaces counts as
                // empty and opens the order screen.
                if (isNullOrEmpty(payData.getCard().getCVC()))
                {
                    // no supported brand, CVC is empty show dialog
                    intent = new Intent(this, OPNewOrderActivity.class);
                    if (getMyVisualMaster() != null)
                    {
                        intent.putExtras(getMyVisualMaster().getVisualScheme());
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ACTIVITY_PAYMENT);
                }
                else
                {
                    intent = new Intent(this, OPHiddenActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ACTIVITY_HIDDEN_PAYMENT);
                }
            }
            break;
        case PaymentWithAlias:
            // A hidden alias payment needs a non-blank alias and a passing CVC check; otherwise
            // the card or direct debit details screen is shown.
            final boolean checkCvcForAliasPayment = checkCvcForAliasPayment(payData);
            if (checkCvcForAliasPayment && !isNullOrEmpty(payData.getCard().getAlias()))
            {
                intent = new Intent(this, OPHiddenActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, ACTIVITY_HIDDEN_ALIAS);
            }
            else
            {
                startActivityForResult(getIntentForPaymentDetails(payData, bundle), ACTIVITY_ALIAS);
            }
            break;
        default:
            Log.e(TAG, "sendHiddenNewRequest unknow PayType:" + payData.getPayType());
        }
    }

    /**
     * Whitespace-only text counts as empty, e.g. "  " gives true.
     */
    private boolean isNullOrEmpty(final String text)
    {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The listed brands need no CVC and always pass; any other brand passes only with a non-blank
     * CVC.
     */
    private boolean checkCvcForAliasPayment(final OPPayData payData)
    {
        switch (payData.getCard().getBrand())
        {
        case DIRECTDEBITS_NL:
        case DIRECTDEBITS_DE:
        case DIRECTDEBITS_AT:
        case BCMC:
        case POSTFINANCE:
            return true;
        default:
            return !isNullOrEmpty(payData.getCard().getCVC());
        }
    }

    /**
     * Runs before checkAction so that a padded code such as " EUR" passes the three-character
     * check.
     */
    private void trimCurrency(final OPPayData payData)
    {
        if (payData.getCurrency() != null)
        {
            payData.setCurrency(payData.getCurrency().trim());
        }
    }

    /**
     * Visible path: after validation, new, new-with-alias and alias-creation requests open payment
     * selection, and alias payments open the details screen for the card's payment type.
     */
    public void sendNewRequest(final OPPayData payData, final OPCredentials credentials, final Backend environment)
    {
        HIDDEN_MODE = false;
        isProduction = environment == Backend.PRODUCTION;
        trimCurrency(payData);
        final OPErrorAction action = checkAction(payData);
        if (action != null)
        {
            onResultError(payData.getPayType(), action);
        }
        else
        {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("PAY_DATA", payData);
            bundle.putParcelable("CREDENTIALS", credentials);
            // Bundle needs an ArrayList, so the chosen cards are copied into one.
            bundle.putParcelableArrayList("CARDS", new ArrayList<OPCardListItem>(getCards()));

            if (!_doPaymentSelectionWithAlias)
            {
                switch (payData.getPayType())
                {
                case NewAlias:
                case NewPayment:
                case NewPaymentWithSaveAlias:
                    startActivityForResult(getIntentForPaymentSelection(bundle), ACTIVITY_PAYMENT);
                    break;
                case PaymentWithAlias:
                    startActivityForResult(getIntentForPaymentDetails(payData, bundle), ACTIVITY_ALIAS);
                    break;
                default:
                    Log.e(TAG, "sendNewRequest unknown gePayType:" + payData.getPayType());
                }
            }
            else
            {
                // Clearing the flag here makes the forced selection apply to this one request
                // only.
                _doPaymentSelectionWithAlias = false;
                startActivityForResult(getIntentForPaymentSelection(bundle), ACTIVITY_PAYMENT);
            }
        }
    }

    /**
     * Credit cards open the card screen and any other payment type opens the direct debit screen;
     * brand and payment type travel as separate extras next to the bundle.
     */
    private Intent getIntentForPaymentDetails(final OPPayData payData, final Bundle bundle)
    {
        Intent intent;
        if (payData.getCard().getPaymentType() == OPCardType.CreditCard)
        {
            intent = new Intent(this, OPCreditCardActivity.class);
        }
        else
        {
            intent = new Intent(this, OPDirectDebitActivity.class);
        }
        // Always true, since getMyVisualMaster never returns null.
        if (getMyVisualMaster() != null)
        {
            intent.putExtras(getMyVisualMaster().getVisualScheme());
        }
        intent.putExtras(bundle);
        // The charset comes from the parent class and is passed on to the launched screen.
        setCharset(intent, getCharset());
        addStartupMessageToIntent(intent);
        // save brand and payment type for alias payment
        OPUtils.addParcelableToIntent(intent, OPConstants.PAYMENT_SELECTION_BRAND, payData.getCard().getBrand());
        OPUtils.addParcelableToIntent(intent, OPConstants.PAYMENT_SELECTION_TYPE, payData.getCard().getPaymentType());
        return intent;
    }

    /**
     * Same extras as the details intent except the brand and payment type entries.
     */
    private Intent getIntentForPaymentSelection(final Bundle bundle)
    {
        final Intent intent = new Intent(this, OPNewOrderActivity.class);
        if (getMyVisualMaster() != null)
        {
            intent.putExtras(getMyVisualMaster().getVisualScheme());
        }
        intent.putExtras(bundle);
        setCharset(intent, getCharset());
        addStartupMessageToIntent(intent);
        return intent;
    }

    /**
     * Uses the caller's cards when given, otherwise the full list from getAllCards.
     */
    private List<OPCardListItem> getCards()
    {
        return _payMethods != null && !_payMethods.isEmpty() ? _payMethods : getAllCards();
    }

    /**
     * A null response returns early; the other null checks only log, and the dialog line runs
     * after them.
     */
    @Override
    public void setError(final OPServerResponse response)
    {
        Log.e(TAG, "response=" + response);
        if (response == null)
        {
            Log.d(TAG, "response == null");
            return;
        }
        if (response.getErrorStatus() == null)
        {
            Log.e(TAG, "response.getErrorStatus() == null");
        }
        if (response.getErrorStatus().getErrorDescription(this) == null)
        {
            Log.e(TAG, "response.getErrorStatus().getErrorDescription(this) == null");
        }
        if (context == null)
        {
            Log.e(TAG, "mContext == null");
        }
        OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), context);
    }

    /**
     * OK, refused and uncertain responses finish this activity with RESULT_OK and the response, so
     * onActivityResult of the caller handles them. WEB_3D opens the web flow with the
     * Base64-decoded HTML. Any other failure keeps the activity open and shows the error dialog.
     * Any other status does nothing.
     */
    @Override
    public void setResponse(final OPServerResponse response)
    {
        if (response.getStatus() == OPActionStatus.OK)
        {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("RESPONSE", response);
            final Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if (response.getStatus() == OPActionStatus.WEB_3D)
        {
            final Intent intent = new Intent(this, OPWebflowActivity.class);
            intent.putExtra("HTML", OPUtils.decodeBase64(response.getHtmlAnswer()));
            startActivityForResult(intent, ACTIVITY_3D_SEC);
        }
        else if (response.getStatus() == OPActionStatus.FAILD)
        {
            if (response.getErrorStatus() == OPErrorAction.AUTHORIZATION_REFUSED || response.getErrorStatus() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN)
            {
                final Bundle bundle = new Bundle();
                bundle.putParcelable("RESPONSE", response);
                final Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                Log.d(TAG, response.toString());
                OPUtils.openDialog(response.getErrorStatus().getErrorDescription(this), context);
            }
        }
    }

    /**
     * Subclasses override this to supply their own colours; null selects the default scheme.
     */
    protected OPVisualMaster getVisualMaster()
    {
        return null;
    }

    /**
     * Called with the request's pay type or the response's action type and the error found.
     */
    protected abstract void onResultError(OPPayType action, OPErrorAction errorAction);

    /**
     * Also called for uncertain authorizations, after their dialog.
     */
    protected abstract void onResultSuccess(OPServerResponse serverResponse);

    /**
     * Called when a screen returns RESULT_CANCELED outside an alias payment.
     */
    protected abstract void onResultCancel();

    private void setStatupMessage(final String msg)
    {
        _startupMsg = msg;
    }

    /**
     * Adds the message only if it is not blank, then clears it, so it appears on one screen only.
     */
    private void addStartupMessageToIntent(final Intent intent)
    {
        if (_startupMsg != null && _startupMsg.trim().length() != 0)
        {
            OPUtils.addStringToIntent(intent, "STARTUP_MSG", _startupMsg);
            _startupMsg = null;
        }
    }

}

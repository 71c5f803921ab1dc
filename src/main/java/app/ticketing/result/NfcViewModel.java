package app.ticketing.result;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.sync.MutexKt;

import app.rce.gateway.GatewayContext;
import app.rce.gateway.RceApi;

import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder;

import app.ticketing2.TicketActionHandler;
import app.ticketing2.TicketingSdk;

import app.oneshot.OneShotValue;

import app.media.model.MediaInfoWebApiResponse;

import app.ticket.model.TicketItem;

import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import navigation.NavigationCommand;

/**
 * Holds NFC reading state for the ticketing screens; status and statusMirror start idle and are
 * driven by separate callbacks.
 */
public final class NfcViewModel extends ViewModel {
    public MediaInfoWebApiResponse cardReader;
    public TicketItem session;
    public String mediaSerial;
    public boolean isReading;
    public final MutableLiveData<OneShotValue<NavigationCommand>> resultEvent;
    public final MutableLiveData<Boolean> enabled;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData status;
    public final MutableLiveData statusMirror;
    public final MutableLiveData errorEvent;
    public final HashMap<String, eu.zensarel.sdkticketing.types.tariff.PurchasedTariff> pending;
    public final MutableLiveData<OneShotValue<app.media.model.ContractInfo[]>> detectedEvent;
    public final MutableLiveData infoEvent;
    public final MutableLiveData<WriteEvent> writeEvents;
    public final MutableLiveData<WriteEvent> contractWriteEvents;
    public int attempts;
    /** The activity of the card reader step's reader (CardReaderView), on which the card is read. */
    public Activity readerActivity;
    /** The steps of a sale on the card screen: products loaded, sold, or failed. */
    public final MutableLiveData<OneShotValue<eu.zensarel.nfcniceticket.ui.rce.buy.Sell>> finishedEvent = new MutableLiveData<>();
    /** The card's tariffs on sale, as loaded last (loadTransportProducts): the add-to-basket step lists them. */
    public final MutableLiveData<TicketItem[]> tariffs = new MutableLiveData<>();

    public NfcViewModel() {
        // These objects are created but not stored, so they have no effect beyond construction.
        MutexKt.Mutex(false);
        new MutableLiveData();
        this.resultEvent = new MutableLiveData();
        this.enabled = new MutableLiveData(Boolean.TRUE);
        this.loading = new MutableLiveData();
        IdleState idleState = IdleState.INSTANCE;
        this.status = new MutableLiveData(idleState);
        this.statusMirror = new MutableLiveData(idleState);
        this.errorEvent = new MutableLiveData();
        this.pending = new HashMap<>();
        this.detectedEvent = new MutableLiveData();
        this.infoEvent = new MutableLiveData();
        this.writeEvents = new MutableLiveData();
        this.contractWriteEvents = new MutableLiveData();
        new MutableLiveData(Loading.INSTANCE);
        RceLoadAction scanMode = RceLoadAction.READ;
        this.attempts = 0;
    }

    @Override
    public final void onCleared() {
        // Drops references to the current session and serial so they are not held after the view
        // model is cleared.
        try {
            this.session = null;
            this.mediaSerial = null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** The item RCEActivity is started to load: the load step shows it as the session. */
    public final void setToLoadItem(TicketItem item) {
        this.session = item;
    }

    public final TicketItem getToLoadItem() {
        return this.session;
    }

    /** The item chosen in the buy step (a row tapped, or its info screen), shown by the confirm step. */
    public final TicketItem getItemInfo() {
        return this.session;
    }

    /** A step of the sale (the confirm step) is showing: its up arrow is shown. */
    public final void setStepActive(boolean active) {
        setEnabled(active);
    }

    public final void setEnabled(boolean value) {
        // k posts the value, so it is safe to call from a background thread and observers see it
        // later.
        this.enabled.postValue(Boolean.valueOf(value));
    }

    public final void saveNfcFlag() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // Runs the flag save on the IO scheduler inside the view model scope, so it is cancelled
        // if the view model is cleared.
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new NfcFlagSaver(2, null));
    }

    public final void readCard(String mediaSerialNumber) {
        Intrinsics.checkNotNullParameter(mediaSerialNumber, "mediaSerialNumber");
        try {
            // Clears any previous error before a new read so an old error is not redelivered.
            this.errorEvent.setValue(new OneShotValue(Idle.INSTANCE));
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            MediaLoadHandler mediaLoadHandler = new MediaLoadHandler(this, 0);
            try {
                RceApi.readMedia(ticketingSdk.getRceInstance(), viewModelScope, mediaSerialNumber, mediaLoadHandler);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** A card was presented on the purchase-history screen: read its whole purchase history (the receipts come back through errorEvent). */
    public final void getCompletePurchaseHistory(Activity activity) {
        try {
            readCard(this.mediaSerial.replaceAll("\\s", ""));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** Loads the card's transport products; the list is offered as the first step of a sale. */
    public final void loadTransportProducts() {
        try {
            TicketingSdk.instance.loadTransportProducts(ViewModelKt.getViewModelScope(this), new MediaLoadHandler(this, 1));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** Adds the product to the card's order at the RCE gateway; the outcome comes through finishedEvent. */
    public final void sellProduct(eu.zensarel.nfcniceticket.ui.rce.buy.SellableProduct product) {
        try {
            RceApi.submitItemInfo(TicketingSdk.instance.getRceInstance(), ViewModelKt.getViewModelScope(this), product.getItem(),
                    eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType.Csc, null, (sold, order, error) -> {
                        finishedEvent.postValue(new OneShotValue<>(Boolean.TRUE.equals(sold) && error == null
                                ? eu.zensarel.nfcniceticket.ui.rce.buy.Sell.Ok.INSTANCE
                                : new eu.zensarel.nfcniceticket.ui.rce.buy.Sell.Failed(error != null ? error.getExceptionMessageObject().getResponseLabel() : null)));
                        return kotlin.Unit.INSTANCE;
                    });
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void startScan() {
        try {
            GatewayContext rceInstance = TicketingSdk.instance.getRceInstance();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            MediaLoadHandler mediaLoadHandler = new MediaLoadHandler(this, 2);
            int version = RceApi.VERSION;
            try {
                CoroutineDispatcher scheduler = Dispatchers.getDefault();
                RceApi.mediaDetails(rceInstance, viewModelScope, mediaLoadHandler);
            } catch (Exception e) {
                byte[][] data = ByteArrayHolder.byteArrays;
                // A failed launch is reported to the handler as an unsuccessful result, so callers
                // see one path for errors.
                ErrorResponseType error = new ErrorResponseType();
                error.setException(e);
                mediaLoadHandler.invoke(Boolean.FALSE, null, error);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void reset() {
        // Posted rather than set, so the reset lands after any value already queued on the main
        // thread.
        this.status.postValue(IdleState.INSTANCE);
    }

    /** After a write the card holds other contracts: fetch the card's details again. */
    public final void refreshData() {
        startScan();
    }

    /** Back to the idle state, as when the reader screen comes back without an observer. */
    public final void refresh() {
        reset();
    }

    /** The reader was started: the program's card read reads the card held to it, then its details are fetched (NfcWriteHandler). */
    public final void triggerRceFlow(RceLoadAction action) {
        enableNfc(readerActivity);
    }

    /** Clears the NFC flag that saveNfcFlag sets, when the card screen stops. */
    public final void resetFlag() {
        try {
            Context context = TicketingSdk.instance.getRceInstance().getContext();
            context.getSharedPreferences(context.getString(eu.zensarel.nfcniceticket.R.string.shared_preferences_files_key), Context.MODE_PRIVATE).edit().putBoolean(ByteArrayHolder.prefFlagKey, false).apply();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void postResult(NavDirections payload) {
        OneShotValue event = new OneShotValue(new NavigationCommand.Navigate(payload));
        this.resultEvent.postValue(event);
    }

    /**
     * Saves the NFC flag before starting the ticket flow; the preference read beforehand is only
     * passed on for logging.
     */
    public final void enableNfc(Activity activity) {
        try {
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            Boolean readNfcPreference = ticketingSdk.readPreferenceFlag();
            saveNfcFlag();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
            ActivityStatusHandler activityStatusHandler = new ActivityStatusHandler(this, activity, readNfcPreference);
            NfcWriteHandler nfcWriteHandler = new NfcWriteHandler(this, activity, 0);
            RceApi.ticket(ticketingSdk.getRceInstance(), viewModelScope, new TicketActionHandler(ticketingSdk, viewModelScope, activity, activityStatusHandler, nfcWriteHandler, 0));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}

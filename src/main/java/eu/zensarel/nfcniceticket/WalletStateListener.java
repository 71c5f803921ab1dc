/*
 * Feeds wallet connection events from two sources into the application: ResultCallback results,
 * and the remote service's connect and disconnect calls, which are routed into onResult. State is
 * shared through static fields of NfcNiceTicketApplication and through the app instance's started
 * flag and appScope. The started flag limits the start-up sequence to one run per connection, and
 * it is raised only after all three start-up steps have been attempted.
 */
package eu.zensarel.nfcniceticket;

import kotlinx.coroutines.Dispatchers;

import app.ticketing2.ConnectionState;
import app.ticketing2.ResultCallback;
import app.ticketing2.TicketSdkClient;

import eu.zensarel.sdkticketing.SDKService;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import j5.ByteOps;

import app.sidesheet.JsonCredentialsParser;

/**
 * Handles wallet connection state changes:
 * - Logs the new state, stores it in NfcNiceTicketApplication.connectionStatus
 *   and forwards it to the registered walletState callback
 * - On CONNECTED, once: notifies the SDK that the application started,
 *   registers for emulated card updates and launches the status loader
 * - On DISCONNECTED: resets the started flag
 * - Errors are passed to ExceptionExtensionKt.toTreat()
 */
public final class WalletStateListener implements ResultCallback, RemoteServiceStatusInterface {
    /**
     * Owns the started flag and the coroutine scope used for the status loader.
     */
    public final NfcNiceTicketApplication app;

    public WalletStateListener(NfcNiceTicketApplication app) {
        this.app = app;
    }

    @Override
    public final void onResult(ConnectionState state) {
        try {
            ByteOps.log("WALLET NEW STATE " + state);
            // Stored before the forwarded callback runs, so code reached from walletState already
            // reads the new value.
            NfcNiceTicketApplication.connectionStatus = state;

            ResultCallback walletState = NfcNiceTicketApplication.walletState;
            if (walletState != null) {
                walletState.onResult(state);
            }

            // Tests the static field again rather than state, so if the forwarded callback changes
            // connectionStatus, this branch follows the changed value.
            if (NfcNiceTicketApplication.connectionStatus == ConnectionState.CONNECTED) {
                if (!this.app.started) {
                    TicketSdkClient startClient = TicketSdkClient.Companion.getInstance();
                    try {
                        SDKService sdkService = startClient.sdkServiceInstance;
                        if (sdkService == null) {
                            // Throws UninitializedPropertyAccessException when the SDK service was
                            // never set. The catch below hands it to toTreat and start-up moves
                            // on; the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("sdkServiceInstance");
                            throw null;
                        }
                        sdkService.onApplicationStarted(this.app);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }

                    // Has its own try block, so registration is still attempted when
                    // onApplicationStarted failed.
                    TicketSdkClient updateClient = TicketSdkClient.Companion.getInstance();
                    try {
                        SDKService sdkService = updateClient.sdkServiceInstance;
                        if (sdkService == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sdkServiceInstance");
                            throw null;
                        }
                        sdkService.registerForEmulatedCardUpdateWith(this.app);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }

                    // Runs ServiceStatusLoader.load on Dispatchers.getDefault() within appScope.
                    // If launch itself throws, the outer catch skips the flag below, and the next
                    // CONNECTED repeats the whole sequence.
                    JsonCredentialsParser.launch(this.app.appScope, Dispatchers.getDefault(), null,
                            (scope, continuation) -> new ServiceStatusLoader().load((kotlin.coroutines.Continuation) continuation), 2);
                    this.app.started = true;
                }
            } else if (NfcNiceTicketApplication.connectionStatus == ConnectionState.DISCONNECTED) {
                // Any other state leaves started unchanged; only DISCONNECTED lets a later
                // CONNECTED run start-up again.
                this.app.started = false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * The wallet service's connection events, as the states above.
     */
    @Override
    public final void onRemoteServiceConnected() {
        onResult(ConnectionState.CONNECTED);
    }

    @Override
    public final void onRemoteServiceDisconnected() {
        onResult(ConnectionState.DISCONNECTED);
    }
}

/*
 * Drives the registration and phone-edit view models through Retrofit against the local
 * AccountServer, then inspects the server's maps. Before each test, start rebinds
 * ApiClientHolder's user gateway to the server's address. idleUntil then polls, letting
 * main-looper work run, until the view model shows a result. The first test registers the same
 * e-mail twice and expects success, then the duplicate error code. The second edits a phone number
 * with a known and with an unknown session token.
 */
package eu.zensarel.nfcniceticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import account.AccountServer;
import account.ModificationJob;
import account.ModificationState;
import account.ModificationViewModel;
import account.flow.CreateAccountState;
import account.flow.RegistrationViewModel;
import androidx.lifecycle.ViewModelKt;
import app.network.api.ApiClientHolder;
import errors.ApplicationErrorCode;
import gateway.TicketRemoteDataSource;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Create an account, and edit its details, against the local stand-in of the back end's user calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountCreationAndDetailsTest {
    private AccountServer server;

    @Before
    public void start() throws Exception {
        // startShared returns the server whose users and sessions maps the tests fill and read.
        server = AccountServer.startShared();
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = new Retrofit.Builder().baseUrl(System.getProperty("account.server.url"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource.class);
    }

    /**
     * Polls up to 250 times, 20 ms apart, for about 5 s, running the main looper's due tasks each
     * round. On timeout it returns quietly and the assertions report the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void creationRegistersTheUserOnceAndReportsADuplicate() throws Exception {
        // Both passes use the same e-mail: the first must register it and the second must hit the
        // duplicate.
        for (int attempt = 0; attempt < 2; attempt++) {
            RegistrationViewModel viewModel = new RegistrationViewModel();
            // The spaces around the e-mail are kept here; the first pass expects the server's key
            // without them.
            viewModel.email.setValue(" new@example.org ");
            viewModel.password.setValue("secret1");
            viewModel.additionalInfo.setValue("+33600000001");
            viewModel.createAccount();
            // The wait ends when the state leaves LOADING, which may be an error state that
            // carries a code.
            idleUntil(() -> viewModel.loadingState.getValue() != CreateAccountState.LOADING);
            Object state = viewModel.loadingState.getValue();
            if (attempt == 0) {
                // The first pass accepts any state but the error one and prints the state in the
                // failure message.
                assertTrue(String.valueOf(state), state != CreateAccountState.CREATE_ACCOUNT_WITH_OTHER_ERROR);
                assertTrue(server.users.containsKey("new@example.org"));
            } else {
                assertEquals(CreateAccountState.CREATE_ACCOUNT_WITH_OTHER_ERROR, state);
                assertEquals(Integer.valueOf(ApplicationErrorCode.APPLICATION_REQUESTED_EMAIL_AT_USER_CREATION_ALREADY_USED.getCode()),
                        ((CreateAccountState) state).getErrorCode());
            }
        }
    }

    @Test
    public void phoneEditNeedsASessionAndStoresTheNewNumber() throws Exception {
        // Seeds a known user and a session token that maps to it; "unknown" has no session.
        server.addUser("ana@example.org", "secret1", "+33600000000");
        server.sessions.put("token-1", "ana@example.org");
        for (String token : new String[] {"token-1", "unknown"}) {
            // A fresh view model per token, so liveData starts empty and the wait ends on this
            // job's result.
            ModificationViewModel viewModel = new ModificationViewModel();
            // ModificationJob is launched directly on the IO dispatcher in the view model's scope;
            // from Java all four launch arguments must be given.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ModificationJob("+33611111111", token, viewModel, null));
            idleUntil(() -> viewModel.liveData.getValue() != null);
            assertEquals(token.equals("token-1") ? ModificationState.MODIFICATION_DONE_WITH_SUCCESS
                    : ModificationState.MODIFICATION_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED, viewModel.liveData.getValue().take());
        }
        // After both jobs, the stored phone is the new number.
        assertEquals("+33611111111", server.users.get("ana@example.org").get("phone").getAsString());
    }
}

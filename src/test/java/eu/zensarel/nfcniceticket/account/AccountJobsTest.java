package eu.zensarel.nfcniceticket.account;

import static org.junit.Assert.assertEquals;

import account.AccountServer;
import account.PasswordChangeJob;
import account.PasswordChangeState;
import account.PasswordChangeViewModel;
import app.network.api.ApiClientHolder;
import gateway.TicketRemoteDataSource;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import app.oneshot.OneShotValue;
import errors.ApplicationErrorCode;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import login.LoadingState;
import login.LoginViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Log in, and change the password, against the local stand-in of the back end's user calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private AccountServer server;

    @Before
    public void start() throws Exception {
        server = AccountServer.startShared();
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = new Retrofit.Builder().baseUrl(System.getProperty("account.server.url"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource.class);
        server.addUser("ana@example.org", "secret1", "+33600000000");
    }

    private static Object await(LiveData<? extends OneShotValue<?>> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue().take();
    }

    @Test
    public void loginPostsSuccessOrTheErrorCode() throws Exception {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.performLogin(" ana@example.org ", "secret1");
        assertEquals(LoadingState.SUCCESS, await(viewModel.getLoadingState()));

        viewModel = new LoginViewModel();
        viewModel.performLogin("ana@example.org", "wrong");
        LoadingState state = (LoadingState) await(viewModel.getLoadingState());
        assertEquals(LoadingState.ERROR, state);
        assertEquals(Long.valueOf(ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED.getCode()), state.getCode());
    }

    @Test
    public void passwordChangeNeedsASessionAndSetsTheNewPassword() throws Exception {
        server.sessions.put("token-1", "ana@example.org");
        for (String token : new String[] {"token-1", "unknown"}) {
            PasswordChangeViewModel viewModel = new PasswordChangeViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new PasswordChangeJob("secret2", "secret2", token, viewModel, null));
            assertEquals(token.equals("token-1") ? PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_SUCCESS
                    : PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED, await(viewModel.liveData));
        }
        assertEquals("secret2", server.users.get("ana@example.org").get("password").getAsString());
    }
}

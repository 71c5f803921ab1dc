/*
 * Tests login and password change against AccountServer, which the tests start, by pointing
 * ApiClientHolder.httpUserGateway at the address in the "account.server.url" system property
 * before each test. The first test drives the real screens through Robolectric: LoginActivity,
 * then ModificationsActivity, then ChangementMdpActivity. Each asynchronous step is awaited by
 * polling the main looper until its effect shows. The login screen leaves a session token in
 * Preferences, and the two edit screens then use it. The other tests call LoginViewModel and
 * PasswordChangeViewModel directly and read the one-shot value each posts. SecurePrefs.prefs is
 * set inside a test and cleared after every test.
 */
package eu.zensarel.nfcniceticket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountServer;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ChangementMdpActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity;
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import org.junit.After;
import org.robolectric.Robolectric;
import origin.AccountOrigin;
import storage.Preferences;
import app.maptoken.SecurePrefs;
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
    /**
     * Kept so tests can seed users and then read server.users and server.sessions to see what the
     * app actually sent.
     */
    private AccountServer server;

    @Before
    public void start() throws Exception {
        // The assertions below read this server's users and sessions maps directly, so every call
        // the app makes must reach this instance.
        server = AccountServer.startShared();
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = new Retrofit.Builder().baseUrl(System.getProperty("account.server.url"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource.class);
        // The seeded phone is the value the edit step waits to see replaced, and secret1 is the
        // password every login here uses.
        server.addUser("ana@example.org", "secret1", "+33600000000");
    }

    @After
    public void stop() {
        // Unset after each test so SecurePrefs does not keep pointing at the preferences file this
        // test installed.
        SecurePrefs.prefs = null;
    }

    /**
     * Polls at most 250 times, each time sleeping 20 ms and then running the main looper, so it
     * waits about 5 s at most; it returns as soon as done is true, and on timeout it returns
     * quietly so the assertion that follows fails.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Log in from my account's login screen, then change the phone number and the password from their screens with the session kept. */
    @Test
    public void theLoginScreenKeepsTheSessionThatTheEditScreensUse() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Robolectric has no Android key store: plain preferences stand in for the encrypted store.
        SecurePrefs.prefs = app.getSharedPreferences("secure-prefs-test", 0);
        // start only records an intent on the shadow application; the activities below are built
        // from that intent.
        LoginActivity.Companion.start(app, AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A first instance checks that the back button alone closes the screen; a fresh one built
        // from the same intent is used for the login.
        LoginActivity back = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        back.findViewById(R.id.btnBack).performClick();
        assertTrue(back.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmail)).setText("ana@example.org");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("secret1");
        login.findViewById(R.id.btnLogIn).performClick();
        // The login goes over the network off the main thread; on success the screen finishes,
        // which is what the wait looks for.
        idleUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        // server.sessions maps each issued token to its user's e-mail, so finding ana's e-mail
        // under the stored token proves the app kept the token the server issued.
        String token = Preferences.getString("USER_APPLICATION_SESSION_TOKEN_NAME");
        assertEquals("ana@example.org", server.sessions.get(token));

        // Built without an intent; it can only update ana's record through the session token
        // stored by the login above.
        ModificationsActivity edit = Robolectric.buildActivity(ModificationsActivity.class).setup().get();
        // The country is picked in the picker's list; the number is typed as written at home.
        edit.countryPicker.setCountryForNameCode("FR");
        ((EditText) edit.findViewById(R.id.phone)).setText("0611111111");
        edit.findViewById(R.id.save).performClick();
        // Waits for any change from the seeded number before checking the exact value.
        idleUntil(() -> !"+33600000000".equals(server.users.get("ana@example.org").get("phone").getAsString()));
        // With FR picked, the national number 0611111111 loses its leading 0 and gains the +33
        // prefix: +33611111111.
        assertEquals("+33611111111", server.users.get("ana@example.org").get("phone").getAsString());
        // Saved: the screen closes through its back path.
        idleUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());

        ChangementMdpActivity change = Robolectric.buildActivity(ChangementMdpActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.password)).setText("secret3");
        ((EditText) change.findViewById(R.id.confirmPassword)).setText("secret3");
        change.findViewById(R.id.submit).performClick();
        // peek leaves the started intent queued, so getNextStartedActivity below still finds it.
        idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("secret3", server.users.get("ana@example.org").get("password").getAsString());
        // Changed: the settings screen follows.
        assertEquals(ParametersActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Same polling as idleUntil, but on the LiveData value; take() reads the one-shot value's
     * content, and if nothing was posted within about 5 s getValue() is still null when take() is
     * called.
     */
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
        // The e-mail is padded with spaces while the server holds it unpadded, and the login must
        // still succeed.
        viewModel.performLogin(" ana@example.org ", "secret1");
        assertEquals(LoadingState.SUCCESS, await(viewModel.getLoadingState()));

        // The password is sent as it was registered, its edge spaces kept.
        server.addUser("bob@example.org", " secret1 ", "+33600000001");
        // A new view model for each login, because each one is awaited through its own one-shot
        // value.
        viewModel = new LoginViewModel();
        viewModel.performLogin("bob@example.org", " secret1 ");
        assertEquals(LoadingState.SUCCESS, await(viewModel.getLoadingState()));

        viewModel = new LoginViewModel();
        viewModel.performLogin("ana@example.org", "wrong");
        LoadingState state = (LoadingState) await(viewModel.getLoadingState());
        assertEquals(LoadingState.ERROR, state);
        // getCode returns a Long, so the error code is boxed to Long for the comparison.
        assertEquals(Long.valueOf(ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED.getCode()), state.getCode());
    }

    @Test
    public void passwordChangeNeedsASessionAndSetsTheNewPassword() throws Exception {
        // The session is put straight into the server so the job can run without a login first.
        server.sessions.put("token-1", "ana@example.org");
        // token-1 is a live session and must succeed; "unknown" is not in sessions and must end as
        // unauthorized.
        for (String token : new String[] {"token-1", "unknown"}) {
            PasswordChangeViewModel viewModel = new PasswordChangeViewModel();
            // Launches PasswordChangeJob as the coroutine body on the IO dispatcher in the view
            // model's scope; the job reports its outcome through viewModel.liveData, which await
            // reads.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new PasswordChangeJob("secret2", "secret2", token, viewModel, null));
            assertEquals(token.equals("token-1") ? PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_SUCCESS
                    : PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED, await(viewModel.liveData));
        }
        assertEquals("secret2", server.users.get("ana@example.org").get("password").getAsString());
    }
}

package eu.zensarel.nfcniceticket.legacy

import account.AccountServer
import account2.PasswordResetState
import account2.resetPasswordFlowCoroutine
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiClientHolder
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.installation.InstallationActivity
import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetActivity
import gateway.TicketRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Account job 4 on the older screen: the reset link's screen and the reset flow's outcomes it shows. */
@RunWith(RobolectricTestRunner::class)
class LegacyPasswordResetTest {
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer.startShared()
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = Retrofit.Builder().baseUrl(System.getProperty("account.server.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource::class.java)
        server.addUser("ana@example.org", "secret1", "+33600000000")
        server.resetTokens["tok-1"] = "ana@example.org"
        ErrorDialogs.dialog = null
    }

    @After
    fun closeDialog() {
        ErrorDialogs.dialog?.dismiss()
        ErrorDialogs.dialog = null
        ShadowLooper.idleMainLooper()
    }

    private fun openResetLink(): PasswordResetActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/reset?token=tok-1"))
            .setClass(ApplicationProvider.getApplicationContext(), PasswordResetActivity::class.java)
        return Robolectric.buildActivity(PasswordResetActivity::class.java, intent).setup().get()
    }

    /** Runs the reset flow of the screen's view model (the current screen's button) until the screen shows what the test reads next. */
    private fun PasswordResetActivity.runReset(shown: () -> Boolean) {
        val reset = viewModel.reset
        reset.viewModelScope.launch(Dispatchers.IO) { reset.resetPasswordFlowCoroutine() }
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (shown()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun resetLinkSetsThePasswordAndTheScreenShowsTheOutcome() {
        val activity = openResetLink()
        assertEquals("tok-1", activity.viewModel.reset.token)

        // No e-mail yet: the e-mail field says so and nothing is sent.
        activity.runReset { activity.passwordResetBinding.emailInput.error != null }
        assertEquals(activity.getString(R.string.error_email_not_valid), activity.passwordResetBinding.emailInput.error.toString())
        assertEquals("secret1", server.users["ana@example.org"]!!["password"].asString)

        activity.viewModel.reset.emailState.value = "ana@example.org"
        activity.viewModel.reset.infoState.value = "secret9"
        activity.runReset { ErrorDialogs.dialog?.isShowing == true }
        assertEquals("secret9", server.users["ana@example.org"]!!["password"].asString)
        // Reset and automatic login done; without an online service on this phone the dialog gives the code.
        assertTrue(ErrorDialogs.dialog!!.isShowing)
        assertTrue(shadowOf(ErrorDialogs.dialog).message.toString().contains("1102"))
        assertEquals(View.GONE, activity.progressBar!!.visibility)
    }

    /** The screen's button sends the typed e-mail and new password with the link's token. */
    @Test
    fun resetButtonSendsTheTypedPassword() {
        val activity = openResetLink()
        activity.passwordResetBinding.emailInput.setText("ana@example.org")
        activity.passwordResetBinding.passwordInput.setText("secret9")
        activity.passwordResetBinding.resetButton.performClick()
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (ErrorDialogs.dialog?.isShowing == true) break
            Thread.sleep(20)
        }
        assertEquals("secret9", server.users["ana@example.org"]!!["password"].asString)
        assertTrue(shadowOf(ErrorDialogs.dialog).message.toString().contains("1102"))
    }

    /** A reset whose phone still lacks the service goes on to the older installation screen. */
    @Test
    fun resetNeedingTheServiceOpensTheInstallation() {
        val activity = openResetLink()
        activity.viewModel.reset.passwordState.value = PasswordResetState.RESET_PASSWORD_SUCCESS_BUT_NEED_SERVICE_INSTALLATION
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(InstallationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

/*
 * Opens PasswordResetComponentActivity from a reset link whose token the AccountServer knows, then
 * submits twice. The first submit has no e-mail and must only show the e-mail hint. The second,
 * with e-mail and password typed, must change ana's password on the server. The Compose fields and
 * button are found by their visible text through the semantics tree. submit taps the button, then
 * steps frames until a given condition holds. The outcome is read from the view model's
 * passwordFlow and from ErrorDialogs.dialog, which the screen sets when it shows an error.
 */
package eu.zensarel.nfcniceticket.account

import account.AccountServer
import account2.PasswordResetState
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiClientHolder
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity
import gateway.TicketRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Job 4: the reset link's screen sends the new password with the link's token to the back end's user calls. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    /**
     * Read to check whether the stored password changed.
     */
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer.startShared()
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = Retrofit.Builder().baseUrl(System.getProperty("account.server.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource::class.java)
        // The password starts as secret1, so an unchanged value after the first submit shows that
        // nothing was sent.
        server.addUser("ana@example.org", "secret1", "+33600000000")
        // Maps the link's token to ana, so a reset carrying tok-1 targets her account.
        server.resetTokens["tok-1"] = "ana@example.org"
        // Cleared so that the later wait only succeeds on a dialog this test's screen opened.
        ErrorDialogs.dialog = null
    }

    /**
     * A Compose host yields its whole semantics tree, a ViewGroup recurses into its children, and
     * other views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: a node first, then each child's subtree in turn.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    /**
     * Finds the first node whose text equals the given string exactly, and throws if there is
     * none.
     */
    private fun PasswordResetComponentActivity.node(text: String) = nodes(window.decorView).first { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun PasswordResetComponentActivity.shows(text: String) = nodes(window.decorView).any { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Taps submit and runs the screen's frames until it shows what the test reads next (Compose draws a new state a frame or two later). */
    private fun PasswordResetComponentActivity.submit(shown: () -> Boolean) {
        // Up to 250 rounds, each advancing the main looper 20 ms, checking, then sleeping 20 ms;
        // it returns quietly on timeout.
        node(getString(R.string.password_reset_submit)).config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (shown()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun resetChecksTheFieldsThenSetsThePasswordOfTheLinksAccount() {
        // The token rides in the link's query as tok-1; setClass pins the view intent to the reset
        // screen.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/reset?token=tok-1"))
            .setClass(ApplicationProvider.getApplicationContext(), PasswordResetComponentActivity::class.java)
        val activity = Robolectric.buildActivity(PasswordResetComponentActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        // No e-mail yet: the screen posts the e-mail hint and sends nothing.
        activity.submit { activity.shows(activity.getString(R.string.account_identifier_support)) }
        assertTrue(activity.shows(activity.getString(R.string.account_identifier_support)))
        // The server still holds the seeded password.
        assertEquals("secret1", server.users["ana@example.org"]!!["password"].asString)

        // The fields are found by their label text and filled through SetText.
        activity.node(activity.getString(R.string.password_reset_email)).config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("ana@example.org"))
        activity.node(activity.getString(R.string.password_reset_password)).config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("secret9"))
        ShadowLooper.idleMainLooper()
        // The flow ends by showing a dialog, so the wait is on the dialog rather than on the
        // password.
        activity.submit { ErrorDialogs.dialog?.isShowing == true }

        assertEquals("secret9", server.users["ana@example.org"]!!["password"].asString)
        // Reset and automatic login done; without an online service on this phone the screen says so.
        assertEquals(PasswordResetState.RESET_PASSWORD_ERROR, activity.viewModel.passwordFlow.value)
        // The error state carries the code 1102, and the test pins that value.
        assertEquals(1102, PasswordResetState.RESET_PASSWORD_ERROR.errorCode)
        assertTrue(ErrorDialogs.dialog!!.isShowing)
        // Closed, so that a later screen of this sandbox shows its own error.
        ErrorDialogs.dialog!!.dismiss()
    }
}

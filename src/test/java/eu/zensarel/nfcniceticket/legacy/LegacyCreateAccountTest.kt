/*
 * Drives the Compose-based account creation pager against a local account server. Each test fills
 * the view model's form fields and advances two steps to the terms page. It then clicks the create
 * button through the semantics tree, answers the terms screen with RESULT_OK, and pumps the main
 * looper until an outcome appears. The server's users map is seeded before a test and read back
 * afterwards to see what the back end stored. The helpers collect semantics nodes from every
 * Compose root in the view hierarchy, so text is found without a Compose test rule.
 */
package eu.zensarel.nfcniceticket.legacy

import account.AccountServer
import com.google.gson.JsonObject
import errors.ApplicationErrorCode
import eu.zensarel.nfcniceticket.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.api.ApiClientHolder
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountActivity
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity
import gateway.TicketRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The older account creation screen: its pager's terms page creates the account once the terms are accepted, or shows the back end's refusal. */
@RunWith(RobolectricTestRunner::class)
class LegacyCreateAccountTest {
    private lateinit var server: AccountServer

    @Before
    fun start() {
        // The gateway below takes its base URL from the account.server.url property, so the server
        // is started before it is rebuilt.
        server = AccountServer.startShared()
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = Retrofit.Builder().baseUrl(System.getProperty("account.server.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource::class.java)
    }

    /**
     * Walks the view tree depth-first: a Compose root adds its whole semantics tree, another
     * ViewGroup recurses into its children, and any other view adds nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order, so a node precedes its descendants and firstOrNull in textNode finds the
     * outermost match.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    /**
     * Matches a node whose Text property has an entry exactly equal to the text; nodes without
     * that property give null and are skipped, and null is returned when nothing matches.
     */
    private fun textNode(activity: Activity, text: String) =
        nodes(activity.window.decorView).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * Polls at most 250 times, each round advancing the main looper 20 ms and sleeping 20 ms of
     * real time, about 5 s in all; on timeout it returns silently and the assertion after it
     * fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(20)
        }
    }

    /** Runs the main looper's tasks one by one: the wait page's spinner asks for frames without end. */
    private fun runMainUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 15000
        // Runs single tasks instead of idling the whole queue, which would not return while the
        // spinner keeps posting frames; it stops after 15 s of wall time whether or not done
        // holds.
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeping while the queue is empty gives background threads time to post their
            // results to the main looper.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    /** Opens the screen, fills both form steps for the email, and accepts the terms from the terms page. */
    private fun acceptTerms(email: String): ActivityController<CreateAccountActivity> {
        val controller = Robolectric.buildActivity(CreateAccountActivity::class.java, Intent(LegacyScreens.app(), CreateAccountActivity::class.java)).setup()
        val activity = controller.get()
        val viewModel = activity.viewModel
        // The fields are set on the view model directly, rather than typed, before any step is
        // taken.
        viewModel.email.value = email
        viewModel.emailConfirmation.value = email
        viewModel.password.value = "secret8"
        viewModel.additionalInfo.value = "+33600000008"
        viewModel.firstName.value = "Noe"
        viewModel.lastName.value = "Petit"
        viewModel.birthYear.value = "1991"
        // The two form steps passed: the pager turns to the terms page.
        viewModel.nextStep()
        viewModel.nextStep()
        // The create button's label is read from a string resource by its numeric id, then waited
        // for as node text.
        val create = activity.getString(2132018687)
        idleUntil { textNode(activity, create) != null }
        assertEquals(2, activity.binding.pager.currentItem)
        // The text node carries no click action, so its parents are walked up to the first node
        // with OnClick and that action is invoked; first throws if no ancestor has one.
        generateSequence(textNode(activity, create)!!) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The terms are not accepted yet: their screen opens for a result.
        val cgv = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CGVActivity::class.java.name, cgv.intent.component!!.className)
        // Returning RESULT_OK delivers the terms acceptance to the activity, which then goes on to
        // create the account.
        shadowOf(activity).receiveResult(cgv.intent, Activity.RESULT_OK, null)
        return controller
    }

    @Test
    fun termsPageCreatesTheAccountAndOpensTheInstallation() {
        val installation = InstallationComponentActivity::class.java.name
        val controller = acceptTerms("noe@example.org")
        val activity = controller.get()
        // peek leaves the intent recorded, so the final assertion can still take it.
        runMainUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == installation }
        // The stored password shows that the creation request reached the server with the form's
        // values.
        assertEquals("secret8", server.users["noe@example.org"]!!["password"].asString)
        // Index 3 is the page after the terms page.
        assertEquals(3, activity.binding.pager.currentItem)
        // Created and logged in; with no online service on this phone, the service is installed next.
        assertEquals(installation, shadowOf(activity).nextStartedActivity.component!!.className)
        // Tearing the activity down and draining the looper ends its pending work before the next
        // test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmailAlreadyUsedShowsTheErrorWithItsCode() {
        // Seeds a user with a different password so that a refused duplicate can be told from a
        // fresh creation.
        server.users["used@example.org"] = JsonObject().apply { addProperty("email", "used@example.org"); addProperty("password", "older1") }
        val controller = acceptTerms("used@example.org")
        runMainUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The expected text formats the generic error message with the duplicate-email error's
        // code.
        assertEquals(LegacyScreens.app().getString(R.string.error_dialog_message, ApplicationErrorCode.APPLICATION_REQUESTED_EMAIL_AT_USER_CREATION_ALREADY_USED.code),
            shadowOf(dialog).message.toString())
        // The seeded password is unchanged, so the refused request altered nothing on the server.
        assertEquals("older1", server.users["used@example.org"]!!["password"].asString)
        dialog.dismiss()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

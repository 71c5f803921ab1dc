/*
 * Drives the Compose account-creation screen through its semantics tree rather than through view
 * ids. nodes and flatten collect every semantics node under the window in tree order, and fields
 * keeps the editable ones so a page's inputs can be addressed by position. type sets text through
 * the SetText action, then advances the main looper. Each page is filled, its validity flag on the
 * view model is checked, and viewModel.nextStep moves on. The final create button first opens the
 * terms screen for a result, and only after RESULT_OK is fed back does the account reach
 * AccountServer. The test then checks every field the server stored and the view model's final
 * page and state.
 */
package eu.zensarel.nfcniceticket.account

import account.AccountServer
import account.flow.CreateAccountState
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiClientHolder
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity
import eu.zensarel.nfcniceticket.ui.rgpd.RGPDComponentActivity
import gateway.TicketRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Job 1: the creation screen's pages, filled as a user types them, send the account (phone and birth date included) to the back end's user calls once the terms are accepted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so that the link is tapped where it is drawn
class CreateAccountScreenTest {
    /**
     * Read after the flow to check what the back end received.
     */
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer.startShared()
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = Retrofit.Builder().baseUrl(System.getProperty("account.server.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource::class.java)
    }

    /**
     * A Compose host view (RootForTest) contributes its whole semantics tree, a ViewGroup recurses
     * into its children in order, and any other view contributes nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its children and siblings stay in order, so a page's fields
     * come out in the order fields() indexes them.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    /**
     * Unlike the Java helpers, each round first advances the main looper by 20 ms and checks, then
     * sleeps; there are at most 250 rounds, and it returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(20)
        }
    }

    /**
     * Only text inputs expose SetText, so on the first page this gives the e-mail, phone and
     * password fields, in that order.
     */
    private fun fields(activity: Activity) = nodes(activity.window.decorView).filter { SemanticsActions.SetText in it.config }

    private fun type(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Advances the looper 600 ms so the typed value reaches the screen's state before the next
        // field is typed or a flag is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
    }

    /** Taps the account form's personal-data link where its text lays it out. */
    private fun tapPersonalDataLink(activity: Activity) {
        val terms = activity.getString(R.string.account_terms_text)
        val node = nodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == terms } == true }
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The index is the link text's start inside the full terms text, plus one, so the box
        // belongs to a character inside the link rather than at its edge.
        val box = layouts[0].getBoundingBox(terms.indexOf(activity.getString(R.string.account_terms_link)) + 1)
        // The box is relative to the text's own layout, so the node's position in the window is
        // added to get window coordinates.
        val x = node.positionInWindow.x + box.center.x
        val y = node.positionInWindow.y + box.center.y
        val root = activity.window.decorView
        // A down at time 0 and an up at 60 ms at the same point, with the looper run between them,
        // form a tap; the 400 ms idle afterwards lets the click start the next screen.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        root.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theFormsFieldsReachTheBackEndOnceTheTermsAreAccepted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateAccountComponentActivity::class.java)
        val controller = Robolectric.buildActivity(CreateAccountComponentActivity::class.java, intent).setup()
        val activity = controller.get()
        val viewModel = activity.viewModel
        // The first page is ready once its three fields are in the tree.
        idleUntil { fields(activity).size >= 3 }
        // First page: the account form (e-mail, phone number, password) and its personal-data link.
        tapPersonalDataLink(activity)
        // nextStartedActivity takes the intent off the queue, so later checks only see what starts
        // after the tap.
        assertEquals(RGPDComponentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fields(activity).let { type(it[0], "lea@example.org"); type(it[1], "+33612345678"); type(it[2], "secret7") }
        assertEquals(true, viewModel.firstStepValid.value)
        viewModel.nextStep()
        // Second page: names, birth date (typed as the field shows it, dd/mm/yyyy) and the terms box.
        idleUntil { nodes(activity.window.decorView).any { SemanticsProperties.ToggleableState in it.config } }
        // Typed as digits only: 12051990 reads as day 12, month 05, year 1990, and the back end
        // later receives 1990-05-12.
        fields(activity).let { type(it[0], "Lea"); type(it[1], "Martin"); type(it[2], "12051990") }
        // Toggles the box through its OnClick action, then gives the looper 100 ms to update
        // secondStepValid.
        nodes(activity.window.decorView).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(true, viewModel.secondStepValid.value)
        viewModel.nextStep()
        val create = activity.getString(2132018687)
        // Waits for the page that shows the button's text.
        idleUntil { nodes(activity.window.decorView).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == create } == true } }
        // The text node itself may not be clickable, so the walk goes up through its parents to
        // the first one that has OnClick.
        nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == create } == true
        }.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The terms are not accepted yet: their screen opens for a result, and nothing is sent.
        val cgv = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CGVActivity::class.java.name, cgv.intent.component!!.className)
        assertTrue(server.users["lea@example.org"] == null)

        // Returns RESULT_OK for the terms request, which is what lets the creation go ahead.
        shadowOf(activity).receiveResult(cgv.intent, Activity.RESULT_OK, null)
        // The creation runs off the main thread; the wait page's spinner keeps the main looper busy, so it is not idled here.
        // The login that follows asks the wallet for the user's data, retrying while the wallet is not bound.
        for (i in 0 until 750) {
            // Up to 750 rounds of 20 ms, about 15 s; it stops once the user exists and the state
            // has moved past both LOADING and the intermediate creation success.
            if (server.users.containsKey("lea@example.org") && viewModel.loadingState.value !in setOf(CreateAccountState.LOADING, CreateAccountState.CREATE_ACCOUNT_DONE_WITH_SUCCESS)) break
            Thread.sleep(20)
        }
        val user = server.users["lea@example.org"]!!
        assertEquals("secret7", user["password"].asString)
        assertEquals("+33612345678", user["phone"].asString)
        // The birth date typed as 12051990 arrives reformatted as year-month-day.
        assertEquals("1990-05-12", user["birthdate"].asString)
        // Page index 3 is where the flow rests after creation and login.
        assertEquals(3, viewModel.currentIndex.value)
        // Created and logged in; without an online service on this phone the service still has to be installed.
        assertEquals(CreateAccountState.LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE, viewModel.loadingState.value)
        // The screen is closed and the frames its spinner asked for are run, so that no later screen waits behind them.
        controller.pause().stop().destroy()
        // Runs whatever the destroyed screen left queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

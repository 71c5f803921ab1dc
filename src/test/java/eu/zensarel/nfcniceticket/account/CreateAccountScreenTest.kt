package eu.zensarel.nfcniceticket.account

import account.AccountServer
import account.flow.CreateAccountState
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.network.api.ApiClientHolder
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity
import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity
import gateway.TicketRemoteDataSource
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
import java.util.concurrent.TimeUnit

/** Job 1: the creation screen's last page sends the filled form, once the terms are accepted, to the back end's user calls. */
@RunWith(RobolectricTestRunner::class)
class CreateAccountScreenTest {
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer.startShared()
        // The Application (started before this method) built the user gateway on the address then set.
        ApiClientHolder.httpUserGateway = Retrofit.Builder().baseUrl(System.getProperty("account.server.url")!!)
            .addConverterFactory(GsonConverterFactory.create()).build().create(TicketRemoteDataSource::class.java)
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun termsPageCreatesTheAccountAfterTheTermsAreAccepted() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateAccountComponentActivity::class.java)
        val controller = Robolectric.buildActivity(CreateAccountComponentActivity::class.java, intent).setup()
        val activity = controller.get()
        val viewModel = activity.viewModel
        viewModel.email.value = "lea@example.org"
        viewModel.emailConfirmation.value = "lea@example.org"
        viewModel.password.value = "secret7"
        viewModel.additionalInfo.value = "+33600000007"
        viewModel.firstName.value = "Lea"
        viewModel.lastName.value = "Martin"
        viewModel.birthYear.value = "1990"
        // The two form steps passed: the pager turns to the terms page.
        viewModel.nextStep()
        viewModel.nextStep()
        val create = activity.getString(2132018687)
        idleUntil { nodes(activity.window.decorView).any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == create } == true } }
        nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == create } == true
        }.let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The terms are not accepted yet: their screen opens for a result, and nothing is sent.
        val cgv = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CGVActivity::class.java.name, cgv.intent.component!!.className)
        assertTrue(server.users["lea@example.org"] == null)

        shadowOf(activity).receiveResult(cgv.intent, Activity.RESULT_OK, null)
        // The creation runs off the main thread; the wait page's spinner keeps the main looper busy, so it is not idled here.
        for (i in 0 until 250) {
            if (server.users.containsKey("lea@example.org") && viewModel.loadingState.value != CreateAccountState.LOADING) break
            Thread.sleep(20)
        }
        assertEquals("secret7", server.users["lea@example.org"]!!["password"].asString)
        assertEquals(3, viewModel.currentIndex.value)
        // Created and logged in; without an online service on this phone the service still has to be installed.
        assertEquals(CreateAccountState.LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE, viewModel.loadingState.value)
        // The screen is closed and the frames its spinner asked for are run, so that no later screen waits behind them.
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

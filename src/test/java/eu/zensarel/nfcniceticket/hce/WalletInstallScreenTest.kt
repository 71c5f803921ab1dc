/*
 * Opens the Compose wallet install screen and finds its install button in the semantics tree by
 * its label. It clicks the button through the semantics OnClick action. It then checks that a VIEW
 * intent for a Play store page was started and that the application's wallet state became
 * PreInstallationRedirector. find walks the unmerged semantics tree depth-first.
 */
package eu.zensarel.nfcniceticket.hce

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.wallet.install.WalletInstallComponentActivity
import nfc.connection.PreInstallationRedirector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3: the wallet install screen's button opens the wallet's store page and waits for the wallet. */
@RunWith(RobolectricTestRunner::class)
class WalletInstallScreenTest {
    /**
     * Returns the first node whose Text property has an entry equal to text, checking the node
     * before its children, in child order. It returns null when no node in the subtree matches.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }

    @Test
    fun installButtonOpensTheStorePage() {
        val activity = Robolectric.buildActivity(WalletInstallComponentActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose root is the first child of the first child of the content view. The cast
        // fails if the screen's view layout differs.
        val root = (activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)
            .getChildAt(0) as android.view.ViewGroup).getChildAt(0) as RootForTest
        val label = activity.getString(R.string.wallet_install_button)
        // The unmerged tree is searched, so the label's own text node is found even when an
        // ancestor merges its descendants' semantics.
        var button = find(root.semanticsOwner.unmergedRootSemanticsNode, label)
        // The node carrying the label may not carry OnClick itself. Climbing parents reaches the
        // nearest ancestor that does, or null when none has it.
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        // Invoking the action calls the click handler directly, without touch events. The !! fails
        // the test when no clickable ancestor was found.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Robolectric records started intents, and nextStartedActivity returns the oldest one not
        // yet read.
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // Only the page prefix is checked, so the query that names the app can change without
        // failing this test.
        assertTrue(next.data.toString().startsWith("https://play.google.com/store/apps/details"))
        // The click also replaces the application-wide walletState, the object that waits for the
        // wallet.
        assertTrue(NfcNiceTicketApplication.walletState is PreInstallationRedirector)
    }
}

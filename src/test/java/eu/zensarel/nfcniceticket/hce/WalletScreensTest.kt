/*
 * Checks two wallet screens. The view-based install screen must show its pay button with the right
 * label, enable Up in the action bar and finish on Up. The Compose update screen first runs its
 * own check. Once that check ends, the test drives the view model's state directly and reads the
 * semantics tree to see whether the update-required text shows. Finally it destroys the screen and
 * expects the application instance to be cleared. shows searches a node and all its descendants
 * for a Text entry.
 */
package eu.zensarel.nfcniceticket.hce

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.wallet.WalletInstallActivity
import eu.zensarel.nfcniceticket.ui.wallet.update.WalletUpdateComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import walletupdate.WalletUpdateState
import walletupdate.WalletUpdateViewModel

/** Job 3: the wallet screens of the other version (the bound install screen, the update screen on its view model's state). */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    /**
     * True when this node or any descendant has a Text entry equal to text. The whole subtree is
     * searched until the first match.
     */
    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { shows(it, text) }

    @Test
    fun installScreenShowsThePayButtonUnderItsToolbarAndUpCloses() {
        val activity = Robolectric.buildActivity(WalletInstallActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.payButton.visibility)
        assertEquals(activity.getString(R.string.wallet_install_pay), activity.binding.payButton.text.toString())
        // displayOptions is a bit mask, so the Up flag is tested on its own among the other flags.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // Up arrives as a menu item with android.R.id.home. The call must report it handled, and
        // the screen must finish.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateScreenShowsItsStateAndClearsTheApplicationWhenClosed() {
        // The controller is kept so that the screen can be destroyed at the end.
        val controller = Robolectric.buildActivity(WalletUpdateComponentActivity::class.java).setup()
        val activity = controller.get()
        // the screen runs its check, whose answer ends the checking state
        val state = ViewModelProvider(activity)[WalletUpdateViewModel::class.java].state
        // Up to 200 rounds of 25 ms, about five seconds. Each round idles the main looper so the
        // check's answer can reach the state.
        for (i in 0 until 200) {
            if (state.value != WalletUpdateState.CHECKING) break
            Thread.sleep(25)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Fails when the check never left CHECKING in time.
        assertNotEquals(WalletUpdateState.CHECKING, state.value)
        // The same Compose root lookup as on the install screen: the first child's first child of
        // the content view.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // no update required: the screen does not ask for one
        state.value = WalletUpdateState.NO_UPDATE_REQUIRED
        // Idling lets the composition redraw for the new state before the tree is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(shows(root.semanticsOwner.unmergedRootSemanticsNode, activity.getString(R.string.update_required_wallet)))
        // FORCE_UPDATE must bring the update-required text into the tree.
        state.value = WalletUpdateState.FORCE_UPDATE
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shows(root.semanticsOwner.unmergedRootSemanticsNode, activity.getString(R.string.update_required_wallet)))

        // destroy runs the screen's teardown, after which NfcNiceTicketApplication.instance must
        // be null.
        controller.destroy()
        assertNull(NfcNiceTicketApplication.instance)
        // the frame the composition asked for is run, so that no later screen waits behind it
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

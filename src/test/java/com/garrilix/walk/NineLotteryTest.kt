/*
 * Runs NineLotteryFragment against a BackendStub HTTP server. Before each test, NetworkRequest is
 * pointed at the server and the remembered clicks are cleared. Each test opens the screen with
 * openScreen and waits with idleUntil for the draw count, dialogs or toasts that the server's
 * answers produce. The stub's walk state sets the number of draws and the random source, and it
 * records drawn cells, withdrawals and ad rewards, so the assertions check both the UI and what
 * the server received.
 */
package com.garrilix.walk

import android.view.View
import android.widget.TextView
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.testing.idleUntil
import com.garrilix.testing.openScreen
import com.garrilix.testing.resetClickGuard
import com.garrilix.walk.dialog.ShowGoldDialogFragment
import com.garrilix.walk.plays.fragment.NineLotteryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SettingsStore
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {
    private val server = BackendStub().start()

    @Before
    fun pointAtStandIn() {
        NetworkRequest.baseUrl = server.url
        resetClickGuard()
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads the remaining-draws label as plain text, which the waits below compare with strings.
     */
    private fun count(fragment: NineLotteryFragment) = fragment.requireView().findViewById<TextView>(R.id.cxjdjNum).text.toString()

    /** Opens the lottery with auto-draw off and draws once; the backend's random [bits] pick the cell (0 the first outer cell, 100 gold; 1 the second, 0.3 yuan). */
    private fun drawWith(bits: Int): NineLotteryFragment {
        // With auto-draw off, only the click below draws.
        SettingsStore.putBoolean("KEY_AUTO_LOTTERY", false)
        // A Random whose nextBits always returns bits, so every random choice the server makes
        // lands on the same cell.
        server.walk.random = object : Random() {
            override fun nextBits(bitCount: Int) = bits
        }
        val fragment = openScreen(NineLotteryFragment())
        // Waiting for the count to read "3" ensures the server's first answer has arrived before
        // the draw button is clicked.
        idleUntil { count(fragment) == "3" }
        fragment.requireView().findViewById<View>(R.id.drawButton).performClick()
        return fragment
    }

    @Test
    fun aDrawLowersTheCountAndShowsTheBackendsResult() {
        val fragment = drawWith(0)
        idleUntil { count(fragment) == "2" }
        assertEquals(listOf(0), server.walk.drawnCells)
        // The gold dialog is the only child fragment; waiting for its view ensures it has been
        // created before its text is read.
        idleUntil { (fragment.childFragmentManager.fragments.singleOrNull() as? ShowGoldDialogFragment)?.view != null }
        val gold = fragment.childFragmentManager.fragments.single().requireView()
        assertEquals("+100", gold.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun aCashPrizesWithdrawalGoesToTheBackendAndItsTaskProgressIsShown() {
        val act = drawWith(1).requireActivity()
        // The cash prize opens a dialog in the activity; the test waits until its confirm button
        // shows the withdrawal text.
        idleUntil { act.findViewById<TextView>(R.id.tvConfirm)?.text == "立即提现" }
        act.findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励" }
        // The server recorded exactly one withdrawal, of "0.3".
        assertEquals(listOf("0.3"), server.walk.lotteryWithdrawals)
        assertEquals("+0.3元", act.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun withNoDrawsLeftAManualDrawAsksForAnAdAndAutoDrawDoesNothing() {
        SettingsStore.putBoolean("KEY_AUTO_LOTTERY", true)
        // With zero draws left, the draw-count label shows "0" and the extra-draws label shows its
        // offer.
        server.walk.draws = 0
        val fragment = openScreen(NineLotteryFragment())
        idleUntil { count(fragment) == "0" }
        assertEquals("限时+2", fragment.requireView().findViewById<TextView>(R.id.lingquText).text.toString())
        fragment.requireView().findViewById<View>(R.id.autoButton).performClick()
        fragment.requireView().findViewById<View>(R.id.autoButton).performClick()
        // A manual draw with no draws left goes through an ad. The server records one ad reward
        // with the value 20081, after which exactly one cell is drawn.
        fragment.requireView().findViewById<View>(R.id.drawButton).performClick()
        // The ad's reward adds draws at the backend and the auto draw uses one.
        idleUntil { server.walk.drawnCells.size == 1 }
        assertEquals(listOf(20081), server.walk.adRewards)
    }
}

/*
 * Drives UserWalletFragment's withdraw rules against a BackendStub server and judges each tap by
 * the withdrawals the server records in walk.walletWithdrawals, plus the shown balance, toasts and
 * the server's wallet object. open() waits until the rule list has loaded, and withdraw() fires a
 * rule's button and waits for the recorded list to match. Because the wallet reloads after each
 * withdrawal, the tests wait for the new balance or the success title before the next tap.
 */
package com.garrilix.answer

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.testing.closeOpenedScreens
import com.garrilix.testing.idleUntil
import com.garrilix.testing.openScreen
import com.garrilix.testing.resetClickGuard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserWalletTest {
    /**
     * A new server per test instance; its URL is handed to NetworkRequest in pointAtStandIn before
     * any screen opens.
     */
    private val server = BackendStub().start()
    private lateinit var fragment: UserWalletFragment
    private lateinit var adapter: WithdrawTaskAdapter

    @Before
    fun pointAtStandIn() {
        NetworkRequest.baseUrl = server.url
    }

    /** Closing the screen unregisters its fragment, so it does not hear the next test's events. */
    @After
    fun stop() {
        closeOpenedScreens()
        server.stop()
    }

    /**
     * The wait ensures the rule positions that withdraw uses exist in the adapter.
     */
    private fun open() {
        fragment = openScreen(UserWalletFragment())
        adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rvWithdrawTask).adapter as WithdrawTaskAdapter
        idleUntil { adapter.data.isNotEmpty() }
    }

    /** Taps the rule's withdraw button, then waits for the withdrawals the backend has recorded to reach [done]. */
    private fun withdraw(rule: Int, vararg done: String) {
        resetClickGuard()
        // The View only carries the id stv_status_btn that the adapter's listener checks; it is
        // never attached.
        val button = View(fragment.requireContext()).apply { id = R.id.stv_status_btn }
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, button, rule)
        // The whole list must equal done in order, so the wait ends only once exactly those
        // withdrawals have been recorded.
        idleUntil { server.walk.walletWithdrawals == done.toList() }
    }

    @Test
    fun showsBalanceAndRulesAndRefusesMoreThanTheBalance() {
        open()
        val root = fragment.requireView()
        assertEquals("1.50", root.findViewById<TextView>(R.id.tvMoney).text.toString())
        assertEquals("新人提现", root.findViewById<TextView>(R.id.tvLevelTitle).text.toString())
        assertEquals(7, adapter.data.size)
        // With no expected entries the wait holds only while nothing is recorded, so rule 2 must
        // be refused in the app with the toast below.
        withdraw(2)
        assertEquals("账户余额不足\n无法提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withNeitherAccountBoundSmallAmountsBindAlipayAndLargerOnesWeChat() {
        open()
        // 1.50 drops to 1.30 after this withdrawal, and the next tap waits for that reload.
        withdraw(0, "1:2")
        // The wallet reloads after a withdrawal; the Alipay binding is not kept by the backend.
        idleUntil { fragment.requireView().findViewById<TextView>(R.id.tvMoney).text.toString() == "1.30" }
        withdraw(1, "1:2", "2:1")
        // The second withdrawal leaves bind_wx set in the server's wallet.
        assertTrue(server.walk.wallet["bind_wx"].asBoolean)
    }

    @Test
    fun adCaptchaAndPhoneRulesGoThroughTheirChecks() {
        // Marking Alipay as bound in the server's wallet and granting READ_PHONE_NUMBERS lets
        // rules 3 to 5 pass those checks.
        server.walk.wallet.addProperty("bind_zfb", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        open()
        withdraw(3, "4:2")
        // The next tap waits for the success dialog's title in the activity.
        idleUntil { fragment.requireActivity().findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "提现成功" }
        withdraw(4, "4:2", "5:2")
        // the next tap waits for the app to take that answer: it reloads the wallet after it
        idleUntil { fragment.requireView().findViewById<TextView>(R.id.tvMoney).text.toString() == "0.90" }
        withdraw(5, "4:2", "5:2", "6:2")
    }
}

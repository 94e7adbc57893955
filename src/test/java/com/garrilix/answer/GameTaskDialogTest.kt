/*
 * Opens GameTaskDialog against a local BackendStub server and checks that each tab loads its tasks
 * into the GameTaskAdapter. It also checks that claiming a task reports true through the dialog's
 * callback, marks the task claimed and dismisses the dialog.
 */
package com.garrilix.answer

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.testing.idleUntil
import com.garrilix.testing.resetClickGuard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTaskDialogTest {
    /**
     * Starting the server in the initializer sets baseUrl before any request; JUnit builds a new
     * instance per test, so each test gets its own server, stopped in stop().
     */
    private val server = BackendStub().start().also { NetworkRequest.baseUrl = it.url }

    @After
    fun stop() = server.stop()

    @Test
    fun tabsListTheBackendsTasksAndClaimingTheLastClaimableClosesWithTrue() {
        resetClickGuard()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var allClaimed: Boolean? = null
        // Only the fifth callback is observed: it stores the Boolean the dialog reports once
        // claiming finishes.
        val dialog = GameTaskDialog(activity, AnswerHomeViewModel(), {}, {}, { allClaimed = it }, {})
        dialog.show()
        val adapter = dialog.findViewById<RecyclerView>(R.id.recyclerView).adapter as GameTaskAdapter
        // Tab 1 loads first with three tasks, and the later check after going back to tab 1
        // expects those same three.
        idleUntil { adapter.data.size == 3 }
        dialog.findViewById<TextView>(R.id.tvTab2).performClick()
        idleUntil { adapter.data.size == 2 }
        assertEquals(listOf("21", "22"), adapter.data.map { it.id.toString() })
        dialog.findViewById<TextView>(R.id.tvTab1).performClick()
        assertEquals(3, adapter.data.size)
        // The throwaway View only carries the id stv_btn the listener dispatches on; position 1 is
        // the second task of tab 1.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, View(activity).apply { id = R.id.stv_btn }, 1)
        idleUntil { allClaimed != null }
        assertEquals(true, allClaimed)
        // Status 2 is the value the claimed task holds afterwards.
        assertEquals(2, adapter.data[1].status)
        assertTrue(dialog.isDismiss)
    }
}

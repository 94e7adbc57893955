/*
 * Exercises DragAndSwipeManager on a real RecyclerView with one header and five string rows,
 * calling its ItemTouchHelper callback directly instead of simulating gestures. Adapter positions
 * count the header, while the data list and the listener positions do not; row converts between
 * the two. The tests check that a move reorders the data and reports data positions, and that a
 * swipe removes the row but reaches the listener only once isSwipeEnabled is set.
 */
package unnamed

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DragAndSwipeManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The platform's simple_list_item_1 layout and its text1 view give each row a view without any
     * app layout.
     */
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mutableListOf("a", "b", "c", "d", "e")) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
        }
    }
    private val manager = DragAndSwipeManager(adapter)
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@DragAndSwipeManagerTest.adapter
        // The header is added before attaching, so every data row's adapter position is its data
        // index plus 1.
        this@DragAndSwipeManagerTest.adapter.addHeaderView(View(context))
        manager.attachToRecyclerView(this)
        // Measuring and laying out at 500 by 2000 puts all six rows on screen, so
        // findViewHolderForAdapterPosition finds a holder for each.
        measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 500, 2000)
    }

    /** The holder of data row [row]; the header takes adapter position 0. */
    private fun row(row: Int) = recyclerView.findViewHolderForAdapterPosition(row + 1)!!

    @Test
    fun movingRowOneToThreeShiftsTheRowsBetweenAndTellsTheDragListener() {
        val moves = mutableListOf<Pair<Int, Int>>()
        manager.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: ViewHolder?, pos: Int) {}
            override fun onItemDragEnd(viewHolder: ViewHolder?, pos: Int) {}
            override fun onItemDragMoving(source: ViewHolder?, from: Int, target: ViewHolder?, to: Int) {
                moves += from to to
            }
        })
        // Adapter positions 2 and 4 are data rows 1 and 3. Moving "b" to index 3 shifts "c" and
        // "d" up, giving a, c, d, b, e, and the listener receives the data positions 1 and 3.
        manager.itemTouchHelperCallback.onMoved(recyclerView, row(1), 2, row(3), 4, 0, 0)
        assertEquals(listOf("a", "c", "d", "b", "e"), adapter.data)
        assertEquals(listOf(1 to 3), moves)
    }

    @Test
    fun swipeRemovesTheRowAndCallsTheListenerOnlyWhenSwipingIsEnabled() {
        val swiped = mutableListOf<Int>()
        manager.setOnItemSwipeListener(object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: ViewHolder?, pos: Int) {}
            override fun clearView(viewHolder: ViewHolder?, pos: Int) {}
            override fun onItemSwipeMoving(canvas: Canvas?, viewHolder: ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {}
            override fun onItemSwiped(viewHolder: ViewHolder?, pos: Int) {
                swiped += pos
            }
        })
        val (b, d) = row(1) to row(3)
        // With swiping disabled, onSwiped still removes "b" from the data, but the listener is not
        // called.
        manager.itemTouchHelperCallback.onSwiped(b, ItemTouchHelper.START)
        assertEquals(listOf("a", "c", "d", "e") to emptyList<Int>(), adapter.data to swiped)

        // Setting the flag on the manager is also reported by the callback's
        // isItemViewSwipeEnabled.
        manager.isSwipeEnabled = true
        assertEquals(true, manager.itemTouchHelperCallback.isItemViewSwipeEnabled)
        // The holder d was taken before "b" was removed; it is now data index 2, which the
        // listener receives, leaving a, c, e.
        manager.itemTouchHelperCallback.onSwiped(d, ItemTouchHelper.START)
        assertEquals(listOf("a", "c", "e") to listOf(2), adapter.data to swiped)
    }
}

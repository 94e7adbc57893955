/*
 * Adds drag-to-reorder and swipe-to-remove to a BaseQuickAdapter through an ItemTouchHelper.
 * Construction builds a draggable module and a DragAndSwipeCallback whose events all come back to
 * this manager's open onItem methods. Those methods edit adapter.data, notify the adapter and pass
 * the event on to the optional drag or swipe listener. Indexes used on the data and given to
 * listeners are adapter positions minus the header count. No gesture reaches the manager until
 * attachToRecyclerView is called, and bindViewHolderDrag hooks a per-item drag view only when
 * binding is enabled.
 */
package unnamed

import android.graphics.Canvas
import android.view.View
import android.view.View.OnLongClickListener
import android.view.View.OnTouchListener
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.chad.library.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Collections

open class DragAndSwipeManager(private val adapter: BaseQuickAdapter<*, *>) {
    /**
     * 当前ItemTouchHelper 回调函数
     */
    lateinit var itemTouchHelperCallback: DragAndSwipeCallback
    lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * 当前拖拽的view的id
     * 没有设置有效的拖拽View Id时，不会绑定拖拽事件
     */
    private var dragViewId = 0

    /**
     * 是否启用长按拖动，默认为true
     */
    open val isLongPressDragEnabled: Boolean

    /**
     * 是否允许滑动item。默认为false
     */
    var isSwipeEnabled = false //是否允许 滑动item。默认 为 false


    /**
     * Both listeners are optional; every hook calls them with a safe call, so a null listener just
     * skips the report.
     */
    private var dragListener: OnItemDragListener? = null
    private var swipeListener: OnItemSwipeListener? = null

    /**
     * 绑定的触摸点击事件监听器
     * Listen bound touch click events
     */
    private var dragTouchListener: OnTouchListener? = null

    /**
     * 长按事件监听器
     */
    private var longClickListener: OnLongClickListener? = null

    /**
     * 是否支持绑定拖拽点击事件
     */
    private var isBindDragEnabled = false

    /**
     * initHelper runs before isLongPressDragEnabled is assigned, which works because the callback
     * reads the flag only when ItemTouchHelper asks for it, not during construction.
     */
    init {
        initHelper()
        isLongPressDragEnabled = true
    }

    private fun initHelper() {
        // BRVAH's callback drives a draggable module; this one hands each event on to the manager.
        val module = object : BaseDraggableModule(adapter) {
            override fun onItemDragStart(viewHolder: ViewHolder) = this@DragAndSwipeManager.onItemDragStart(viewHolder)
            override fun onItemDragMoving(source: ViewHolder, target: ViewHolder) = onItemMove(source, target)
            override fun onItemDragEnd(viewHolder: ViewHolder) = this@DragAndSwipeManager.onItemDragEnd(viewHolder)
            override fun onItemSwipeStart(viewHolder: ViewHolder) = this@DragAndSwipeManager.onItemSwipeStart(viewHolder)
            override fun onItemSwipeClear(viewHolder: ViewHolder) = this@DragAndSwipeManager.onItemSwipeClear(viewHolder)
            override fun onItemSwiped(viewHolder: ViewHolder) = this@DragAndSwipeManager.onItemSwiped(viewHolder)
            override fun onItemSwiping(canvas: Canvas?, viewHolder: ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) =
                onItemSwipeDraw(canvas, viewHolder, dX, dY, isCurrentlyActive)
        }
        itemTouchHelperCallback = object : DragAndSwipeCallback(module) {
            // Whole-item long-press drag is off whenever a drag view id is set, even if
            // isLongPressDragEnabled is true.
            override fun isLongPressDragEnabled() = this@DragAndSwipeManager.isLongPressDragEnabled && !hasDragViewId()
            // Read on each query, so changing isSwipeEnabled later takes effect without rebuilding
            // the helper.
            override fun isItemViewSwipeEnabled() = isSwipeEnabled
        }
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    }

    /**
     * 设置滑动事件监听器
     *
     * @param listener 滑动事件监听器
     */
    open fun setOnItemSwipeListener(listener: OnItemSwipeListener?) {
        swipeListener = listener
    }

    /**
     * 与RecycleView建立联系
     *
     * @param recyclerView RecycleView
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    protected fun getViewHolderPosition(viewHolder: ViewHolder): Int {
        // For example, adapter position 3 with one header gives data index 2; a holder at
        // NO_POSITION (-1) yields a negative index, which isPositionValid rejects.
        return viewHolder.adapterPosition - adapter.headerLayoutCount
    }

    /**
     * 判断 position 是否有效
     *
     * @param position Index of item.
     * @return true, if position is within the adapter data.
     */
    private fun isPositionValid(position: Int): Boolean {
        return position >= 0 && position < adapter.data.size
    }

    // -------------------------- Drag & Swipe --------------------------
    open fun onItemMove(source: ViewHolder, target: ViewHolder) {
        val from = getViewHolderPosition(source)
        val to = getViewHolderPosition(target)
        if (isPositionValid(from) && isPositionValid(to)) {
            // Moving from 1 to 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the
            // two items it passed each shift up one; moving from 3 to 1 swaps (3,2) then (2,1).
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(adapter.data, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(adapter.data, i, i - 1)
                }
            }
            // The notify uses raw adapter positions, because RecyclerView counts header rows,
            // while the data was edited with header-free indexes.
            adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        }
        // The drag listener hears every move, even when either index fell outside the data and
        // nothing changed.
        dragListener?.onItemDragMoving(source, from, target, to)
    }

    open fun onItemDragStart(viewHolder: ViewHolder) {
        dragListener?.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder))
    }

    open fun onItemSwiped(viewHolder: ViewHolder) {
        val pos = getViewHolderPosition(viewHolder)
        if (isPositionValid(pos)) {
            // Data is removed before notifyItemRemoved, so the adapter's count already matches
            // when RecyclerView asks for it; removal happens whether or not isSwipeEnabled is set,
            // since that flag only gates the listener.
            adapter.data.removeAt(pos)
            adapter.notifyItemRemoved(viewHolder.adapterPosition)
            if (this.isSwipeEnabled) {
                swipeListener?.onItemSwiped(viewHolder, pos)
            }
        }
    }

    open fun onItemSwipeStart(viewHolder: ViewHolder) {
        if (isSwipeEnabled) {
            swipeListener?.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder))
        }
    }

    open fun onItemSwipeClear(viewHolder: ViewHolder) {
        if (isSwipeEnabled) {
            swipeListener?.clearView(viewHolder, getViewHolderPosition(viewHolder))
        }
    }

    open fun onItemSwipeDraw(
        canvas: Canvas?,
        holder: ViewHolder?,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        if (isSwipeEnabled) {
            swipeListener?.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive)
        }
    }

    open fun onItemDragEnd(viewHolder: ViewHolder) {
        dragListener?.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder))
    }

    open fun setOnItemDragListener(listener: OnItemDragListener?) {
        dragListener = listener
    }

    /**
     * 判断用户是否设置了有效的 dragViewId
     */
    open fun hasDragViewId(): Boolean {
        // Zero means no drag view id, so whole-item long-press drag stays available and
        // bindViewHolderDrag does nothing.
        return dragViewId != 0
    }

    /**
     * set the Drag view Enable
     * or not.
     */
    fun setBindDragEnabled(bindDragEnabled: Boolean) {
        isBindDragEnabled = bindDragEnabled
    }

    /**
     * 是否可以进行拖动
     * @return true支持拖动
     */
    fun isBindDragEnabled(): Boolean {
        return isBindDragEnabled
    }


    fun bindViewHolderDrag(baseViewHolder: BaseViewHolder) {
        if (!isBindDragEnabled || !hasDragViewId()) {
            return
        }
        val dragView: View? = baseViewHolder.itemView.findViewById(dragViewId)
        dragView?.let {
            // The holder is stored on the drag view under the library's tag id, so code handling
            // that view's events can get its holder from the view itself.
            it.setTag(R.id.BaseQuickAdapter_viewholder_support, baseViewHolder)
            if (isLongPressDragEnabled) {
                it.setOnLongClickListener(longClickListener)
            } else {
                it.setOnTouchListener(dragTouchListener)
            }
        }

    }


}

/*
 * A bottom sheet that lists MusicManager's playlist, shows the current song in a header, and
 * switches between playback modes 1 and 2. In onCreate it registers a forever observer on the
 * player's playing-state LiveData, which reloads the header from MusicManager.getCurrentSound on
 * each change, and onDismiss removes that observer. Rows can be dragged to reorder or swiped
 * sideways. When a drag ends or a swiped row's view is reset, the adapter's data is written back
 * through MusicManager.setPlaylist, so the manager's list follows what is on screen.
 */
package com.garrilix.gncdw.ui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.R
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.adapter.ToolDialogMusicAdapter
import com.garrilix.mvvm.ext.setupRecyclerView
import com.lxj.xpopup.core.BottomPopupView

import unnamed.ImageLoader
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener

class PlayMusicListDialog(
    context: Context,
    private val soundPlayNow: SoundTypeListBean.Result.Data.SoundItem,
) : BottomPopupView(context) {

    private val soundAdapter by lazy { ToolDialogMusicAdapter() }
    private val tag = "PlayMusicListDialog"
    /**
     * Assigned in onCreate before updatePlayTypeView first runs; reading these views before then
     * throws.
     */
    private lateinit var ivPlayType: AppCompatImageView
    private lateinit var tvPlayType: TextView
    /**
     * Kept so that onDismiss can remove this exact observer instance.
     */
    private var playingObserver: Observer<Boolean>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_play_music_list
    }

    override fun onCreate() {
        super.onCreate()

        val ivPic = findViewById<AppCompatImageView>(R.id.ivPic)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvSinger = findViewById<TextView>(R.id.tvSinger)
        ImageLoader.loadRounded(context, soundPlayNow.imgurl, ivPic, 16)
        tvTitle.text = soundPlayNow.title
        tvSinger.text = soundPlayNow.singer
        
        // 观察播放状态变化，关闭时移除
        playingObserver = Observer<Boolean> {
            // observeForever hands over the current value at once if one is set, so the header may
            // be refreshed from the manager right after the initial fill.
            bindCurrentSong(ivPic, tvTitle, tvSinger, it)
        }.also { MusicManager.player.getIsPlaying().observeForever(it) }

        val recyclerView = findViewById<RecyclerView>(R.id.rvMusic)

        soundAdapter.draggableModule.run {
            // 开启拖动与侧滑，并设置监听
            isDragEnabled = true
            // Turning on swipe as well as drag lets rows be removed as well as reordered.
            isSwipeEnabled = true
            setOnItemDragListener(dragListener)
            setOnItemSwipeListener(swipeListener)
        }

        // START or END allows a row to be swiped off to either side.
        soundAdapter.draggableModule.itemTouchHelperCallback.setSwipeMoveFlags(
            ItemTouchHelper.START or ItemTouchHelper.END
        )

        recyclerView.setupRecyclerView(
            LinearLayoutManager(context),
            soundAdapter,
            false,
        )

        soundAdapter.setList(MusicManager.getPlaylist())
        ivPlayType = findViewById(R.id.ivPlayType)
        tvPlayType = findViewById(R.id.tvPlayType)
        findViewById<LinearLayoutCompat>(R.id.llPlayType).setOnClickListener { // 播放方式
            // A plain toggle: mode 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
            if (MusicManager.getPlaybackMode() == 1) {
                MusicManager.setPlaybackMode(2)
                updatePlayTypeView()
            } else {
                MusicManager.setPlaybackMode(1)
                updatePlayTypeView()
            }
        }

        // Runs after both lateinit views are assigned, so the label matches the stored mode on
        // open.
        updatePlayTypeView()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Without this removal the player's LiveData would keep calling into this dialog, and
        // holding it, after it closes.
        playingObserver?.let { MusicManager.player.getIsPlaying().removeObserver(it) }
    }

    private fun bindCurrentSong(
        ivPic: AppCompatImageView,
        tvTitle: TextView,
        tvSinger: TextView,
        isPlaying: Boolean?
    ) {
        // observeForever is not tied to a lifecycle, so onDismiss removes this observer; this check
        // keeps a closed dialog's views untouched.
        if (isDismiss) return
        // If there is no current sound, the header keeps whatever it showed before.
        MusicManager.getCurrentSound()?.let { currentSong ->
            // 更新歌曲信息
            ImageLoader.loadRounded(context, currentSong.imgurl, ivPic, 16)
            tvTitle.text = currentSong.title
            tvSinger.text = currentSong.singer
        }
    }

    /**
     * 刷新播放方式
     */
    private fun updatePlayTypeView() {
        // Matches the toggle: only 1 is shown as sequential play, and every other value is shown
        // as single-song loop.
        if (MusicManager.getPlaybackMode() == 1) {
            tvPlayType.text = "顺序播放"
            ImageLoader.loadResource(context, R.drawable.ic_shunxubofang, ivPlayType)
        } else {
            tvPlayType.text = "单曲循环"
            ImageLoader.loadResource(context, R.drawable.ic_dqxh, ivPlayType)
        }
    }

    /**
     * This and dragListener are property initializers, so they run at construction, before
     * onCreate passes them to the draggable module.
     */
    private var swipeListener = object : OnItemSwipeListener {
        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            Log.d(tag, "view swiped start: $pos")
        }

        // Runs when the row's view is reset at the end of the gesture, so MusicManager gets the
        // list as the adapter holds it after the swipe.
        override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            Log.d(tag, "View reset: $pos")
            Log.d(tag, "Data.size: " + soundAdapter.data.size)
            MusicManager.setPlaylist(soundAdapter.data)
        }

        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            Log.d(tag, "View Swiped: $pos")
        }

        override fun onItemSwipeMoving(
            canvas: Canvas,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
        }




    }

    var dragListener: OnItemDragListener = object : OnItemDragListener {
        override fun onItemDragStart(
            viewHolder: RecyclerView.ViewHolder, pos: Int
        ) {
            Log.d(tag, "drag start")
            val holder = viewHolder as BaseViewHolder
            // 拖动开始时，用动画渐变改变item背景色
            val startColor = Color.WHITE
            // The row fades from white to a light grey while it is held.
            val endColor = Color.rgb(245, 245, 245)
            // ValueAnimator.ofArgb needs API 21, so older devices skip the fade, but the playlist
            // is still saved at the end of the drag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val animator = ValueAnimator.ofArgb(startColor, endColor)
                animator.addUpdateListener {
                    holder.itemView.setBackgroundColor(it.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int

        ) {
            Log.d(tag, "move from: " + source.adapterPosition + " to: " + target.adapterPosition)
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            Log.d(tag, "drag end")
            val holder = viewHolder as BaseViewHolder
            // 拖动结束时，用动画渐变使item背景色逐渐复原
            val endColor = Color.rgb(245, 245, 245)
            val startColor = Color.WHITE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The same two colours run in reverse, taking the row back to white over the same
                // 300 ms.
                val animator = ValueAnimator.ofArgb(endColor, startColor)
                animator.addUpdateListener {
                    holder.itemView.setBackgroundColor(it.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }

            // Saving only at drag end, not in onItemDragMoving, writes the playlist once per
            // reorder rather than on every step.
            MusicManager.setPlaylist(soundAdapter.data)
        }
    }

}

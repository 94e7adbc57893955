package com.garrilix.testing

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.gncdw.R
import com.garrilix.gncdw.ui.adapter.ToolNewMusicAdapter

private fun View.firstList(): RecyclerView? =
    this as? RecyclerView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.firstList() }

/** The songs shown by the screen's list (its first RecyclerView). */
fun Fragment.listSongs() = (requireView().firstList()!!.adapter as ToolNewMusicAdapter).data

/** A laid-out row of the screen's list, or the child [child] of that row. */
fun Fragment.songRow(position: Int, child: Int = 0): View {
    val list = requireView().firstList()!!
    idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    val item = list.findViewHolderForAdapterPosition(position)!!.itemView
    return if (child == 0) item else item.findViewById(child)
}

/** Opens the row's more dialog and taps its entry [entry] (llSetFavorite, llDownload, ...). */
fun Fragment.tapMoreEntry(position: Int, entry: Int) {
    songRow(position, R.id.ivMore).performClick()
    val root = requireActivity().window.decorView
    idleUntil { root.findViewById<View>(entry) != null }
    root.findViewById<View>(entry).performClick()
}


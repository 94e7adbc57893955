/*
 * Drives the search panel. History is loaded from SettingsStore as one newline-joined string, and
 * hot words come from the view model. Every way of searching ends in search(): a history label, a
 * hot label, the keyboard search action or ClickProxy.search. search moves the word to the front
 * of the history and saves it. It also publishes the word through SEARCH_WORD and searchWordEvent,
 * adds the result fragment into flResult once, and hides the panel; back() undoes that last step.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.garrilix.common.app.appEvents
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.gncdw.ui.dialog.DeleteSearchHistoryDialog
import com.garrilix.gncdw.viewmodel.SearchSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import unnamed.SettingsStore

/**
 * 搜索歌曲：关键词输入框、后台热词、本地搜索历史；搜索的词写入 SEARCH_WORD 并通过
 * appEvents().searchWordEvent 发出，结果由 ToolSearchSoundResultFragment 显示
 */
class ToolSearchSoundFragment : BaseDbFragment<SearchSoundViewModel, ToolFragmentSearchSoundBinding>() {

    companion object {
        const val SEARCH_WORD = "SEARCH_WORD"
        private const val SEARCH_HISTORY = "SEARCH_HISTORY"
        private const val SEPARATOR = "\n"
    }

    /** 搜索历史，最近的在前 */
    private val history = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        // Empty pieces are dropped, so an empty stored value gives an empty list; a stored a,
        // newline, b gives [a, b].
        history.addAll(SettingsStore.getString(SEARCH_HISTORY, "").split(SEPARATOR).filter { it.isNotEmpty() })
        mDatabind.labelsHistory.setLabels(history)
        // position indexes history, which was given to setLabels in the same order.
        mDatabind.labelsHistory.setOnLabelClickListener { _, _, position -> search(history[position]) }
        mDatabind.labelsHot.setOnLabelClickListener { _, _, position ->
            mViewModel.hotWords.value?.getOrNull(position)?.let { search(it) }
        }
        mDatabind.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) ClickProxy().search() }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.hotWords.observe(viewLifecycleOwner) { mDatabind.labelsHot.setLabels(it) }
    }

    override fun initData() {
        mViewModel.requestSoundHotList()
    }

    private fun search(word: String) {
        // Empty words are ignored, which includes input of only spaces once ClickProxy.search has
        // trimmed it.
        if (word.isEmpty()) return
        mViewModel.keyword.value = word
        mDatabind.etSearch.setText(word)
        // Removing before inserting keeps each word once: searching b with history [a, b] gives
        // [b, a].
        history.remove(word)
        history.add(0, word)
        SettingsStore.putString(SEARCH_HISTORY, history.joinToString(SEPARATOR))
        mDatabind.labelsHistory.setLabels(history)
        // 结果页首次显示时读 SEARCH_WORD，已显示时收 searchWordEvent
        SettingsStore.putString(SEARCH_WORD, word)
        appEvents().searchWordEvent.value = word
        // The result fragment is added only the first time; later searches reach it through
        // searchWordEvent.
        if (childFragmentManager.findFragmentById(R.id.flResult) == null) {
            childFragmentManager.beginTransaction().add(R.id.flResult, ToolSearchSoundResultFragment()).commit()
        }
        // back() checks this false value to decide whether to return to the panel.
        mViewModel.searchVisible.value = false
    }

    inner class ClickProxy {
        fun search() = search(mDatabind.etSearch.text.toString().trim())

        fun clearHistory() {
            XPopup.Builder(mActivity).asCustom(DeleteSearchHistoryDialog(mActivity) {
                history.clear()
                // Saving an empty string means the filter in initView loads no history next time.
                SettingsStore.putString(SEARCH_HISTORY, "")
                mDatabind.labelsHistory.setLabels(history)
            }).show()
        }

        /** 结果显示时回到搜索面板，否则关闭页面 */
        fun back() {
            // Only an explicit false returns to the panel; null, when nothing has been searched,
            // finishes the activity.
            if (mViewModel.searchVisible.value == false) mViewModel.searchVisible.value = true
            else activity?.finish()
        }
    }
}

/*
 * Shows wallpapers in a two-column staggered grid with pull-to-refresh and load-more, and opens
 * the detail pager when an item is tapped. initData loads the category and requests the first
 * page. Each refresh or load-more asks the view model for data. The wallpaperPages observer hands
 * each page to finishLoad, which fills the adapter and ends the refresh layout's current state.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.finishLoad
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.databinding.FragmentWallpaperListBinding
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import com.garrilix.walk.home.viewmodel.WallpaperListViewModel
import unnamed.LayoutInsetHelper
import unnamed.WindowUtil

class WallpaperListFragment :
    BaseDbFragment<WallpaperListViewModel, FragmentWallpaperListBinding>() {
    inner class ClickProxy {

    }

    private val wallpaperListAdapter: WallpaperListAdapter by lazy {
        WallpaperListAdapter()
    }

    private var itemIds: List<String>? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.idsLiveData.observe(viewLifecycleOwner) { ids ->
            itemIds = ids
        }
        mViewModel.wallpaperPages.observe(viewLifecycleOwner) { pagingData ->
            // A null page returns early; an empty one still ends the refresh or load-more and,
            // having no more, sets the no-more-data state (a refresh also empties the list).
            if (pagingData.items == null) return@observe
            pagingData.finishLoad(wallpaperListAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        LayoutInsetHelper.applyTopInset(
            mDatabind.flTranslucent,
            WindowUtil.getStatusBarHeight(mActivity)
        )
        setupRecyclerView()
        mDatabind.refreshLayout.setOnRefreshListener {
            requestWallpapers(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            requestWallpapers(false)
        }
    }

    override fun initData() {
        // The category is loaded before the first refresh; its id is later passed to the detail
        // page in the report URL argument.
        mViewModel.loadCategory()
        requestWallpapers(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        mDatabind.rvWallpaper.initRecyclerView(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            wallpaperListAdapter,
            false
        )
        wallpaperListAdapter.setOnItemClickListener { _, _, position ->
            val wallpapers = arrayListOf<MyList>().apply {
                addAll(wallpaperListAdapter.data)
            }
            startFragment(
                WallpaperDetailFragment.newInstance(
                    position, mViewModel.categoryId.value.toString(), wallpapers
                )
            )
        }
    }

    private fun requestWallpapers(isRefresh: Boolean) {
        // Limits the refresh or load-more indicator to 8000 ms, so it closes even if no page
        // arrives; finishLoad can end it sooner.
        if (isRefresh) {
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        mViewModel.requestData(isRefresh)
    }
}

/*
 * Shows the wallpapers passed in through the fragment arguments as a vertical pager, one full page
 * per item, where each item can be downloaded, switched to full-screen display or reported.
 * initView reads the start position, report URL and list from the arguments and asks the view
 * model for the ids already downloaded. It then builds the RecyclerView in code. The observers
 * mark matching items as downloaded and re-submit the list. A download click saves the item's id,
 * image URL and position in fields and then checks the storage permission. startDownload reads
 * those fields, and isDownloading blocks a second download until the listener reports success or
 * error.
 */
package com.garrilix.walk.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.DownloadListener
import unnamed.LayoutInsetHelper
import unnamed.StatisticsHelper
import unnamed.WallpaperDownloader
import unnamed.WindowUtil

class WallpaperDetailFragment :
    BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {
    companion object {
        /**
         * Puts the start position, report URL and list under the keys that initView reads back, so
         * the keys must match on both sides.
         */
        fun newInstance(
            position: Int,
            reportUrl: String,
            list: ArrayList<WallpaperListModel.Result.MyList>
        ): WallpaperDetailFragment {
            val fragment = WallpaperDetailFragment()
            val bundle = Bundle().apply {
                putInt("POSITION", position)
                putString("REPORT_URL", reportUrl)
                putSerializable("WALLPAPER_LIST", list)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class ClickProxy {

    }

    /**
     * Adapter index of the item being downloaded, set on the download click and read by onSuccess
     * to mark that item.
     */
    private var selectedPosition: Int = 0
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var initialPosition: Int = 0
    private var reportUrl: String = ""
    private var wallpaperList: ArrayList<MyList> = arrayListOf()
    private val wallpaperDetailAdapter: WallpaperDetailAdapter by lazy {
        WallpaperDetailAdapter()
    }
    /**
     * Built in code instead of the layout, and added to the binding's container in
     * setupRecyclerView.
     */
    private val rvWallpaper: RecyclerView by lazy {
        RecyclerView(mActivity)
    }

    private val snapHelper: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }
    /**
     * wallpaperId and wallpaperImgUrl hold the item from the last download or report click, and
     * are read later, possibly after the permission dialog returns.
     */
    private var wallpaperId = ""
    private var wallpaperImgUrl = ""
    /**
     * True from startDownload until onSuccess or onError; while it is set, download clicks only
     * show a warning.
     */
    private var isDownloading = false

    override fun createObserver() {
        super.createObserver()
        // Compares every wallpaper id with every downloaded id (3 wallpapers and 2 ids make 6
        // checks) and sets isDownload on each match; flags are set here, never cleared.
        mViewModel.downloadedList.observe(viewLifecycleOwner) {
            for (a in wallpaperList.indices) {
                for (b in it.indices) {
                    if (wallpaperList[a].id == it[b]) {
                        wallpaperList[a].isDownload = true
                    }
                }
            }
            updateList()
        }

        // Any loading-state change re-submits the list, which also scrolls back to
        // initialPosition.
        mViewModel.loadingState.observe(viewLifecycleOwner) {
            updateList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        WindowUtil.setTranslucent(mActivity)
        LayoutInsetHelper.applyTopInset(
            mDatabind.flTranslucent,
            WindowUtil.getStatusBarHeight(mActivity)
        )
        // Without arguments the defaults stay: position 0, an empty report URL and an empty list.
        arguments?.let { bundle ->
            initialPosition = bundle.getInt("POSITION", 0)
            reportUrl = bundle.getString("REPORT_URL", "")
            wallpaperList = bundle.getSerializable("WALLPAPER_LIST") as ArrayList<MyList>
        }
        // The result arrives through the downloadedList observer set up in createObserver.
        mViewModel.loadDownloaded()

        setupRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Closes the page from the title bar
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })

        // Registered during initView, before the fragment is started, as the Activity Result API
        // requires; checkStoragePermission launches it.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                val granted = results.filter {
                    it.value
                }.mapNotNull {
                    it.key
                }
                // Downloads only if every requested permission was granted; otherwise it shows an
                // error toast.
                if (granted.size == results.size) {
                    startDownload()
                } else {
                    ToastUtils.showError("下载图片需要读取多媒体文件才能正常使用！")
                }

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun updateList() {
        wallpaperDetailAdapter.setList(wallpaperList)
        // Runs on every list update, so a later observer callback moves the pager back to
        // initialPosition.
        rvWallpaper.scrollToPosition(initialPosition)
    }

    /**
     * Downloads at once if read-storage permission is already held; otherwise the launcher's
     * callback starts the download once the permission is granted.
     */
    private fun checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                mActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        } else {
            startDownload()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // A vertical linear layout combined with the PagerSnapHelper below makes each item snap
        // into place as a single page.
        rvWallpaper.initRecyclerView(
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
            wallpaperDetailAdapter,
            false
        )
        mDatabind.container.addView(rvWallpaper)
        snapHelper.attachToRecyclerView(rvWallpaper)
        wallpaperDetailAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.llDownload -> {
                    if (wallpaperDetailAdapter.data[position].isDownload) {
                        ToastUtils.showWarning("该图片已下载，请到相册内查看")
                    } else {
                        // Checked before any field is overwritten, so a download that is running
                        // keeps its saved id, URL and position.
                        if (isDownloading) {
                            ToastUtils.showWarning("下载中，请稍后")
                            return@setOnItemChildClickListener
                        }
                        wallpaperId = wallpaperDetailAdapter.data[position].id
                        wallpaperImgUrl = wallpaperDetailAdapter.data[position].img
                        selectedPosition = position
                        checkStoragePermission()
                        StatisticsHelper.getInstance().onEvent(
                            AppContext.channel,
                            "2_djbzxz_jxcd"
                        )
                    }
                }

                R.id.ivWallpaperDetail -> {
                    // Flips the tapped item's flag and copies it to every item and to the view
                    // model, so all pages share one mode; for example, tapping an item whose flag
                    // is false sets all of them to true.
                    val showAllScreen = !wallpaperDetailAdapter.data[position].isShowAllScreen
                    mViewModel.showAllScreen.value = showAllScreen
                    for (a in wallpaperDetailAdapter.data.indices) {
                        wallpaperDetailAdapter.data[a].isShowAllScreen = showAllScreen
                    }
                    wallpaperDetailAdapter.notifyDataSetChanged()
                }
                R.id.ivReport -> {
                    // Opens the report page with the report URL from the arguments and the tapped
                    // item's id.
                    wallpaperId = wallpaperDetailAdapter.data[position].id
                    val intent = Intent(activity, WebReportActivity::class.java).apply {
                        putExtras(bundleOf("url" to reportUrl, "id" to wallpaperId))
                    }
                    startActivity(intent)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastUtils.showShort("开始下载")
        isDownloading = true
        val downloader = WallpaperDownloader(mActivity)
        downloader.setUrl(wallpaperImgUrl)
        downloader.setListener(object : DownloadListener {
            override fun onSuccess() {
                // Records the id in the view model and marks the item at selectedPosition, so it
                // counts as downloaded on later clicks.
                mViewModel.saveDownload(wallpaperId)
                wallpaperDetailAdapter.data[selectedPosition].isDownload = true
                wallpaperDetailAdapter.notifyDataSetChanged()
                isDownloading = false
                ToastUtils.showShort("下载成功，请到相册内查看")
            }

            override fun onError() {
                isDownloading = false
                ToastUtils.showShort("下载失败")
            }
        })
        downloader.start()
    }
}

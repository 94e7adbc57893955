/*
 * Runs the wallpaper screens against a BackendStub server that NetworkRequest points at. The list
 * test loads two pages through the SmartRefreshLayout, then calls the adapter's click listener and
 * reads the intent that opens the detail screen. The detail test calls the download child-click
 * listener, waits until the item is marked downloaded, and checks both the saved file and the
 * toast shown on a repeat tap.
 */
package com.garrilix.walk

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.backend.BackendStub
import com.garrilix.common.bean.WallpaperListModel.Result.MyList
import com.garrilix.common.network.NetworkRequest
import com.garrilix.testing.idleUntil
import com.garrilix.testing.openScreen
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import unnamed.FileStorage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val server = BackendStub().start()

    @Before
    fun pointAtStandIn() {
        NetworkRequest.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listLoadsAPageThenTheNextAndATapOpensTheDetailThere() {
        val fragment = openScreen(WallpaperListFragment())
        val root = fragment.requireView()
        val adapter = root.findViewById<RecyclerView>(R.id.rvWallpaper).adapter as WallpaperListAdapter
        // The first page holds 10 items and loading more appends another 10. Ids run on across
        // pages, so index 19 is "wp20".
        idleUntil { adapter.data.size == 10 }
        root.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        idleUntil { adapter.data.size == 20 }
        assertEquals("wp20", adapter.data[19].id)
        // Calls the listener directly at position 12. The detail opens as a new activity whose
        // extras name the fragment class and carry the position inside "args".
        adapter.getOnItemClickListener()!!.onItemClick(adapter, root, 12)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(WallpaperDetailFragment::class.java.name, started.getStringExtra("fragment"))
        assertEquals(12, started.getBundleExtra("args")!!.getInt("POSITION"))
    }

    @Test
    fun downloadSavesTheFileMarksThePageAndASecondTapWarns() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Two items whose image URLs point at the server; the detail opens on position 1.
        val list = arrayListOf(MyList("wp1", "${server.url}img/wp1.png"), MyList("wp2", "${server.url}img/wp2.png"))
        val fragment = openScreen(WallpaperDetailFragment.newInstance(1, "", list))
        // The detail's list is the first child of R.id.container.
        val rv = (fragment.requireView().findViewById<View>(R.id.container) as android.view.ViewGroup).getChildAt(0) as RecyclerView
        val adapter = rv.adapter as WallpaperDetailAdapter
        // A detached view that only carries the llDownload id is passed to the child-click
        // listener to stand for the download button.
        val download = View(app).apply { id = R.id.llDownload }
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, download, 1)
        idleUntil { adapter.data[1].isDownload }
        // The file is saved in FileStorage's save dir, named by the item id plus ".png".
        assertTrue(File(FileStorage.getSaveDir(app), "wp2.png").length() > 0)
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, download, 1)
        // Once isDownload is set, a second tap does not download again and only shows the warning
        // toast.
        assertEquals("该图片已下载，请到相册内查看", ShadowToast.getTextOfLatestToast())
    }
}

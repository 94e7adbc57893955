/*
 * Calls view models' requests through NetworkRequest against a BackendStub server. It checks
 * category pages and ordering, storing and cancelling favourites (including a second store sent
 * while one is pending), search results and failure, and that a failed connection reaches the
 * failure callback on the main thread.
 */
package com.garrilix.common.network

import android.os.Looper
import com.garrilix.backend.BackendStub
import com.garrilix.gncdw.viewmodel.ToolMainBannerDetailViewModel
import com.garrilix.gncdw.viewmodel.ToolSearchSoundResultViewModel
import com.garrilix.testing.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ResultWithFailCallback

@RunWith(RobolectricTestRunner::class)
class NetworkRequestTest {
    /**
     * Each test instance starts its own server; pointAtStandIn sets its URL before the test body
     * runs.
     */
    private val server = BackendStub().start()

    @Before
    fun pointAtStandIn() {
        NetworkRequest.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    @Test
    fun bannerDetailLoadsTheCategoryInPagesAndOrders() {
        val vm = ToolMainBannerDetailViewModel()
        // The expected titles come back in this order for these arguments.
        vm.getSoundTypeList("315873", "3")
        idleUntil { vm.soundTypes.value != null }
        assertEquals(listOf("晴天", "七里香", "稻香"), vm.soundTypes.value!!.map { it.title })
        // The rank screens pass their order as px: 1 is by plays.
        vm.getSoundTypeList("113903", "2", "1")
        // soundTypes is already non-null from the first load, so the wait is on the new size of 2.
        idleUntil { vm.soundTypes.value!!.size == 2 }
        assertEquals(listOf("1013", "1001"), vm.soundTypes.value!!.map { it.id })
    }

    @Test
    fun storeThenCancelFlipsTheSongAndDropsASecondStoreWhilePending() {
        val vm = ToolMainBannerDetailViewModel()
        vm.getSoundTypeList("315874", "12")
        idleUntil { vm.soundTypes.value != null }
        // Takes the first two songs of the loaded list.
        val (a, b) = vm.soundTypes.value!!
        vm.storeMusic(a)
        // This store is sent while a's is still pending, so it is dropped: b stays "0", and the
        // server's set holds only a.id.
        vm.storeMusic(b)
        idleUntil { vm.storeState.value == true }
        assertEquals("1" to "0", a.is_store to b.is_store)
        assertEquals(setOf(a.id), server.favourites["3"])
        // Cancelling flips a back to "0", sets storeState to false and empties the server's set.
        vm.quXiaoStoreMusic(a)
        idleUntil { vm.storeState.value == false }
        assertEquals("0", a.is_store)
        assertEquals(emptySet<String>(), server.favourites["3"])
    }

    @Test
    fun searchReturnsMatchingSongsAndFailsOnAnotherRetcode() {
        val vm = ToolSearchSoundResultViewModel()
        vm.requestSearchSoundList("周杰伦")
        idleUntil { vm.searchResults.value != null }
        assertEquals(4, vm.searchResults.value!!.size)
        assertTrue(vm.searchResults.value!!.all { it.singer == "周杰伦" })
        vm.requestSearchSoundList("没有这首歌")
        // A query with no match fails and sets searchFailed.
        idleUntil { vm.searchFailed.value == true }
    }

    @Test
    fun aRequestToAStoppedServerReachesTheFailureCallbackOnTheMainThread() {
        // Stopping the server first makes the request's connection fail.
        server.stop()
        var failure: String? = null
        var onMain = false
        NetworkRequest.of(ToolMainBannerDetailViewModel()).postStoreMusic("{\"id\":\"1001\"}", "3",
            ResultWithFailCallback({ throw AssertionError("no result expected") }, {
                failure = it
                // Records whether the failure callback ran on the main thread.
                onMain = Looper.getMainLooper().isCurrentThread
            }))
        idleUntil { failure != null }
        assertTrue(onMain)
    }
}

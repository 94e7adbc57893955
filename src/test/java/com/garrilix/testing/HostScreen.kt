package com.garrilix.testing

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.gncdw.player.music.ExoMusicPlayer
import com.garrilix.gncdw.player.music.MusicManager
import com.google.android.exoplayer2.Player
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

private val hosted = ArrayList<ActivityController<*>>()

/** Opens [fragment] as the app does (BaseReplaceFragmentActivity) and returns the hosted instance. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> hostScreen(fragment: F): F {
    BaseReplaceFragmentActivity.startFragment(fragment, null)
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup()
    hosted.add(screen)
    val activity = screen.get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.fragments[0] as F
}

/** Destroys the screens [hostScreen] opened, so their observers of shared state go with them. */
fun closeHostedScreens() {
    hosted.forEach { it.pause().stop().destroy() }
    hosted.clear()
}

/** The texts of the visible TextViews under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Plays a local song of [millis] through MusicManager (repeating when [loop]) and waits until it plays. */
fun playLocalSong(title: String = "晴天", millis: Int = 3000, loop: Boolean = true): SoundTypeListBean.Result.Data.Data_2 {
    val app = RuntimeEnvironment.getApplication()
    val song = SoundTypeListBean.Result.Data.Data_2().apply {
        id = "1001"
        this.title = title
        singer = "周杰伦"
        imgurl = ""
        audiourl = Uri.fromFile(writeWav(File(app.filesDir, "$title.wav"), millis)).toString()
    }
    // Each test has a fresh main looper, so the shared manager's player from an earlier test is dropped.
    for (name in listOf("player", "currentData")) ExoMusicPlayer::class.java.getDeclaredField(name).run {
        isAccessible = true
        (get(MusicManager.player) as? Player)?.release()
        set(MusicManager.player, null)
    }
    MusicManager.init()
    MusicManager.playSound(app, song)
    MusicManager.setLooping(loop)
    idleUntil { MusicManager.isPlaying() }
    return song
}

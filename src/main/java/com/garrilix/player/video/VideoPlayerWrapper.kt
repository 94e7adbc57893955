/*
 * Implements Player by forwarding each override to one SimpleExoPlayer, which buildExoPlayer makes
 * unless the caller passes one in. loadMedia turns a URI into a progressive media source read
 * through dataSourceFactory and makes it the player's only source from the default position; the
 * caller still has to prepare and play. Listeners added here are registered on the wrapped player,
 * so its events reach them directly. The companion's obtain reuses a player from a shared
 * PlayerPool when one is queued and otherwise builds a new wrapper, and releaseAll releases the
 * pooled ones.
 */
package com.garrilix.player.video

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * 包装{@link SimpleExoPlayer}，通过{@link PlayerPool}复用播放器实例
 */
class VideoPlayerWrapper(
    private val context: Context,
    private val exoPlayer: SimpleExoPlayer = buildExoPlayer(context),
) : Player {
    /**
     * Whatever is assigned here is the DataSource.Factory that loadMedia passes to
     * ProgressiveMediaSource.Factory; replacing it affects only later loadMedia calls.
     */
    var dataSourceFactory = CacheProvider(context)


    fun loadMedia(mediaUri: String) {
        val mediaItem = MediaItem.Builder()
            .setUri(mediaUri)
            .setDrmSessionForClearPeriods(true)
            .build()

        // The source factory is built fresh per call, so each load uses the current
        // dataSourceFactory.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(mediaItem)

        // true resets to the default start position; this only sets the source and does not
        // prepare, so prepare() must follow before playback can begin.
        exoPlayer.setMediaSource(mediaSource, true)
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    /**
     * Both listener overloads register on the wrapped player, so callbacks that pass a Player get
     * that instance rather than this wrapper.
     */
    override fun addListener(listener: Player.EventListener) {
        exoPlayer.addListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    /**
     * Index forms insert at the given playlist position; the others append at the end.
     */
    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    /**
     * The parameterless clear detaches any current surface; the overloads below clear only if the
     * given surface, holder or view is the one currently set.
     */
    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    /**
     * Player methods are meant to be called on this looper, which is fixed when the wrapped player
     * is built.
     */
    override fun getApplicationLooper(): Looper {
        return exoPlayer.applicationLooper
    }

    override fun getAudioAttributes(): AudioAttributes {
        return exoPlayer.audioAttributes
    }

    override fun getAvailableCommands(): Player.Commands {
        return exoPlayer.availableCommands
    }

    /**
     * Percentage in 0..100 of how far the buffer reaches relative to the duration.
     */
    override fun getBufferedPercentage(): Int {
        return exoPlayer.bufferedPercentage
    }

    /**
     * Positions and durations from these getters are in milliseconds.
     */
    override fun getBufferedPosition(): Long {
        return exoPlayer.bufferedPosition
    }

    override fun getContentBufferedPosition(): Long {
        return exoPlayer.contentBufferedPosition
    }

    override fun getContentDuration(): Long {
        return exoPlayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    /**
     * Both ad indices are C.INDEX_UNSET when no ad is playing.
     */
    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    override fun getCurrentCues(): MutableList<Cue> {
        return exoPlayer.currentCues
    }

    /**
     * C.TIME_UNSET when the current window is not live or the offset is unknown.
     */
    override fun getCurrentLiveOffset(): Long {
        return exoPlayer.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }


    override fun getCurrentMediaItem(): MediaItem? {
        return exoPlayer.currentMediaItem
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    /**
     * Position within the current window, not across the whole playlist.
     */
    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentStaticMetadata(): MutableList<Metadata> {
        return exoPlayer.currentStaticMetadata
    }

    override fun getCurrentTag(): Any? {
        return exoPlayer.currentTag
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    override fun getCurrentTrackGroups(): TrackGroupArray {
        return exoPlayer.currentTrackGroups
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return exoPlayer.currentTrackSelections
    }

    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.currentWindowIndex
    }

    override fun getDeviceInfo(): DeviceInfo {
        return exoPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return exoPlayer.deviceVolume
    }

    /**
     * C.TIME_UNSET until the duration is known.
     */
    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return exoPlayer.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return exoPlayer.mediaItemCount
    }

    override fun getMediaMetadata(): MediaMetadata {
        return exoPlayer.mediaMetadata
    }

    /**
     * Next and previous indices are C.INDEX_UNSET when there is none; the answer depends on repeat
     * and shuffle mode.
     */
    override fun getNextWindowIndex(): Int {
        return exoPlayer.nextWindowIndex
    }

    /**
     * playWhenReady stays true while buffering, so isPlaying can be false even then.
     */
    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    /**
     * This and getPlayerError both read the wrapped player's current error, null when there is
     * none.
     */
    override fun getPlaybackError(): ExoPlaybackException? {
        return exoPlayer.playbackError
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    /**
     * One of Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED, the values
     * ListVideoPlayer logs.
     */
    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun getPlayerError(): ExoPlaybackException? {
        return exoPlayer.playerError
    }

    override fun getPreviousWindowIndex(): Int {
        return exoPlayer.previousWindowIndex
    }

    override fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    override fun getShuffleModeEnabled(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    override fun getVideoSize(): VideoSize {
        return exoPlayer.videoSize
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun hasNext(): Boolean {
        return exoPlayer.hasNext()
    }

    override fun hasPrevious(): Boolean {
        return exoPlayer.hasPrevious()
    }

    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    /**
     * Checked against getAvailableCommands, which changes with player state.
     */
    override fun isCommandAvailable(command: Int): Boolean {
        return exoPlayer.isCommandAvailable(command)
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return exoPlayer.isCurrentWindowDynamic
    }

    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    override fun isCurrentWindowSeekable(): Boolean {
        return exoPlayer.isCurrentWindowSeekable
    }

    override fun isDeviceMuted(): Boolean {
        return exoPlayer.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return exoPlayer.isLoading
    }

    /**
     * True only when ready, playWhenReady is set and nothing suppresses playback; ListVideoPlayer
     * reacts to changes of this value.
     */
    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun next() {
        exoPlayer.next()
    }

    /**
     * Moves the player out of STATE_IDLE to load the source set by loadMedia; needed again after
     * an error.
     */
    override fun prepare() {
        exoPlayer.prepare()
    }

    override fun previous() {
        exoPlayer.previous()
    }

    /**
     * The wrapped player cannot be used after this, so the wrapper must not be reused.
     */
    override fun release() {
        exoPlayer.release()
    }

    override fun removeListener(listener: Player.EventListener) {
        exoPlayer.removeListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    /**
     * Seeks to windowIndex in the playlist; the single-argument form stays in the current window.
     */
    override fun seekTo(windowIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        exoPlayer.seekTo(positionMs)
    }

    /**
     * The default position is the window's own start point, which for live streams can be near the
     * live edge.
     */
    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(windowIndex: Int) {
        exoPlayer.seekToDefaultPosition(windowIndex)
    }

    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    override fun setDeviceVolume(volume: Int) {
        // Kotlin property assignments here and in the setters below call the matching Java set
        // methods.
        exoPlayer.deviceVolume = volume
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        exoPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        exoPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startWindowIndex: Int,
        startPositionMs: Long,
    ) {
        exoPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        // Changes speed only, keeping the current pitch.
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
    }

    /**
     * Scales only this player's output, 0 silent to 1 full; the device stream is set through
     * setDeviceVolume.
     */
    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    /**
     * stop() keeps the playlist; stop(true) also clears it and resets the position.
     */
    override fun stop() {
        exoPlayer.stop()
    }

    override fun stop(reset: Boolean) {
        exoPlayer.stop(reset)
    }

    companion object {
        /**
         * One pool per process, shared by every wrapper, built with a max size of 10.
         */
        private val pool = PlayerPool(10)

        fun obtain(context: Context): VideoPlayerWrapper {
            // A pooled player comes back with the context it was built with; only a new one uses
            // the given context.
            return pool.take() ?: VideoPlayerWrapper(context)
        }

        /**
         * Releases only players still in the pool, not ones already handed out by obtain.
         */
        fun releaseAll() = pool.releaseAll()

        fun buildExoPlayer(context: Context): SimpleExoPlayer {
            // DefaultRenderersFactory supplies the standard audio, video, text and metadata
            // renderers.
            val builder = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            // 缓冲不优先按时间阈值，而按大小阈值控制
            builder.setLoadControl(
                DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
            )

            // Music content with media usage describes the stream to the audio system.
            val audioAttributes = AudioAttributes
                .Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build()

            // true lets the player request audio focus itself, pausing or resuming as focus
            // changes.
            builder.setAudioAttributes(audioAttributes, true)
            // A Builder can build only once, so each call here makes a new Builder.
            return builder.build()
        }

    }
}

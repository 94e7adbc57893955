package unnamed

/**
 * Results of a FileDownloader download.
 */
interface DownloadListener {
    fun onSuccess()
    fun onError()

    /** Percent downloaded; no screen shows it. */
    fun onProgress(progress: Int) {}
}

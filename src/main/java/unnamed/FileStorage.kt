package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

/**
 * Where downloads are saved, and handing a finished one to the media library.
 */
object FileStorage {
    fun getSaveDir(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")).apply { mkdirs() }

    /** Lets the media library (music, gallery) list the file under its content type. */
    fun saveFile(context: Context, saveDir: File, fileName: String, contentType: String) {
        MediaScannerConnection.scanFile(context, arrayOf(File(saveDir, fileName).path), arrayOf(contentType), null)
    }
}

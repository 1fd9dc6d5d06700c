/*
 * Serves a 100000-byte file from a local HttpServer and drives UpdateDialog against it. Updating
 * downloads the file, shows full progress and opens the package installer. Skipping closes the
 * dialog, and a missing file brings the buttons back with a failure toast. JUnit builds a new
 * instance for each test, so each test gets its own server and activity, and the server is stopped
 * after each one.
 */
package com.sytanor.mappilot.cmssdht

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.app.dialog.UpdateDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    /**
     * The repeating byte pattern lets the saved file be compared with the served bytes one for
     * one.
     */
    private val apk = ByteArray(100_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/app.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop(0)

    private fun show(path: String, statu: String): UpdateDialog {
        // External storage is reported as mounted before each dialog is shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val url = "http://127.0.0.1:${server.address.port}$path"
        return UpdateDialog(activity, "2.1", "修复已知问题", url, statu).apply { show() }
    }

    /** Runs the main looper until the download thread has finished, for at most ten seconds. */
    private fun awaitDownload(dialog: UpdateDialog) {
        val buttons = dialog.findViewById<View>(R.id.ll_buttons)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The download runs on another thread, so the loop idles the main looper and polls
            // every 50 ms. It stops once the installer has been started or the buttons are visible
            // again.
            if (shadowOf(activity).peekNextStartedActivity() != null || buttons.visibility == View.VISIBLE) return
            Thread.sleep(50)
        }
    }

    @Test
    fun updateDownloadsTheApkAndOpensTheInstaller() {
        val dialog = show("/app.apk", "true")
        assertEquals("V2.1", dialog.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.tv_description).text.toString())
        // statu "true" is expected to hide the skip button, and "false" to show it.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.bt_no_update).visibility)

        dialog.findViewById<View>(R.id.bt_update).performClick()
        awaitDownload(dialog)
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("/xiya/xiya.apk", installer.data!!.path)
        assertArrayEquals(apk, File(activity.filesDir, "xiya/xiya.apk").readBytes())
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress_bar).progress)
        assertEquals("100%", dialog.findViewById<TextView>(R.id.tv_extra).text.toString())
    }

    @Test
    fun skipAndFailedDownload() {
        val skippable = show("/app.apk", "false")
        val skip = skippable.findViewById<View>(R.id.bt_no_update)
        assertEquals(View.VISIBLE, skip.visibility)
        skip.performClick()
        assertFalse(skippable.isShowing)

        // No context handles /missing.apk, so HttpServer answers 404, and the download is expected
        // to fail.
        val dialog = show("/missing.apk", "false")
        dialog.findViewById<View>(R.id.bt_update).performClick()
        awaitDownload(dialog)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_buttons).visibility)
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
    }
}

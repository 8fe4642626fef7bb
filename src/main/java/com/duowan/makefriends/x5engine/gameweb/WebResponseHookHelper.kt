/*
 * Rewrites a game's index page response so that a given script sits first in its head. hookHtml
 * passes every other response through unchanged, and injectScript reads the whole body as UTF-8,
 * inserts the script and returns a new in-memory response.
 */
package com.duowan.makefriends.x5engine.gameweb

import com.duowan.makefriends.common.provider.taglog.IEngineLogApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.x5engine.gamezip.JsoupIndexHtmlReader
import com.duowan.makefriends.x5engine.gamezip.Zipper
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.text.Charsets

class WebResponseHookHelper {
    private val logTag = Transfer.getImpl(IEngineLogApi::class.java).getLogTag("WebResponseHookHelper")

    fun hookHtml(url: String, response: WebResourceResponse?, script: String?): WebResourceResponse? {

        // A null response stays null, so callers can still fall back to the network.
        if (JsoupIndexHtmlReader.isIndexHtml(url) && script != null) {
            return response?.let {
                val readResponse = it.data
                injectScript(url, readResponse, script)
            }
        } else {
            return response
        }

    }

    // Inserts the script right after the <head> tag of the page
    private fun injectScript(url: String, stream: InputStream, script: String): WebResourceResponse {

        var injectHtml = ""

        try {
            // Every exact, lower-case <head> gets the script; for example <head><title> becomes
            // <head><script> S </script><title>. A head tag with attributes or in upper case is
            // left as is, so nothing is injected.
            injectHtml = stream.bufferedReader(Charsets.UTF_8).use(BufferedReader::readText)
                    .replace("<head>", "<head><script> $script </script>", false)

            SLog.debug(logTag, "doHook")

        } catch (e: Exception) {
            // On a read failure injectHtml stays empty and an empty body is returned.
            SLog.error(logTag, "doHook error", e)
        }

        // Type comes from the URL; the original response's type and headers are not carried over.
        val mimeType = Zipper.getMimeType(url)
        val injectStream = ByteArrayInputStream(injectHtml.toByteArray(Charsets.UTF_8))

        return WebResourceResponse(mimeType,"UTF-8", injectStream)

    }

}

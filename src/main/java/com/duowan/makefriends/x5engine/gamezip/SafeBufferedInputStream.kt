/*
 * Extends BufferedInputStream so that no operation propagates a failure. Each override calls the
 * buffered implementation and, if it throws, logs the error and returns a fallback instead. The
 * fallbacks are 0 for skip and available, false for markSupported, and -1 for both reads, so a
 * failed read looks like end of stream. Reset, mark and close simply return after logging.
 */
package com.duowan.makefriends.x5engine.gamezip

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import java.io.BufferedInputStream
import java.io.InputStream

class SafeBufferedInputStream(inputStream: InputStream) : BufferedInputStream(inputStream) {

    private val logger: SLogger = SLoggerFactory.getLogger("SafeBufferedInputStream")

    override fun skip(n: Long): Long {
        return try {
            super.skip(n)
        } catch (e: Exception) {
            logger.error("skip error", e)
            0
        }
    }

    override fun available(): Int {
        var available = 0
        try {
            available = super.available()
        } catch (e: Exception) {
            logger.error("available error", e)
        }
        return available
    }

    override fun reset() {
        try {
            // BufferedInputStream.reset throws IOException when no valid mark exists. Here that is
            // only logged, and the read position stays where it was.
            super.reset()
        } catch (e: Exception) {
            logger.error("reset error", e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: Exception) {
            logger.error("close error", e)
        }
    }

    override fun mark(readlimit: Int) {
        try {
            super.mark(readlimit)
        } catch (e: Exception) {
            logger.error("mark error", e)
        }
    }

    override fun markSupported(): Boolean {
        var markSupported = false
        try {
            markSupported = super.markSupported()
        } catch (e: Exception) {
            logger.error("markSupported error", e)
        }
        return markSupported
    }

    /**
     * Unlike the other overrides, both reads catch Throwable, so Errors are also turned into -1.
     */
    override fun read(): Int {
        return try {
            super.read()
        } catch (e: Throwable) {
            logger.error("read error", e);
            -1
        }
    }

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        return try {
            super.read(b, off, len)
        } catch (e: Throwable) {
            // Logging off and len helps spot a bad range, since one makes super.read throw, which
            // then also yields -1.
            logger.error("read error off: $off, len: $len", e);
            -1
        }
    }
}

/*
 * Runs one endless loop that pulls framed packets for the current session from YYAccessTransSDK
 * and passes each payload to the callback. AccessTransConnect sets sessionId and callback on every
 * connect and calls wakeReader when the SDK reports data. The loop sleeps in awaitData while no
 * session is set or while recvData returns nothing. Each packet is read as a one-byte type, a
 * four-byte big-endian length and then that many payload bytes, which is the frame that send
 * builds. A read error or a session change discards the partial packet and waits for the next
 * signal.
 */
package com.duowan.makefriends.ulink.accesstrans

import com.yy.yyaccesstranssdk.YYAccessTransSDK
import java.io.IOException
import java.nio.ByteBuffer

class ReadThread(name: String) : Thread(name) {

    var sessionId: Long? = null
    private var packReader = PackReader()
    var callback:AccessTransCallback? = null
    private val lock = java.lang.Object()
    private var dataSignalled = false

    override fun run() {
        while (true) {
            try {
                // While there is no session, the loop parks until it is woken and then retries
                // with a fresh reader.
                if (sessionId == null) {
                    resetReader()
                }
                packReader.readPack()
                // A new reader is needed for each packet, because a PackReader skips any step
                // whose field is already filled.
                packReader = PackReader()
                AccessTransConnect.logger.info("read one pack success")
            } catch (e: Exception) {
                AccessTransConnect.logger.error("read data error", e)
                // This covers the session-changed exception from readBytes: the partial packet is
                // dropped and reading resumes only after the next wake.
                resetReader()
            }
        }
    }

    private fun resetReader() {
        packReader = PackReader()
        awaitData()
    }

    inner class PackReader {
        private var uri: Byte? = null
        private var uriBuffer: ByteBuffer? = null
        private var dataSize: Int? = null
        private var sizeBuffer: ByteBuffer? = null
        private var dataBuffer: ByteBuffer? = null

        fun readPack(){
            readUri()
            readSize()
            readData()
            // readData always sets dataBuffer when it returns, and a zero length delivers an empty
            // buffer.
            dataBuffer?.let {
                callback?.onReceiveData(it)
            }
        }

        fun readUri() {
            // Skipped when uri is already set; otherwise one byte is read, and an IOException
            // aborts the packet.
            uri?:let {
                uriBuffer = readBytes(1)
                uriBuffer?.let {
                    if(it.limit() == 1){
                        uri = it.get()
                        AccessTransConnect.logger.info("recvData uri=$uri")
                        return
                    }
                }
                throw IOException("$sessionId uri not 1 bytes")
            }
        }

        fun readSize() {
            dataSize ?: let {
                sizeBuffer = readBytes(4)
                sizeBuffer?.let {
                    if (it.limit() == 4) {
                        // ByteBuffer defaults to big-endian, so the bytes 00 00 01 00 give 256; a
                        // value outside 0..65535 aborts the packet.
                        val size = it.int
                        if (size < 0 || size > 65535) {
                            throw IOException("$sessionId data size $size out of range")
                        }
                        dataSize = size
                        AccessTransConnect.logger.info("sizeBuffer size=$dataSize")
                        return
                    }
                }
                throw IOException("$sessionId size not 4 bytes")
            }
        }

        fun readData() {
            dataSize?.let { size ->
                dataBuffer ?: let {
                    dataBuffer = readBytes(size)
                    AccessTransConnect.logger.info("read data length=${dataBuffer?.limit()}")
                }
            }
        }

        /**
         * Blocks until exactly len bytes of the session captured at entry have arrived, asking
         * recvData only for the bytes still missing. Example: for len 4, recvData returns 1 byte,
         * then an empty array (wait for a wake), then 3 bytes, and the loop ends with needReadLen
         * 0. A len of 0 returns an empty buffer without calling recvData.
         */
        private fun readBytes(len: Int): ByteBuffer {
            sessionId ?: throw RuntimeException("mSessionId null")
            val packBuffer: ByteBuffer = ByteBuffer.allocateDirect(len)
            var needReadLen = len
            val thisSessionId: Long = sessionId!!
            while (needReadLen > 0) {
                // A new session id set by connect between reads aborts the packet, so bytes from
                // two sessions are never mixed.
                if (sessionId == null || sessionId != thisSessionId) {
                    throw RuntimeException("sessionId change and reset")
                }
                val data = YYAccessTransSDK.getInstance().recvData(thisSessionId, needReadLen.toLong())
                data?.let {
                    if (it.isEmpty()) {
                        awaitData()
                        AccessTransConnect.logger.info("resume lock after bytes == 0")
                        return@let
                    }
                    if (it.size > needReadLen) {
                        throw IOException("$thisSessionId recvData ${data.size} more than $len")
                    }
                    needReadLen -= it.size
                    packBuffer.put(data)

                } ?: let {
                    awaitData()
                    AccessTransConnect.logger.info("resume lock after bytes null")
                }
            }
            // Flip sets the position to 0 and the limit to the bytes written, so callers read
            // exactly len bytes.
            packBuffer.flip()
            return packBuffer
        }

    }

    /**
     * Waits until wakeReader has signalled since the last wait returned. Exceptions are only logged and
     * the caller loops again.
     */
    fun awaitData() {
        synchronized(lock) {
            try {
                while (!dataSignalled) {
                    lock.wait()
                }
                dataSignalled = false
            } catch (e: Exception) {
                AccessTransConnect.logger.error("waitFor error", e)
            }
        }
    }

    fun wakeReader() {
        synchronized(lock) {
            try {
                // The flag keeps a wake that arrives before the reader waits from being lost, and
                // several wakes before one wait count as one.
                dataSignalled = true
                lock.notify()
            } catch (e: Exception) {
                AccessTransConnect.logger.error("notifyFor error", e)
            }
        }
    }

}

/*
 * Manages a transport session through YYAccessTransSDK. connect picks the next usable host in
 * rotation, opens a session and hands its id and callback to a shared ReadThread, while send
 * frames payloads and writes them to the current session. All session work is posted to one
 * process-wide HandlerThread, so changes to sessionId, state and hostIndex run in the order the
 * calls were posted. SDK events for the current session update state and notify the callback; on
 * connect timeout, transfer timeout or close they also reconnect to the next host, and events for
 * older session ids are ignored. Incoming bytes are not read here, because onReadDataEvent only
 * wakes the reader thread.
 */
package com.duowan.makefriends.ulink.accesstrans

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.duowan.makefriends.common.provider.ulink.data.HostInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.flipToBytes
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.yy.yyaccesstranssdk.ILogCallback
import com.yy.yyaccesstranssdk.YYAccessTransSDK
import com.yy.yyaccesstranssdk.YYEventCallback
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AccessTransConnect(
    private var mHostInfoList: List<HostInfo>,
    var callback: AccessTransCallback?,
    val uid: Long?
) : IAccessTransConnect {

    /**
     * Threads shared by every instance, created once by the first instance while it holds the
     * logger lock.
     */
    companion object {
        val logger: SLogger = SLoggerFactory.getLogger("AccessTransConnect")
        @SuppressLint("StaticFieldLeak")
        private var processHandler: Handler? = null
        private var readThread: ReadThread? = null
    }

    /**
     * Stays Unknow until the first SDK event for the current session, and only the process thread
     * writes it.
     */
    private var state = State.Unknow

    /**
     * Id of the session opened by the latest connect; it is null before the first connect and
     * after release.
     */
    private var sessionId: Long? = null

    /**
     * Volatile because release sets it on the caller's thread while connect checks it on the
     * process thread.
     */
    @Volatile
    private var released = false

    /**
     * Grows by one for each host tried and is taken modulo the list size, so successive connects
     * rotate through the hosts.
     */
    private var hostIndex = 0

    enum class State {
        Unknow,
        Init,
        Connected,
        ConnectTimeout,
        TransTimeout,
        Close
    }

    /**
     * session回调接口
     */
    private val mYYEventCallback = object : YYEventCallback {

        override fun onConnectTimeoutEvent(sessionId: Long) {
            logger.info("onConnectTimeoutEvent $sessionId")
            runOnProcessThread {
                // Comparing ids drops late events from sessions that a reconnect or release has
                // already replaced.
                if (this@AccessTransConnect.sessionId == sessionId) {
                    state = State.ConnectTimeout
                    callback?.onStateChanged(state)
                    logger.info("onConnectTimeoutEvent reConnect")
                    // The reconnect goes to the next host, since connect closes this session and
                    // advances hostIndex.
                    connect()
                }
            }
        }

        override fun onConnectedEvent(sessionId: Long, strIp: Long, strPort: Long) {
            logger.info("onConnectedEvent $sessionId ${formatIp(strIp)}:$strPort")
            runOnProcessThread {
                if (this@AccessTransConnect.sessionId == sessionId) {
                    state = State.Connected
                    callback?.onStateChanged(state)
                }
            }
        }

        override fun onTransTimeoutEvent(sessionId: Long) {
            logger.info("onTransTimeoutEvent $sessionId")
            runOnProcessThread {
                if (this@AccessTransConnect.sessionId == sessionId) {
                    state = State.TransTimeout
                    callback?.onStateChanged(state)
                    logger.info("onTransTimeoutEvent reConnect")
                    connect()
                }
            }
        }

        // Only logged; acknowledged offsets change no state.
        override fun onAckEvent(sessionId: Long, offset: Long) {
            logger.info("onAckEvent $sessionId $offset")
        }

        override fun onClosedEvent(sessionId: Long) {
            logger.info("onClosedEvent $sessionId")
            runOnProcessThread {
                if (this@AccessTransConnect.sessionId == sessionId) {
                    state = State.Close
                    callback?.onStateChanged(state)
                    logger.info("onClosedEvent reConnect")
                    connect()
                }

            }
        }

        // Runs on whatever thread the SDK calls from, not on the process thread; it only signals
        // the reader, which then pulls the bytes itself.
        override fun onReadDataEvent(sessionId: Long) {
            logger.info("onReadDataEvent $sessionId")
            if (this@AccessTransConnect.sessionId == sessionId) {
                readThread?.wakeReader()
            }
        }
    }

    fun connect() {
        runOnProcessThread {
            // A connect posted before release but run after it, including one triggered by a late
            // event, stops here.
            if (released) {
                return@runOnProcessThread
            }
            // The previous session is closed before the next one is opened.
            sessionId?.let {
                YYAccessTransSDK.getInstance().close(it)
            }
            val hostInfo = pickNextHost()
            // Null when the list is empty or no host has an ip, and then the connection stays down
            // until connect is called again.
            if (hostInfo == null) {
                logger.warn("can not select host info")
                return@runOnProcessThread
            }
            val newSessionId = YYAccessTransSDK.getInstance().startConnect(hostInfo.ip.toByteArray(),hostInfo.port.toLong())
            // per-session settings: key, value
            YYAccessTransSDK.getInstance().setSessionConfig(newSessionId, 1L, 10000);
            YYAccessTransSDK.getInstance().setSessionConfig(newSessionId, 2L, 20000);
            YYAccessTransSDK.getInstance().setSessionConfig(newSessionId, 3L, 1);
            // The reader gets the same id, so its reads abort and restart once a later connect
            // changes it.
            sessionId = newSessionId
            readThread?.sessionId = sessionId
            readThread?.callback = callback
            logger.info("connect ip:${hostInfo.ip} port:${hostInfo.port} mSessionId:$sessionId")
        }
    }

    /**
     * Tries at most one full round of the list starting from hostIndex, skipping hosts whose ip is
     * null. Example: with three hosts, hostIndex 4 and host 1 lacking an ip, index 4 % 3 = 1 is
     * skipped, index 5 % 3 = 2 is returned and hostIndex ends at 6. An empty list returns null at
     * once.
     */
    private fun pickNextHost(): HostInfo? {
        var hostInfo: HostInfo? = null
        var loop = 0
        while (hostInfo?.ip == null) {
            if (loop++ >= mHostInfoList.size) {
                return hostInfo
            }
            hostInfo = mHostInfoList[hostIndex++ % mHostInfoList.size]
        }
        return hostInfo
    }

    /**
     * Each instance registers its event callback with the SDK singleton, but only the first
     * instance creates the threads and runs the SDK init.
     */
    init {
        logger.info("init")
        YYAccessTransSDK.getInstance().setEventCallback(mYYEventCallback)
        synchronized(logger) {
            if (processHandler == null) {
                val handlerThread = HandlerThread("AccessTransConnect_ProcessThread")
                handlerThread.start()
                processHandler = SafeDispatchHandler(handlerThread.looper)
                val readerThread = ReadThread("AccessTransConnect_ReadThread")
                readerThread.start()
                readThread = readerThread

                // The SDK init is posted to the same looper, so it runs before any connect that is
                // posted afterwards.
                runOnProcessThread {
                    try {
                        val nCofig = mutableMapOf<Long, Long>()
                        uid?.let {
                            nCofig[1L] = it // uid
                            nCofig[2L] = 0L // app id
                        }
                        YYAccessTransSDK.getInstance().init(nCofig, object : ILogCallback {
                            override fun nativeLog(level: Int, msg: String?) {
                                logger.info("nativeLog-> $msg")
                            }
                        })
                    } catch (e: Exception) {
                        // A failed init is only logged, and later connects are still attempted.
                        logger.error("initSDK error", e)
                    }
                }
            }
        }
    }

    fun setHostInfoList(info: List<HostInfo>) {
        // hostIndex is kept, so the next pick starts at hostIndex modulo the new size; the current
        // session is left open.
        this.mHostInfoList = info
    }

    override fun
            send(bytes: ByteArray) {
        logger.info("send ${bytes.size}")
        // Checked on the caller's thread, so oversized data throws here; the bound matches the
        // size range ReadThread accepts.
        if (bytes.size > 65535) {
            throw IllegalArgumentException("send data size can not bigger than 65535")
        }
        runOnProcessThread {
            // If no session is open, the payload is dropped without notice.
            sessionId?.let {
                // The frame is one type byte, a four-byte big-endian length and the payload.
                // Example: the 3 bytes ab cd ef become the 8 bytes 00 00 00 00 03 ab cd ef.
                val sendBuffer = ByteBuffer.allocateDirect(bytes.size + 5)
                sendBuffer.order(ByteOrder.BIG_ENDIAN)
                sendBuffer.put(0.toByte()) // uri
                sendBuffer.putInt(bytes.size)
                sendBuffer.put(bytes)
                YYAccessTransSDK.getInstance().sendData(it, sendBuffer.flipToBytes())
                logger.info("send completed ${sendBuffer.limit()}")
            }
        }
    }

    fun runOnProcessThread(runnable: () -> Unit) {
        processHandler?.post(runnable)
    }

    /**
     * The session is closed on the process thread. Once sessionId is null, later events for the
     * old session fail the id check.
     */
    override fun release() {
        // Set before posting, so a connect that is already queued sees it and returns early.
        released = true
        // Cleared at once, so queued events no longer report state changes to the owner.
        callback = null
        runOnProcessThread {
            logger.info("release $sessionId $this")
            sessionId?.let {
                YYAccessTransSDK.getInstance().close(it)
            }
            sessionId = null
        }
    }

    /**
     * 把IP的Long类型转换成字符串
     */
    fun formatIp(ip: Long?): String? {
        if (ip == null) {
            return null
        }
        val sba = StringBuffer("")
        // The lowest byte is printed first. Example: 0x0100007F gives 127.0.0.1.
        sba.append(ip and 0xff.toLong()).append('.')
                .append(ip and 0xff00.toLong() shr 8).append('.')
                .append(ip and 0xff0000.toLong() shr 16).append('.')
                .append(ip ushr 24)
        return sba.toString()
    }

    override fun getState(): State {
        return state
    }

    /**
     * In debug builds, exceptions from posted work propagate out of the looper; otherwise they are
     * logged and later posts still run.
     */
    private class SafeDispatchHandler(looper: Looper) : Handler(looper) {
        override fun dispatchMessage(msg: Message) {
            if (AppContext.isDebugable) {
                super.dispatchMessage(msg)
            } else {
                try {
                    super.dispatchMessage(msg)
                } catch (e: Throwable) {
                    logger.error("dispatchMessage Exception", e)
                }
            }
        }
    }

}

/*
 * Sends the currency protocol's account, initial-account and account-statement requests, and
 * routes their replies and the pushed account-change notification to IHappyBeanInner.
 * LannoVoBuilder builds the single lazy instance. onProtoPreProcess puts a fresh header on the
 * proto it is given, and unsolicited messages arrive in onNotificationData. Each send method fills
 * one sub-request, sets a request version and enqueues the proto with the matching response
 * version, whose callback handles the reply. The handle methods log and then forward the result,
 * or for account lists only its first entry.
 */
package com.duowan.makefriends.pistachio.dispatcher

import com.duowan.makefriends.common.protocol.nano.KxdCurrency
import com.duowan.makefriends.common.protocol.nano.XhCommon
import com.duowan.makefriends.common.lannovo.BaseLannoVo
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.pistachio.provider.IHappyBeanInner
import com.duowan.makefriends.sdkp.svc.SvcApp
import net.lannovo.LannoVoBuilder
import net.lannovo.annotation.LannoVoClass

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class KxdCurrencyDispatcher : BaseLannoVo<KxdCurrency.KxdCurrencyProto, Long>() {

    companion object {
        /**
         * Built once on first access; attachHeader and every enqueue go through this instance
         * rather than through the object the method was called on.
         */
        val instance: KxdCurrencyDispatcher by lazy {
            LannoVoBuilder.newBuilder(KxdCurrencyDispatcher::class.java, BaseLannoVo.sender).build()
        }
    }

    public override fun onNotificationData(proto: KxdCurrency.KxdCurrencyProto) {
        dispatchAccountChange(proto)
    }

    public override fun onProtoPreProcess(proto: KxdCurrency.KxdCurrencyProto) {
        attachHeader(proto)
    }

    protected open fun attachHeader(proto: KxdCurrency.KxdCurrencyProto) {
        // A new header replaces any header already on the proto before the appender fills it, so
        // no header fields from an earlier use carry over.
        proto.header = XhCommon.WerwolfPHeader()
        Transfer.getImpl(IProtoHeaderAppender::class.java).applyWerewolfHeader(proto.header, instance)
    }

    override fun getOwnAppId(): Int {
        return SvcApp.KxdCurrencyAppId.getAppid()
    }

    protected open fun dispatchAccountChange(proto: KxdCurrency.KxdCurrencyProto) {
        // Only notifications with version 80001 are treated as account changes; any other version
        // is dropped without a log.
        if (proto.version == 80001) {
            val notify = proto.accountChangeNotify
            handleAccountChangeNotify(notify)
        }
    }

    public fun sendUserAccountReq() {
        SLog.i("HappyBean.CurrencyDispatcher", "sendUserAccountReq")
        val req = KxdCurrency.PCurrencyGetUserAccountReq()
        val proto = KxdCurrency.KxdCurrencyProto()
        // Only currency type 1 is requested, and IHappyBeanImpl likewise acts only on type 1
        // accounts.
        req.setCurrencyType(1)
        proto.getAccountReq = req
        // Request version 80201 is enqueued with 80202 as the reply version to wait for; the other
        // send methods follow the same request/reply pairing.
        proto.version = 80201
        // Only responses with a successful result code are handled
        instance.enqueue(proto, 80202) {
            if (Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header) == 0) {
                handleUserAccountRes(it.getAccountRes)
            }
        }
    }

    private fun handleUserAccountRes(res: KxdCurrency.PCurrencyGetUserAccountRes) {
        SLog.i("HappyBean.CurrencyDispatcher", "sendUserAccountReq back size=" + res.accounts.size)
        // An empty account list is logged but produces no callback, so the cached bean count keeps
        // its last value.
        if (!res.accounts.isEmpty()) {
            Transfer.getImpl(IHappyBeanInner::class.java).onSendUserAccountRes(res.accounts[0])
        }
    }

    private fun handleAccountChangeNotify(notify: KxdCurrency.PCurrencyAccountChangeNotify) {
        SLog.i("HappyBean.CurrencyDispatcher", "onCurrencyAccountChangeNotify amount=" + notify.getAmount())
        Transfer.getImpl(IHappyBeanInner::class.java).onCurrencyAccountChangeNotify(notify)
    }

    /**
     * Unlike sendUserAccountReq it sets no currency type; IHappyBeanImpl calls it only while its
     * per-user stored flag is still false.
     */
    public fun sendInitUserAccountReq() {
        SLog.i("HappyBean.CurrencyDispatcher", "sendInitUserAccountReq")
        val req = KxdCurrency.PCurrencyInitialUserAccountReq()
        val proto = KxdCurrency.KxdCurrencyProto()
        proto.initialAccountReq = req
        proto.version = 80101
        instance.enqueue(proto, 80102) {
            if (Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header) == 0) {
                handleInitUserAccountRes(it.initialAccountRes)
            }
        }
    }

    private fun handleInitUserAccountRes(res: KxdCurrency.PCurrencyInitialUserAccountRes) {
        SLog.i("HappyBean.CurrencyDispatcher", "sendInitUserAccountReq back size=" + res.accounts.size)
        if (!res.accounts.isEmpty()) {
            Transfer.getImpl(IHappyBeanInner::class.java).onSendInitUserAccountRes(res.accounts[0])
        }
    }

    public fun sendGetUserAccountStatementReq(offset: Int, onepage: Int) {
        SLog.i("HappyBean.CurrencyDispatcher", "sendGetUserAccountStatementReq")
        val req = KxdCurrency.PCurrencyGetUserAccountStatementReq()
        val proto = KxdCurrency.KxdCurrencyProto()
        req.setCurrencyType(1)
        // offset and onepage go unchanged into the begin-time and end-time fields.
        req.setBeginTime(offset)
        req.setEndTime(onepage)
        proto.getStatementReq = req
        proto.version = 80203
        instance.enqueue(proto, 80204) {
            if (Transfer.getImpl(IProtoHeaderAppender::class.java).getResultCode(it.header) == 0) {
                handleUserAccountStatementRes(it.getStatementRes)
            }
        }
    }

    private fun handleUserAccountStatementRes(res: KxdCurrency.PCurrencyGetUserAccountStatementRes) {
        SLog.i("HappyBean.CurrencyDispatcher", "sendGetUserAccountStatementReq back size=" + res.statements.size)
        // The whole response, including an empty statement list, is forwarded; there is no
        // first-entry pick as there is for accounts.
        Transfer.getImpl(IHappyBeanInner::class.java).onSendGetUserAccountStatementRes(res)
    }
}

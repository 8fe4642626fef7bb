/*
 * Checks that the happy-bean count that IHappyBean exposes changes only on a successful balance
 * answer for currency type 1 and on a type-1 change notice of version 80001; other answers and
 * notices leave it as it was. BaseLannoVo's sender is swapped for a recorder while two balance
 * requests go out through the dispatcher singleton. Replies are built to reuse each request's
 * sequence id, so the dispatcher can match them. Each reply or notice is encoded with protobuf
 * nano and handed to onSvcData under the app id the recorder saw. The main looper is drained after
 * each step so posted count updates land before the asserts.
 */
package com.duowan.makefriends.pistachio.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.KxdCurrency;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lannovo.ProtoSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Happy beans: the balance the bean pages show follows the server's answers for currency
 * type 1 (happy beans) only: the answer to a balance request and the pushed account-change notices.
 * Other currencies, failed answers and notices of another version leave it as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KxdCurrencyDispatcherTest {

    /**
     * Writes raw protobuf fields 1 and 2 into a fixed buffer, then parses only the bytes written,
     * found as buf.length minus spaceLeft. For example, type 1 and amount 95 take one tag byte and
     * one varint byte each, so 4 bytes are parsed. Thirty-two bytes is more than two tagged varint
     * fields can take.
     */
    private static KxdCurrency.PCurrencyAccountChangeNotify change(int currencyType, long amount) throws Exception {
        byte[] buf = new byte[32];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(buf);
        out.writeInt32(1, currencyType);
        out.writeInt64(2, amount);
        return MessageNano.mergeFrom(new KxdCurrency.PCurrencyAccountChangeNotify(),
                Arrays.copyOf(buf, buf.length - out.spaceLeft()));
    }

    private static KxdCurrency.PAccountInfo account(int type, long amount) {
        KxdCurrency.PAccountInfo info = new KxdCurrency.PAccountInfo();
        info.type = type;
        info.amount = amount;
        return info;
    }

    /**
     * The version is the caller's, so the same builder makes both the notice the balance follows
     * (80001) and the one it ignores (80002).
     */
    private static byte[] notice(int version, KxdCurrency.PCurrencyAccountChangeNotify change) {
        KxdCurrency.KxdCurrencyProto proto = new KxdCurrency.KxdCurrencyProto();
        proto.version = version;
        // a pushed notice carries the header of every proto of this app, with no request's sequence id
        proto.header = new XhCommon.WerwolfPHeader();
        proto.accountChangeNotify = change;
        return MessageNano.toByteArray(proto);
    }

    /**
     * The reply copies the request's sequence id so it answers that request. A result code of 0 is
     * the success case below and 7 the failure. The accounts keep the order given, which matters
     * because the balance comes from the first one.
     */
    private static byte[] balanceAnswer(KxdCurrency.KxdCurrencyProto request, int resultCode, KxdCurrency.PAccountInfo... accounts) {
        KxdCurrency.KxdCurrencyProto reply = new KxdCurrency.KxdCurrencyProto();
        reply.version = 80202;
        reply.header = new XhCommon.WerwolfPHeader();
        reply.header.setSeqid(request.header.getSeqid());
        reply.header.result = new XhCommon.WerwolfResult();
        reply.header.result.code = resultCode;
        reply.getAccountRes = new KxdCurrency.PCurrencyGetUserAccountRes();
        reply.getAccountRes.accounts = accounts;
        return MessageNano.toByteArray(reply);
    }

    @Test
    public void balanceFollowsHappyBeanAnswersAndNoticesOnly() throws Exception {
        // AppContext gets the Robolectric application before the happy-bean module is looked up.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        final List<byte[]> sent = new ArrayList<>();
        // A one-element array lets the anonymous sender store the app id; replies are later fed
        // back under that same id.
        final int[] sentApp = new int[1];
        // Kept so the finally block can restore the original sender once the two requests are
        // sent.
        ProtoSender svc = BaseLannoVo.getSender();
        // the queue is built with the sender set now; the svc sender is put back for other queues
        BaseLannoVo.setSender(new ProtoSender() {
            @Override
            public void onSend(int appId, byte[] data, long sid, long ssid) {
                sentApp[0] = appId;
                sent.add(data);
            }
        });
        IHappyBean beans = Transfer.getImpl(IHappyBean.class);
        final List<Long> shown = new ArrayList<>();
        // observeForever records every value posted to the count, so the last entry of shown shows
        // what an observer saw, not just getValue.
        beans.getHappyBeanCount().observeForever(new Observer<Long>() {
            @Override
            public void onChanged(Long count) {
                shown.add(count);
            }
        });
        try {
            // Anything sent while the module came up is dropped, so indexes 0 and 1 below are
            // exactly the two balance requests.
            sent.clear();
            // Two requests give two sequence ids: the first gets the failed answer, the second the
            // successful one.
            KxdCurrencyDispatcher.Companion.getInstance().sendUserAccountReq();
            KxdCurrencyDispatcher.Companion.getInstance().sendUserAccountReq();
        } finally {
            BaseLannoVo.setSender(svc);
        }
        KxdCurrencyDispatcher queue = KxdCurrencyDispatcher.Companion.getInstance();
        assertEquals(2, sent.size());
        KxdCurrency.KxdCurrencyProto first = KxdCurrency.KxdCurrencyProto.parseFrom(sent.get(0));
        KxdCurrency.KxdCurrencyProto second = KxdCurrency.KxdCurrencyProto.parseFrom(sent.get(1));
        assertEquals(80201, first.version);

        // Whatever the count held before, possibly null, is the value a failed answer must leave
        // unchanged.
        Long before = beans.getHappyBeanCount().getValue();
        // a failed answer changes nothing
        queue.onSvcData(sentApp[0], balanceAnswer(first, 7, account(1, 500)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, beans.getHappyBeanCount().getValue());

        // the balance of the first account of the answer, when it is happy beans
        queue.onSvcData(sentApp[0], balanceAnswer(second, 0, account(1, 120), account(2, 999)));
        shadowOf(Looper.getMainLooper()).idle();
        // 120 comes from account(1, 120); the type-2 account with 999 that follows it has no
        // effect.
        assertEquals(Long.valueOf(120), beans.getHappyBeanCount().getValue());

        // pushed notices: another currency, or another version, leave the balance
        queue.onSvcData(sentApp[0], notice(80001, change(2, 40)));
        // Currency type 1 under version 80002 is ignored just like type 2 under 80001.
        queue.onSvcData(sentApp[0], notice(80002, change(1, 40)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(120), beans.getHappyBeanCount().getValue());

        queue.onSvcData(sentApp[0], notice(80001, change(1, 95)));
        shadowOf(Looper.getMainLooper()).idle();
        // The balance becomes 95 rather than 120 + 95, so a notice's amount replaces the count
        // instead of adding to it.
        assertEquals(Long.valueOf(95), beans.getHappyBeanCount().getValue());
        assertEquals(Long.valueOf(95), shown.get(shown.size() - 1));
    }
}

package com.duowan.makefriends.im.chat.trueword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.ProtoSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * True words: asking for a true-word question for a chat partner sends one request for one
 * question; once a question came back, asking again for that partner before the server's waiting
 * time is over sends nothing, while other partners can still be asked, and an answer without a
 * question sets no waiting time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrueWordImplTest {

    private final List<byte[]> sent = new ArrayList<>();
    private int sentApp;

    private FtsPlugin.FtsPluginProto request(int i) throws Exception {
        return FtsPlugin.FtsPluginProto.parseFrom(sent.get(i));
    }

    private static byte[] answer(FtsPlugin.FtsPluginProto request, long targetUid, long waitSeconds, boolean withQuestion) {
        FtsPlugin.FtsPluginProto reply = new FtsPlugin.FtsPluginProto();
        reply.uri = 7603;
        reply.header = new FtsCommon.PHeader();
        reply.header.setSeqid(request.header.getSeqid());
        FtsPlugin.PGetQuestionRes res = new FtsPlugin.PGetQuestionRes();
        res.setTargetUid(targetUid);
        res.setNextTimestamp(waitSeconds);
        if (withQuestion) {
            res.questionInfo = new FtsPlugin.QuestionInfo();
            res.questionInfo.setQuestionId(3L);
            res.questionInfo.setQuestion("q");
            FtsPlugin.AnswerInfo yes = new FtsPlugin.AnswerInfo();
            yes.setId(1L);
            yes.setContent("a");
            res.questionInfo.answers = new FtsPlugin.AnswerInfo[]{yes};
        }
        reply.getQuestionRes = res;
        return MessageNano.toByteArray(reply);
    }

    @Test
    public void askingAgainWithinTheWaitingTimeSendsNothing() throws Exception {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        ProtoSender svc = BaseLannoVo.getSender();
        // the queue is built with the sender set now; the svc sender is put back for other queues
        BaseLannoVo.setSender(new ProtoSender() {
            @Override
            public void onSend(int appId, byte[] data, long sid, long ssid) {
                sentApp = appId;
                sent.add(data);
            }
        });
        try {
            ITrueWord trueWord = Transfer.getImpl(ITrueWord.class);
            TrueWordLannoVo queue = TrueWordLannoVo.getInstance();

            trueWord.sendTrueWord(5L);
            assertEquals(1, sent.size());
            FtsPlugin.FtsPluginProto first = request(0);
            assertEquals(7602, first.uri);
            assertEquals(5L, first.getQuestionReq.getTargetUid());
            assertEquals(1, first.getQuestionReq.getCount());

            // an answer without a question: the partner can be asked again at once
            queue.onSvcData(sentApp, answer(first, 5L, 60, false));
            shadowOf(Looper.getMainLooper()).idle();
            trueWord.sendTrueWord(5L);
            assertEquals(2, sent.size());

            // a question came, with 60 s to wait: the same partner is not asked again, another one is
            queue.onSvcData(sentApp, answer(request(1), 5L, 60, true));
            shadowOf(Looper.getMainLooper()).idle();
            trueWord.sendTrueWord(5L);
            assertEquals(2, sent.size());
            trueWord.sendTrueWord(6L);
            assertEquals(3, sent.size());
            assertEquals(6L, request(2).getQuestionReq.getTargetUid());
        } finally {
            BaseLannoVo.setSender(svc);
        }
    }
}

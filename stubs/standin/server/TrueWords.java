// Stand-in for the true-word question server of the room plugin app (svc app SmallRoomPluginAppId,
// FtsPlugin.FtsPluginProto, uri as the command; what im.chat.trueword.TrueWordLannoVo sends). The
// questions and their answer choices are the operators' content: the server starts with none and
// addQuestion() is how they are set up (ids handed out in order). 7602 asks for a question for a chat
// with targetUid (answer 7603, with targetUid): the next question of the bank, in order, that this
// pair of users has not had yet; once they have had all, the server starts over. With an empty bank
// the answer carries no question (the client then sends nothing). The wait before the pair may ask
// again (nextTimestamp, seconds, as TrueWordImpl reads it) is not known from the code: none (0).
// 7604 answers (7605) the question of an id. An unknown id or target user gets a non-zero result
// code, with an empty body (the client reads the body without checking the code).
// The same queue asks at every svc ready for the plugin's string dictionary (16001 -> 16002) and the
// users' activity labels (16003 -> 16004: per user, activity types with the dictionary index of their
// text; TrueWordImpl.getActivityUidConf): operators' content too, set up with addString() and
// addActivityLabel(), none at the start.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrueWords implements SignalServer.Module {
    static final int URI_QUESTION = 7602;
    static final int URI_QUERY = 7604;
    static final int URI_STRING_DIC = 16001;
    static final int URI_ACTIVITY_CONF = 16003;
    static final long FIRST_QUESTION_ID = 1;
    /** Result code of a query about a question the server does not have. */
    static final int CODE_NO_SUCH_QUESTION = 404;

    private static final class Question {
        final long id;
        final String text;
        final String[] answers;

        Question(long id, String text, String[] answers) {
            this.id = id;
            this.text = text;
            this.answers = answers;
        }
    }

    private final List<Question> bank = new ArrayList<>();
    /** "uid:targetUid" -> how many questions the pair has had. */
    private final Map<String, Integer> asked = new HashMap<>();

    /** index -> text of the plugin's string dictionary. */
    private final Map<Long, String> strings = new java.util.TreeMap<>();
    /** uid -> (activity type -> dictionary index), in the order set up. */
    private final Map<Long, Map<Long, Long>> labels = new java.util.LinkedHashMap<>();

    /** Sets up a text of the string dictionary. */
    public synchronized void addString(long index, String text) {
        strings.put(index, text);
    }

    /** Sets up a user's label for an activity type: the dictionary index of its text. */
    public synchronized void addActivityLabel(long uid, long activityType, long dicIndex) {
        Map<Long, Long> m = labels.get(uid);
        if (m == null) {
            m = new java.util.LinkedHashMap<>();
            labels.put(uid, m);
        }
        m.put(activityType, dicIndex);
    }

    synchronized FtsPlugin.StringDic[] strings() {
        List<FtsPlugin.StringDic> out = new ArrayList<>();
        for (Map.Entry<Long, String> e : strings.entrySet()) {
            out.add(new FtsPlugin.StringDic().setIndex(e.getKey()).setValue(e.getValue()));
        }
        return out.toArray(new FtsPlugin.StringDic[0]);
    }

    synchronized FtsPlugin.ActivityUidConf[] labels() {
        List<FtsPlugin.ActivityUidConf> out = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Long>> e : labels.entrySet()) {
            FtsPlugin.ActivityUidConf conf = new FtsPlugin.ActivityUidConf();
            conf.uid = e.getKey();
            conf.configType = new long[e.getValue().size()];
            conf.dicIndex = new long[e.getValue().size()];
            int i = 0;
            for (Map.Entry<Long, Long> t : e.getValue().entrySet()) {
                conf.configType[i] = t.getKey();
                conf.dicIndex[i++] = t.getValue();
            }
            out.add(conf);
        }
        return out.toArray(new FtsPlugin.ActivityUidConf[0]);
    }

    /** Sets up a question with its answer choices (ids 1, 2, ... within the question); its id. */
    public synchronized long addQuestion(String question, String... answers) {
        long id = FIRST_QUESTION_ID + bank.size();
        bank.add(new Question(id, question, answers.clone()));
        return id;
    }

    /** The pair's next question, null with an empty bank. */
    synchronized Question next(long uid, long targetUid) {
        if (bank.isEmpty()) {
            return null;
        }
        String pair = Math.min(uid, targetUid) + ":" + Math.max(uid, targetUid);
        Integer n = asked.get(pair);
        int i = n == null ? 0 : n;
        asked.put(pair, i + 1);
        return bank.get(i % bank.size());
    }

    synchronized Question find(long id) {
        for (Question q : bank) {
            if (q.id == id) {
                return q;
            }
        }
        return null;
    }

    private static FtsPlugin.QuestionInfo info(Question q) {
        FtsPlugin.QuestionInfo info = new FtsPlugin.QuestionInfo();
        info.setQuestionId(q.id);
        info.setQuestion(q.text);
        info.answers = new FtsPlugin.AnswerInfo[q.answers.length];
        for (int i = 0; i < q.answers.length; i++) {
            info.answers[i] = new FtsPlugin.AnswerInfo().setId(i + 1).setContent(q.answers[i]);
        }
        return info;
    }

    /**
     * An answer with a non-zero result code that still carries its (empty) body: the client reads
     * the body of these answers without looking at the result code.
     */
    private static FtsPlugin.FtsPluginProto failed(FtsPlugin.FtsPluginProto res, int code, String info) {
        if (res.header != null && res.header.result != null) {
            res.header.result.code = code;
            res.header.result.info = info;
        }
        return res;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomPluginAppId, FtsPlugin.FtsPluginProto.class)
                .on(URI_QUESTION, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        long target = call.request.getQuestionReq == null ? 0 : call.request.getQuestionReq.getTargetUid();
                        FtsPlugin.FtsPluginProto res = call.reply(URI_QUESTION + 1);
                        res.getQuestionRes = new FtsPlugin.PGetQuestionRes().setTargetUid(target).setNextTimestamp(0);
                        if (server.accounts().find(target) == null) {
                            call.send(failed(res, UserIds.CODE_NO_SUCH_USER, "no such user"));
                            return;
                        }
                        Question q = server.store(TrueWords.class).next(call.uid, target);
                        if (q != null) {
                            res.getQuestionRes.questionInfo = info(q);
                        }
                        call.send(res);
                    }
                })
                .on(URI_QUERY, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        long id = call.request.queryQuestionReq == null ? 0 : call.request.queryQuestionReq.getQuestionId();
                        Question q = server.store(TrueWords.class).find(id);
                        FtsPlugin.FtsPluginProto res = call.reply(URI_QUERY + 1);
                        res.queryQuestionRes = new FtsPlugin.PQueryQuestionRes();
                        if (q == null) {
                            call.send(failed(res, CODE_NO_SUCH_QUESTION, "no such question"));
                            return;
                        }
                        res.queryQuestionRes.questionInfo = info(q);
                        call.send(res);
                    }
                })
                .on(URI_STRING_DIC, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.FtsPluginProto res = call.reply(URI_STRING_DIC + 1);
                        res.queryStringDicRes = new FtsPlugin.PQueryStringDicRes();
                        res.queryStringDicRes.dics = server.store(TrueWords.class).strings();
                        call.send(res);
                    }
                })
                .on(URI_ACTIVITY_CONF, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.FtsPluginProto res = call.reply(URI_ACTIVITY_CONF + 1);
                        res.activityUidConfRes = new FtsPlugin.PActivityUidConfRes();
                        res.activityUidConfRes.confs = server.store(TrueWords.class).labels();
                        call.send(res);
                    }
                });
    }
}

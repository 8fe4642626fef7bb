/*
 * Central instant-message model: it sends chat messages, tracks each one until the IM layer
 * reports success, failure or a timeout, and routes incoming native messages by type into storage,
 * pop-up pushes, toasts or status updates. Repository callbacks such as onAllImSession and
 * onSaveSuccessImMessages rebuild the shared session lists, which are split into main, encounter
 * and greet groups using the relation model and the game and chat uid sets from HomeModel.
 * Official assistant messages are pulled over HTTP, starting after an index kept in
 * SharedPreferences. sendingMap is read by a background Timer as well as by main-thread code.
 * chatStatusSP must be opened by onQueryInitInfoNotification before any chat-status message
 * arrives.
 */
package com.duowan.makefriends.msg.model;

import android.content.SharedPreferences;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.supertoast.SuperToastUtil;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.groupim.IGroupImCallback;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgEncounterActivity;
import com.duowan.makefriends.msg.MsgGreetActivity;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ChatStatusMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.bean.SquareGreetMessage;
import com.duowan.makefriends.msg.bean.TipMessage;
import com.duowan.makefriends.msg.bean.TribeInviteMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.bean.WerewolfNotifyMessage;
import com.duowan.makefriends.msg.imrepository.CallFansMessage;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.imrepository.MsgGreet;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.push.PushModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.WerewolfStaticsHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.duowan.makefriends.msg.repository.FeedMessage;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.RelationModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers as an observer of many native, group, tribe and repository callbacks in onCreate, so
 * most public entry points below are driven by notifications rather than by direct calls.
 */
public class MsgModel extends VLModel implements MakeFriendsApplication.AppBackgroundCallback,
        IGroupImCallback.IGroupImSessionRefreshCallback, IGroupImCallback.IGroupUnreadMsgChanged,
        IGroupImCallback.IGroupUnreadMsgLoaded, TrueWordEngine.MsgFunctionListener, MsgCallbacks.MsgRepositoryCallBack,
        MsgCallbacks.UpdateRecentMsgNotification, IPKCallback.PKRecommendMsgCallback,
        ITribeGroupCallback.ITribeNotificationSessionModifyCallback, NativeMapModelCallback.BaoDengUrlNotification,
        NativeMapModelCallback.ChatImMessageArrivedCallback,
        NativeMapModelCallback.LoginStateChangedNotificationCallback, NativeMapModelCallback.LogoutNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback, NativeMapModelCallback.SendMessageSFailNotification,
        NativeMapModelCallback.SendMessageSuccessNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification,
        RelationModelCallback.SendCheckRelationReqCallback {

    private static final String TAG = MsgModel.class.getSimpleName();
    /**
     * Computed once, when the class loads, from the uid current at that moment. It names the
     * SharedPreferences file that holds the assistant-message index on the formal server.
     */
    private final static String ASSISTMAXINDEX = "ASSISTMAXINDEX" + NativeMapModel.myUid();
    private final static String ASSISTMAXINDEX_DEBUG = "ASSISTMAXINDEX_DEBUG";
    /**
     * Both the initial delay and the period, in milliseconds, of the timer that scans sendingMap
     * for messages stuck in the sending state.
     */
    private final static int DURATION = 2000;
    /**
     * A message still in sendingMap this many milliseconds after its send time is reported to
     * observers with status -1 by timerTask.
     */
    private final static int TIME_OUT = 15000;
    /**
     * Gap in seconds, compared against getSendTime differences in onImMessagesBack. Above it, a
     * time label is shown between two adjacent messages.
     */
    public static final int SHOW_TIME_GAP = 60;
    public static final int MAX_MSG_LENGTH = 1000;
    private final static int MAX_FANS_COUNT = 1000;

    /**
     * Set by onBaoDengUrlNotification and read later by sendCheckRelationReq. These two methods
     * share this field and fromUid, so a second notification before the relation reply replaces
     * both values.
     */
    private String baoDengImageUrl;
    private long fromUid;
    private long chatUid;

    private MiscModel miscModel;
    private RelationModel mRelationModel;
    /**
     * Queue of messages whose push could not be shown yet because the peer's name or portrait was
     * not cached. push removes an entry before retrying and re-adds it on failure, and
     * onUserBaseInfoFetchedNotification retries the whole queue.
     */
    private List<Message> pushMessageList = new LinkedList<Message>();
    /**
     * Message id to send time in seconds for messages still in the SENDING state. It is written on
     * the main thread and scanned by timerTask on the Timer thread, hence the concurrent map.
     */
    private final Map<Long, Long> sendingMap = new ConcurrentHashMap<Long, Long>();
    /**
     * Message id to peer uid. saveGreet reads it on success to record a greet, so the entry must
     * still be present when onSendMessageSuccessNotification runs.
     */
    private final Map<Long, Long> sendingUidMap = new ConcurrentHashMap<Long, Long>();
    /**
     * Keys of the form "uid:fakeType", for example "42:1", marking peers who were already shown
     * the add-friend suggestion.
     */
    private Set<String> hasSuggestAddFriendSet = new HashSet<String>();
    /**
     * Running unread total for sessions that are not encounter or greet sessions. onAllImSession
     * rebuilds it, and removeImSession and refreshGroupUnreadMessage adjust it.
     */
    private int mUnReadImMessageCount;
    /**
     * Main session list. onAllImSession replaces this reference, not its contents, once background
     * sorting finishes.
     */
    private List<ImSession> sessionList = new ArrayList<ImSession>();
    private List<ImSession> encounterSessionList = new ArrayList<ImSession>();
    private List<ImSession> greetSessionList = new ArrayList<ImSession>();
    /**
     * Message ids that dealBlackMsg has treated as blocked. A later success report for one of
     * these ids is ignored until reSendMsg takes it out.
     */
    private Set<Long> blackMsgList = new HashSet<Long>();
    private boolean needPush;
    /**
     * URL prefixes returned by the server; an IM URL starting with one of them is allowed to carry
     * a token.
     */
    private List<String> urlAllowTokenInIm = new ArrayList<String>();
    private boolean hasQueryDisableImUrlToken;
    private int encounterDeleteSize;

    private BlackMsgController sendMsgController;
    private TrueWordEngine trueWordEngine;

    public HashMap<String, PKGameMessage> pkGameMessageMap = new HashMap<String, PKGameMessage>();

    /**
     * Quick-reply texts keyed by PKGAME_WIN, PKGAME_LOST, PKGAME_DRAW and COOP_GAME, filled by
     * getFastInputTextConfig.
     */
    private HashMap<String, List<String>> fastInputText = new HashMap<String, List<String>>();
    public HashMap<String, List<String>> getFastInputText() {
        return fastInputText;
    }

    /**
     * Removes the first session with this uid from the encounter list and from the greet list, so
     * the peer no longer counts in those groups. sessionList is left as it is.
     */
    public void addFriend(long uid) {
        Iterator<ImSession> it = encounterSessionList.iterator();
        while (it.hasNext()) {
            ImSession session = it.next();
            if (session.getUid() == uid) {
                it.remove();
                break;
            }
        }
        Iterator<ImSession> it1 = greetSessionList.iterator();
        while (it1.hasNext()) {
            ImSession session = it1.next();
            if (session.getUid() == uid) {
                it1.remove();
                break;
            }
        }
    }

    @Override
    protected void onCreate() {
        // The models are looked up before the engines are built, and the timer starts last. By
        // then timerTask and timer already exist, because instance field initializers run during
        // construction, before onCreate.
        super.onCreate();
        miscModel = VLApplication.instance().getModel(MiscModel.class);
        mRelationModel = VLApplication.instance().getModel(RelationModel.class);
        sendMsgController = new BlackMsgController();
        trueWordEngine = new TrueWordEngine(this, getMainHandler());
        mFeedNoticeEngine = new FeedNoticeEngine(this);
        NotificationCenter.INSTANCE.addObserver(this);
        timer.schedule(timerTask, DURATION, DURATION);
    }

    private String getAssistMaxIndex() {
        // The formal and debug servers keep separate index files, so switching servers does not
        // carry the assistant-message index across.
        return HttpConfigUrlProvider.mIsFormalServer ? ASSISTMAXINDEX : ASSISTMAXINDEX_DEBUG;
    }

    private void setAssistMsgIndex(int index) {
        // Stored per user: the file is picked by getAssistMaxIndex and the key is the current uid,
        // so each account keeps its own last seen official message id.
        SharedPreferences.Editor edit = VLApplication.getApplication().getSharedPreferences(getAssistMaxIndex(), 0).edit();
        edit.putInt(Long.toString(NativeMapModel.myUid()), index);
        edit.apply();
    }


    public int getAssistMsgIndex() {
        // Returns 0 when nothing has been stored yet, so the first pull asks for messages from the
        // start.
        return VLApplication.getApplication().getSharedPreferences(getAssistMaxIndex(), 0).getInt(Long.toString(NativeMapModel.myUid()), 0);
    }

    /**
     * Reads the saved index off the main thread, then requests official messages from that index
     * and saves the new ones through DBManager.
     */
    public void getPushMsg() {
        LogFacade.info(MsgModel.class.getSimpleName(), "getPushMsg");
        TaskScheduler.execute(new TaskScheduler.Task<Integer>() {

            @Override
            public Integer doInBackground() {
                return getAssistMsgIndex();
            }

            @Override
            public void onSuccess(final Integer result) {
                // Version, system and channel tags go into the request only when PushModel is
                // available. Otherwise an empty tag map is packed.
                HashMap<String, String> tag = new HashMap<>();
                PushModel model = getModel(PushModel.class);
                if (model != null) {
                    tag.put("client", "android");
                    tag.put("version", model.tagVersion);
                    tag.put("system", model.tagSystem);
                    tag.put("channel", model.tagMarket);
                }
                final String jsonData = HttpUrl.packJsonData(tag);
                String url = HttpUrl.httpUrl("msg/getOfficialMsgs", "uid", NativeMapModel.myUid(), "startId", result, "platform", "werwolf","tag",jsonData);
                LogFacade.info(TAG, "pull pushMsg url %s", url);
                HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
                    @Override
                    public void onFailure(Call call, Exception error) {
                        LogFacade.exception("queryAssistMsg", "queryAssistMsg failed, msg: %s", error);
                    }

                    @Override
                    public void onSucceed(Call call, Response response, String responseString) {
                        try {
                            LogFacade.info(TAG, "getPushMsg success , result:%s", responseString);
                            JSONObject rootJson = new JSONObject(responseString);
                            JSONObject dataJson = rootJson.getJSONObject("data");
                            int code = dataJson.getInt("code");

                            JSONArray msgArray = dataJson.getJSONArray("msg");
                            // A code of 0, or an empty or missing msg array, ends processing with
                            // no save and no index update.
                            if (code == 0 || msgArray == null || msgArray.length() == 0) {
                                return;
                            }
                            List<ImMessage> messageList = new ArrayList<ImMessage>();
                            // Running high-water mark. A message is accepted when its msg_id is
                            // above the mark or equals 0, and each accepted id becomes the new
                            // mark. For example, with a stored 5 and ids 6, 4, 8, the 6 and 8 are
                            // kept, the 4 is skipped, and 8 is saved.
                            int index = result;
                            for (int i = 0; i < msgArray.length(); ++i) {
                                JSONObject object = msgArray.getJSONObject(i);
                                int msgIndex = object.optInt("msg_id");
                                String tag = null;
                                JSONObject tagObject = object.optJSONObject("tag");
                                // optString returns an empty string when "version" is absent, so
                                // tag is non-null whenever a tag object exists. It is null only
                                // when there is no tag object at all.
                                if (tagObject != null){
                                    tag = tagObject.optString("version");
                                }
                                if (tag!=null){
                                    PushModel model = getModel(PushModel.class);
                                    // Messages whose version tag PushModel does not recognise are
                                    // dropped before they can advance the index.
                                    if (model!=null&&!model.isTagSet(tag)){
                                        LogFacade.info(TAG,"find push tag mismatch, drop it. tag:"+tag);
                                        continue;
                                    }
                                }
                                if (msgIndex > index || msgIndex == 0) {
                                    LogFacade.info(TAG, "msgContentObject %s", object.toString());
                                    JSONObject msgContentObject = new JSONObject(object.optString("msg_content"));
                                    int msgType = msgContentObject.optInt("type");
                                    // Built as a message received from peer uid 10. The server
                                    // sends sendTime in milliseconds and it is divided by 1000
                                    // here to give seconds.
                                    ImMessage assistMessage = MsgUtil.createReceiveMsg(msgIndex, 10, msgContentObject.optLong("sendTime") / 1000, msgContentObject.toString());
                                    assistMessage.setNick("欢乐小狼");
                                    assistMessage.setMsgType(msgType);
                                    assistMessage.setMsgText(msgContentObject.toString());
                                    messageList.add(assistMessage);
                                    // Certain assistant messages trigger a refresh of the user's
                                    // props, the same as for chat messages in
                                    // onChatImMessageArrived.
                                    if(assistMessage.headSuccess()){
                                    	WerewolfModel.instance.giftModel().sendQueryMyProps();
                                    }
                                    index = msgIndex;
                                }
                            }
                            // The index is written even when every message was filtered out, so
                            // the stored value moves only to ids that were actually accepted.
                            setAssistMsgIndex(index);
                            if (!FP.empty(messageList)) {
                                DBManager.instance().saveImMessages(messageList);
                            }

                        } catch (Exception e) {
                            LogFacade.error(MsgModel.class.getSimpleName(), "praseAssistMsg failed, msg: %s", e.getMessage());
                        }
                    }
                });
            }
        });
    }

    public List<ImSession> getRecentMessage() {
        return sessionList;
    }

    /**
     * Filters sessionList through isFirstClassSession, using one snapshot of the game and chat uid
     * sets for the whole pass.
     */
    public List<ImSession> getFirstClassSession() {
        List<ImSession> rets = new ArrayList<ImSession>();
        Set<Long> gameSet = HomeModel.instance.getGameUids();
        Set<Long> chatSet = HomeModel.instance.getChatUids();
        for (ImSession session : sessionList) {
            if (isFirstClassSession(session, gameSet, chatSet)) {
                rets.add(session);
            }
        }
        return rets;
    }

    /**
     * Pure filter over the given list. onAllImSession calls it on the background thread with the
     * freshly sorted copy.
     */
    public List<ImSession> initEncounterSession(List<ImSession> sessions) {
        List<ImSession> rets = new ArrayList<ImSession>();
        Set<Long> gameSet = HomeModel.instance.getGameUids();
        Set<Long> chatSet = HomeModel.instance.getChatUids();
        for (ImSession session : sessions) {
            if (isEncounterSession(session, gameSet, chatSet)) {
                rets.add(session);
            }
        }
        return rets;
    }

    public List<ImSession> getEncounterSessionList() {
        return encounterSessionList;
    }

    private int mSquareSayhiMsgCount = 0;
    /**
     * Besides filtering, this recounts mSquareSayhiMsgCount from zero, adding the unread count of
     * each greet session whose fromType is 1. Sessions with uid 0 or below are excluded.
     */
    public List<ImSession> initGreetSession(List<ImSession> sessions){
        List<ImSession> rets = new ArrayList<ImSession>();
        mSquareSayhiMsgCount = 0;
        Set<Long> chatSet = HomeModel.instance.getChatUids();
        Set<Long> gameSet = HomeModel.instance.getGameUids();
        for (ImSession session : sessions) {
            if (isGreetSession(session, gameSet, chatSet) && session.getUid() > 0) {
                if (session.getFromType() == 1) {
                    mSquareSayhiMsgCount += session.getUnReadCount();
                }
                rets.add(session);
            }
        }
        return rets;
    }

    public List<ImSession> getGreetSessionList(){
        return greetSessionList;
    }

    public int getSquareSayhiMsgCount() {
        return mSquareSayhiMsgCount;
    }

    /**
     * Newest send time among greet sessions, converted from seconds to milliseconds. It returns 0
     * for an empty list.
     */
    public long getLastDateFromGreetSession() {
        long lastDate = 0;
        if (greetSessionList != null) {
            for (ImSession session : greetSessionList){
                lastDate = Math.max(session.getSendTime()*1000L, lastDate);
            }
        }
        return lastDate;
    }

    /**
     * Checks are ordered. Group, tribe-notification, new-friend and assistant sessions are always
     * shown; a blacklisted peer is then hidden, a friend is shown, and encounter or greet sessions
     * are hidden because they appear inside their aggregate entries. Anything left is shown.
     */
    public boolean isFirstClassSession(ImSession session, Set<Long> gameSet, Set<Long> chatSet) {
        boolean ret = false;
        if (session.isGroupImSession() || session.isTribeNotification() || session.isNewFriendMsg() || session.isAssist()) {
            ret = true;
        }
        // 黑名单不显示
        else if (mRelationModel.isInBlack(session.getUid())) {
            ret = false;
        }
        // 好友会话
        else if (mRelationModel.isFriend(session.getUid())) {
            ret = true;
        }
        // 遇见会话
        else if (isEncounterSession(session, gameSet, chatSet)) {
            ret = false;
        }else if(isGreetSession(session,gameSet,chatSet)){
            ret = false;
        }
        // 普通会话
        else {
            ret = true;
        }
        return ret;
    }

    /**
     * Encounter: a plain, non-friend, non-blacklisted peer whose uid is in the game set but not in
     * the chat set.
     */
    public boolean isEncounterSession(ImSession session, Set<Long> gameSet, Set<Long> chatSet) {
        return !mRelationModel.isFriend(session.getUid())&& !session.isGroupImSession() && !session.isTribeNotification() && !session.isNewFriendMsg() && !session.isAssist() &&
                !mRelationModel.isInBlack(session.getUid()) && gameSet.contains(session.getUid()) && !chatSet.contains(session.getUid());
    }

    /**
     * Greet: the same exclusions as an encounter, but the uid is in neither set. The session must
     * also have a message or an empty draft.
     */
    public boolean isGreetSession(ImSession session, Set<Long> gameSet, Set<Long> chatSet) {
        return !mRelationModel.isFriend(session.getUid())&& !session.isGroupImSession() && !session.isTribeNotification() && !session.isNewFriendMsg() && !session.isAssist() && !mRelationModel.isInBlack(session.getUid())
                && !chatSet.contains(session.getUid()) && !gameSet.contains(session.getUid())
                && (session.getImMessage() != null || FP.empty(session.getDraft()) || (session.getImMessage() != null && session.getImMessage().isSendByMe()));
    }

    /**
     * Builds a synthetic aggregate row with the fixed id "greet_session". Its unread count is the
     * sum over all greet sessions, and its preview is the message of the first session after
     * sorting.
     */
    public ImSession getFirstClassGreetSession() {
        ImSession session = new ImSession();
        List<ImSession> ins = getGreetSessionList();
        if (!FP.empty(ins)) {
            // Sorts the shared greetSessionList in place using ImSession's natural order, so later
            // readers of that list see it reordered.
            Collections.sort(ins);
            int count = 0;
            for (ImSession s : ins) {
                count += s.getUnReadCount();
            }
            session.setId("greet_session");
            session.setImMessage(ins.get(0).getImMessage());
            session.setUnReadCount(count);
            session.setGreet(true);
        } else {
            session.setId("greet_session");
            session.setGreet(true);
            session.setUnReadCount(0);
            // With no greet sessions, the row still appears, with zero unread and a fixed
            // placeholder text.
            session.setImMessage(ImMessage.newImMessage(0, 0, 0, "还没有人给你打过招呼"));
        }
        return session;
    }

    /**
     * Mirror of getFirstClassGreetSession for encounter sessions, with the id "encounter_session".
     * It also sorts the shared list in place.
     */
    public ImSession getFirstClassEncounterSession() {
        ImSession session = new ImSession();
        List<ImSession> ins = getEncounterSessionList();
        if (!FP.empty(ins)) {
            Collections.sort(ins);
            int count = 0;
            for (ImSession s : ins) {
                count += s.getUnReadCount();
            }
            session.setId("encounter_session");
            session.setImMessage(ins.get(0).getImMessage());
            session.setUnReadCount(count);
            session.setEncounter(true);
        } else {
            session.setId("encounter_session");
            session.setEncounter(true);
            session.setUnReadCount(0);
            session.setImMessage(ImMessage.newImMessage(0, 0, 0, "最近没有在游戏中邂逅小伙伴"));
        }
        return session;
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // push() may remove or re-add entries, so iterate over a copy
        for (Message msg : new ArrayList<Message>(pushMessageList)) {
            push(msg);
        }
        // A pruning pass in deleteEncounterSessionsWithout48Hour left this uid pending because its
        // profile was not cached then. Now that the profile has arrived, the one-time removal
        // summary can be written.
        if(encounterSessionDeleteUid > 0 && encounterSessionDeleteUid == sPersonBaseInfo.uid) {
            SharedPreferences userPreference = CommonModel.getUserPreference();
            String nickName = sPersonBaseInfo.nickname;
            // Nicknames longer than 6 characters are cut to their first 5 plus "...". A
            // 7-character nick becomes 5 characters and "...", while a 6-character nick stays
            // whole.
            if(nickName.length()>6) {
                nickName = nickName.substring(0,5) + "...";
            }
            String str = userPreference.getString(SP_ENCOUNTER_SESSION_DELETE, null);
            // The summary is stored once per user key. After storing, the uid is reset to -1 and
            // sessions are re-queried.
            if (str == null) {
                userPreference.edit().putString(SP_ENCOUNTER_SESSION_DELETE, nickName + " "+"等"+encounterDeleteSize+"人被移除列表").apply();
                encounterSessionDeleteUid = -1;
                queryImSession();
            }
        }
    }

    public boolean hasSuggestFriend(long uid, int fakeType) {
        return hasSuggestAddFriendSet.contains(uid + ":" + fakeType);
    }
    
    /**
     * The picture is uploaded first; only on upload success is the chat message sent, with the
     * uploaded path, and the built message handed to SendImageCallBack observers. Failure and
     * timeout produce their own callbacks and send nothing.
     */
    public void sendImageMessageTo(int fakeType, final long uid, String path, int gameId, ChatMessages.RoomInfo roomInfo, int fromType) {
        CommonModel model = getModel(CommonModel.class);
        model.uploadPicture(path, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String filePath) {
                HomeModel.instance.saveChatUid(uid);
                WerewolfStaticsHelper.reportCommonImEvent("photo",uid).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(uid)).report();
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageSuccess(sendMessageTo(fakeType, uid, MsgUtil.createImageMsg(filePath),gameId,roomInfo,fromType));

            }

            @Override
            public void onFail() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageFail();
            }

            @Override
            public void onTimeOut() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageTimeOut();
            }
        });
    }

    /**
     * Same upload flow, but the message goes through sendNormalMessageTo with no room info or game
     * id.
     */
    public void sendImageMessageTo(int fakeType, final long uid, String path) {
        CommonModel model = getModel(CommonModel.class);
        model.uploadPicture(path, new CommonModel.UploadPictureListener() {
            @Override
            public void onSuccess(String filePath) {
                WerewolfStaticsHelper.reportCommonImEvent("photo",uid).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(uid)).report();
                HomeModel.instance.saveChatUid(uid);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageSuccess(sendNormalMessageTo(fakeType, uid, MsgUtil.createImageMsg(filePath)));
            }

            @Override
            public void onFail() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageFail();
            }

            @Override
            public void onTimeOut() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendImageCallBack.class).onSendImageTimeOut();
            }
        });
    }

    public int getUnreadNewFriendCount() {
        return mRelationModel.getUnreadNewFriendCount();
    }
    
    public long getUnReadMessageCount() {
        return mUnReadImMessageCount;
    }
    
    public long getAllUnReadMessageCount() {
        // Sum of the IM unread total and the relation model's unread new-friend count.
        return getUnReadMessageCount() + getUnreadNewFriendCount();
    }
    
    public void markMessageRead(Long uid, int type) {
        // Uid 10 and friends are marked read across all fake types. Other peers are marked read
        // only for the given type.
        if (uid == 10) {
            DBManager.instance().markImMessageRead(uid);
        } else if (isFriend(uid)) {
            DBManager.instance().markImMessageRead(uid);
        } else {
            DBManager.instance().markImMessageRead(uid, type);
        }
    }

    public void addSuggestionAddFriend(long uid, int fakeType) {
        hasSuggestAddFriendSet.add(uid + ":" + fakeType);
    }

    /**
     * A msgTyp of 1 also records the add-friend suggestion, so hasSuggestFriend returns true for
     * this uid and fakeType afterwards. The system text is saved locally and not sent.
     */
    public ImMessage addSuggestionMsg(long uid, int msgTyp, int fakeType) {
        if (msgTyp == 1) {
            addSuggestionAddFriend(uid, fakeType);
        }
        String msg = MsgUtil.createSysMsg(2, msgTyp);
        return saveUserMessage(uid, msg, fakeType);
    }

    public ImMessage addSuggestTipMsg(long uid, int type) {
        // Saved locally as a sent, read message and then announced to SendMessageCallback
        // observers. Nothing is sent over the network.
        ImMessage msg = saveUserMessage(uid, MsgUtil.createTipMsg(type), Message.FakeType.BOTH_REAL);
        noticeSendMessage(msg);
        return msg;
    }

    public ImMessage addMicExistMsg(long uid, String content) {
        ImMessage msg = saveUserMessage(uid, MsgUtil.createMicExistMsg(content), Message.FakeType.BOTH_REAL);
        noticeSendMessage(msg);
        return msg;
    }
    
    /**
     * Builds an unsaved tip message. Its id is derived from the send time in seconds: time 1,000
     * with tip type 3 gives id 10,003.
     */
    public ImMessage createNoticeMsg(long peerId, int type, int fakeType) {
        TipMessage msg = new TipMessage();
        msg.setFakeType(fakeType);
        msg.setTipType(type);
        msg.setContent("");
        msg.setUid(peerId);
        msg.setSendTime(System.currentTimeMillis() / 1000);
        msg.setMsgId(msg.getSendTime() * 10 + type);
        msg.setMsgType(1);
        return msg;
    }
    
    /**
     * Returns null when the peer is the current user. Otherwise it saves an already-read, received
     * info card whose id is the current time in milliseconds.
     */
    public ImMessage createInfoCardMessage(long peerId, long receiverRole) {
        ImMessage infoCardMsg = null;
        if(peerId != NativeMapModel.myUid()) {
            infoCardMsg = ImMessage.newImMessage(0, peerId, receiverRole, "");
            infoCardMsg.setMsgId(System.currentTimeMillis());
            infoCardMsg.setMsgType(840);
            infoCardMsg.setIsSendByMe(false);
            infoCardMsg.setIsRead(true);
            infoCardMsg.setContent("[资料卡]");
            DBManager.instance().saveImMessage(infoCardMsg, true);
        }
        return infoCardMsg;
    }
    
    public void isExistInfoCardMessage(long peerId, long receiverRole) {
        DBManager.instance().isInfoCardMessageExist(peerId, receiverRole);
    }
    
    /**
     * Local-only message: its id is the current time in milliseconds and its send time is in
     * seconds, it is marked sent, read and successful, and an expanded copy is returned.
     */
    public ImMessage saveUserMessage(long peerId, String content, int fakeType) {
        ImMessage msg = ImMessage.newImMessage(System.currentTimeMillis(), peerId, System.currentTimeMillis() / 1000, content);
        msg.setIsSendByMe(true);
        msg.setIsRead(true);
        msg.setStatus(Message.MsgStatus.SEND_SUCCESS);
        DBManager.instance().saveImMessage(msg);
        return ChatMessages.expandMessage(msg);
    }
    
    public void queryImMessage(long uid, int fakeType, int page) {
        // Friends' history is read across all fake types; for other peers only the given fakeType
        // is read.
        if(isFriend(uid)) {
            DBManager.instance().queryImMessages(uid, 0, page);
        } else {
            DBManager.instance().queryImMessages(uid, fakeType, 0, page);
        }
    }
    
    public void queryAllImMessage(long uid, int fakeType, int page) {
        if(isFriend(uid)) {
            DBManager.instance().queryAllImMessages(uid);
        } else {
            DBManager.instance().queryAllImMessages(uid);
        }
    }
    
    public void removeImMessage(long uid, long sn, int fakeType, VLResHandler resHandler) {
        DBManager.instance().removeImMessage(uid, fakeType, sn, resHandler);
    }
    
    /**
     * Removes the session from all three lists, deletes its stored data according to its kind, and
     * notifies observers. Unread is subtracted only for sessions counted in mUnReadImMessageCount,
     * that is, those that are neither greet nor encounter.
     */
    public void removeImSession(ImSession session) {
        sessionList.remove(session);
        encounterSessionList.remove(session);
        greetSessionList.remove(session);
        if(!session.isGreet() && !session.isEncounter()) {
            mUnReadImMessageCount -= session.getUnReadCount();
        }
        if(session.isGroupImSession()){
        	WerewolfModel.instance.groupImModel().deleteAllImMessage(session.getGroupId());
        }else if(session.isTribeNotification()){
            DBManager.instance().getTribeRepository().deleteAllNotification();
            TribeGroupModel.instance.deleteNotificationSession();
        }else{
        	if(isFriend(session.getUid())) {
        		DBManager.instance().removeAllImMessage(session.getUid());
        	} else {
        		DBManager.instance().removeAllImMessage(session.getUid(), session.getFake());
        	}
        }
        onUpdateRecentMessageNotification();
    }

    /**
     * 删除之后不通知,调用方自己负责通知
     * @param session
     */
    public void removeImSessionWithNotify(ImSession session) {
        // Unlike removeImSession, this touches only sessionList. The caller must remove the
        // session from the encounter or greet list itself, as deleteEncounterSessionsWithout48Hour
        // does through its iterator.
        sessionList.remove(session);
        if(!session.isGreet() && !session.isEncounter()) {
            mUnReadImMessageCount -= session.getUnReadCount();
        }
        if(session.isGroupImSession()){
            WerewolfModel.instance.groupImModel().deleteAllImMessage(session.getGroupId());
        }else if(session.isTribeNotification()){
            DBManager.instance().getTribeRepository().deleteAllNotification();
            TribeGroupModel.instance.deleteNotificationSession();
        }else{
            if(isFriend(session.getUid())) {
                DBManager.instance().removeAllImMessage(session.getUid());
            } else {
                DBManager.instance().removeAllImMessage(session.getUid(), session.getFake());
            }
        }
    }
    
    public void setChatUid(long uid) {
        // The current chat peer is kept here and pushed to both the true-word engine and the
        // native layer, so all three agree on which conversation is open.
        this.chatUid = uid;
        trueWordEngine.setCurrentUid(uid);
        NativeMapModel.setChatUid(uid);
    }
    
    public long getChatUid() {
        return chatUid;
    }
    
    public ImMessage sendNormalMessageTo(int fakeType, long uid, String content) {
        return sendNormalMessageTo(fakeType, uid, content, 0);
    }

    public ImMessage sendNormalMessageTo(int fakeType, long uid, String content, int fromType) {
        // Messages to a friend are always sent under the real-name type, whatever fakeType the
        // caller passed.
        if(isFriend(uid)) {
            fakeType = Message.FakeType.BOTH_REAL;
        }
        // The content is wrapped with the fake type and fromType unless it is null and the type is
        // the both-real value; only in that case is the raw content sent.
        return sendMessage(uid, content != null || fakeType != Types.TFakeType.EFakeTypeBothRealName.getValue()
                ? ImMessage.addFromTypeToMsgText(MsgUtil.createFakeNormalMsg(fakeType, content), fromType) : content, fakeType);
    }

    public ImMessage sendMessageTo(int fakeType, long uid, String content, int fromType, ChatMessages.RoomInfo roomInfo) {
        HomeModel.instance.saveChatUid(uid);
        // fromType 12 with room info sends a room-origin message. Every other case falls back to a
        // normal message.
        if (fromType == 12 && roomInfo != null) {
            return sendFromRoomMessage(fakeType, uid, content, roomInfo);
        } 
        return sendNormalMessageTo(fakeType, uid, content);
    }

    public ImMessage sendMessageTo(int fakeType, long uid, String content, int fromType, ChatMessages.RoomInfo roomInfo, int gameId){
        HomeModel.instance.saveChatUid(uid);
        if (fromType == 12 && roomInfo != null) {
            return sendFromRoomMessage(fakeType, uid, content, roomInfo);
        }
        // gameId is forwarded as the fromType argument of sendNormalMessageTo.
        return sendNormalMessageTo(fakeType, uid, content, gameId);
    }

    public ImMessage sendFromGameMessage(long uid, long gameId, int gameRegion) {
        // The push text comes from a string resource filled with the current game tip. The message
        // goes out under the real-name type with save on and showPush off.
        String pushAlert = VLApplication.getApplication().getString(com.duowan.makefriends.R.string.ww_werewolf_invite_join_game, WerewolfModel.instance.userModel().getGameTip());
        ImMessage msg = sendMessageWithPushTitle(uid, MsgUtil.createFromGameMsg(gameId, gameRegion), pushAlert, Message.FakeType.BOTH_REAL);
        return msg;
    }

    public ImMessage sendBigEmotionMessage(long peerId, int fromType, Types.SRoomEmotionConfig emotionConfig, int direction) {
        String content = MsgUtil.createBigEmotionMsg(emotionConfig, direction);
        String pushAlter = BigEmotionMessage.getDispText(emotionConfig);
        ImMessage msg  = sendMessageWithPushTitle(peerId, content, pushAlter, Message.FakeType.BOTH_REAL, true, false, fromType);
        return msg;

    }

    public ImMessage sendGroupInviteMessage(long uid, long raceId, long groupId, String nick, String group) {
    	WerewolfStaticsHelper.reportCommonImEvent("link",uid).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(uid)).report();
        String pushAlert = null;
        if(raceId > 0){
            PersonModel pm = VLApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo info = pm.getMyPersonBaseInfo();
            // An empty name is used when my profile or its nickname is missing, so formatting
            // never receives null.
            String name = info == null || info.nickname == null ? "" : info.nickname;
            pushAlert = String.format("%s(%s)邀请你加入部落赛", name, nick);
        }else{
            pushAlert = String.format(VLApplication.getApplication().getString(com.duowan.makefriends.R.string.ww_group_invite_im_display_msg), nick);
        }
        // Sent with both save and showPush on.
        ImMessage msg = sendMessageWithPushTitle(uid, MsgUtil.createTribeRaceAndJoinMsg(raceId, groupId, nick, group), pushAlert, Message.FakeType.BOTH_REAL, true, true);
        return msg;
    }

    public ImMessage sendPKGameMessage(long peerId, int fromType, String gameId, String gameName, String gameLogo, String activeImageUrl, String unactiveImageUrl, long intiTime, long time, String pkId, double distance) {
        LogFacade.info(TAG, "sendPKGameMessage uid: %d, gameId: %s, gameName: %s, gameLogo: %s, activeImageUrl: %s, unactiveImageUrl: %s, reqTime: %d, timeOut: %d, distance: %f",
                peerId, gameId, gameName, gameLogo, activeImageUrl, unactiveImageUrl, intiTime, time, distance);
        // The push text stays empty when my profile is not cached. With a positive distance, the
        // formatted distance is included in it.
        String push = "";
        PersonModel pm = getModel(PersonModel.class);
        Types.SPersonBaseInfo info = pm.getMyPersonBaseInfo();
        if (info != null) {
            if (distance > 0) { //是否算距离
                String dstance = BStyleHelper.getDistance((float) distance);
                push = String.format("(距离你%s)向你发起挑战 %s", dstance, gameName);
            } else {
                push = String.format("向你发起挑战 %s", gameName);
            }
        }
        String imContent = MsgUtil.createPkImGameMsg(gameId, gameName, gameLogo, activeImageUrl, unactiveImageUrl, intiTime, time, pkId, distance);
        ImMessage message = sendMessageWithPushTitle(peerId, imContent, push, Message.FakeType.BOTH_REAL, true, true, fromType);
        return message;
    }

    public ImMessage sendSquareGreetMessage(long uid, double distance) {
        // Uses fromType 1, the value initGreetSession counts into mSquareSayhiMsgCount.
        // sendGreetMessage below uses the default fromType 0.
        ImMessage msg = sendMessageWithPushTitle(uid, MsgUtil.createSquareLikeMsg(distance,uid), "", Message.FakeType.BOTH_REAL, true, true, 1);
        return msg;
    }


    public ImMessage sendGreetMessage(long uid, double distance) {
        ImMessage msg = sendMessageWithPushTitle(uid, MsgUtil.createSquareLikeMsg(distance,uid), "", Message.FakeType.BOTH_REAL, true, true);
        return msg;
    }
    
    public ImMessage sendFromRoomMessage(int fakeType, long uid, String content, ChatMessages.RoomInfo roomInfo) {
        return sendMessage(uid, MsgUtil.createFromRoomMsg(fakeType, content, roomInfo), fakeType);
    }

    private ImMessage sendMessage(long uid, String content, int fakeType) {
        // The temporary message is built only to derive a push alert from the content. It is
        // neither sent nor stored.
        ImMessage msg = ImMessage.newImMessage(0, 0, 0, content);
        return sendMessageWithPushTitle(uid, content, msg != null ? msg.getPushAlert() : "", fakeType);
    }
    
    /**
     * The overloads below fill defaults step by step: save true, then showPush false, then
     * fromType 0.
     */
    private ImMessage sendMessageWithPushTitle(long uid, String content, String pushTitle, int fakeType) {
        return sendMessageWithPushTitle(uid, content, pushTitle, fakeType, true);
    }

    public ImMessage sendMessageWithPushTitle(long uid, String content, String pushTitle, int fakeType, boolean save) {
        return sendMessageWithPushTitle(uid, content, pushTitle, fakeType, save, false);
    }

    public ImMessage sendMessageWithPushTitle(long uid, String content, String pushTitle, int fakeType, boolean save, boolean showPush) {
        return sendMessageWithPushTitle(uid, content, pushTitle, fakeType, save, showPush, 0);
    }

    public ImMessage sendMessageWithPushTitle(long uid, String content, String pushTitle, int fakeType, boolean save, boolean showPush, int fromType) {
        // The send time is taken from server time in seconds, so it is comparable with the
        // server's timestamps.
        ImMessage msg = ImMessage.newImMessage(0, uid, ServerTime.instance.getDate() / 1000, content);
        msg.setPushTitle(pushTitle);
        msg.setIsRead(true);
        msg.setIsSendByMe(true);
        msg.setFromType(fromType);
        msg.addFromTypeToMsgText(fromType);
        // Uid 10 messages are marked successful at once and never enter sendingMap. All others
        // start in SENDING and wait for a result notification or the timeout.
        msg.setStatus(uid == 10 ? Message.MsgStatus.SEND_SUCCESS : Message.MsgStatus.SENDING);
        sendMessage(msg, save, showPush);
        // The returned object is an expanded copy. It carries the message id set in sendMessage
        // because that id is assigned before this line.
        return ChatMessages.expandMessage(msg);
    }

    private void sendMessage(ImMessage msg) {
    	sendMessage(msg, true);
    }

    private void sendMessage(ImMessage msg, boolean save) {
        sendMessage(msg, save,false);
    }

    private void sendMessage(ImMessage msg, boolean save, boolean showPush) {
        // The id is the current time in milliseconds. It is assigned here, before the controller
        // sends, so success and failure reports can be matched through sendingMap by the same id.
        msg.setMsgId(System.currentTimeMillis());
        sendMsgController.sendMessage(msg);
        // Only SENDING messages are tracked. Without these entries, timeout detection and
        // saveGreet would not see the message.
        if(msg.getStatus() == Message.MsgStatus.SENDING) {
        	sendingMap.put(msg.getMsgId(), msg.getSendTime());
        	sendingUidMap.put(msg.getMsgId(), msg.getUid());
        }
        // save is false for sendSubscribeMessage, so that message is sent without being stored.
        if(save) {
            DBManager.instance().saveImMessage(msg, showPush);
        }
    }

    @Override
    public void onMessage(int message, Object object) {
        super.onMessage(message, object);
    }

    public void onChatImMessageArrived(List<Types.ImMessage> imMessages, boolean showPush) {
        LogFacade.info(this, "onChatImMessageArrived size:%d", imMessages.size());
        if (imMessages.size() > 0) {
            List<ImMessage> saveList = new ArrayList<ImMessage>();
            for (Types.ImMessage imMessage : imMessages) {
                // Java's && binds tighter than ||, so the test reads as (peer not ignored and user
                // type) or assistant type.
                if (!shouldIgnoreMsg(imMessage.peerUid) && imMessage.msgType == Types.TMsgType.EMsgTypeUser || imMessage.msgType == Types.TMsgType.EMsgTypeXunhuanAssist) {
                    if (imMessage.peerUid == 10) {
                        // Messages from peer 10 are stamped with the local receive time in
                        // seconds, replacing the time they arrived with.
                        imMessage.sendTime = System.currentTimeMillis() / 1000;
                    }
                    ImMessage msg = MsgUtil.createReceiveMsg(imMessage.msgId, imMessage.peerUid, imMessage.sendTime, imMessage.msgText);
                    // True-word messages are handled by the engine and are not saved here.
                    boolean isTrueWord = checkReceiveTrueWord(msg);
                    if (!isTrueWord) {
                        if (msg.headSuccess()) {
                            WerewolfModel.instance.giftModel().sendQueryMyProps();
                        }
                        // Message types 823 and 824 trigger a refresh of the PK photo-check and
                        // matching config.
                        if (msg.getMsgType() == 823 || msg.getMsgType() == 824) {
                            PKModel.instance.sendGetPhotoCheckAndMatchingDelayConfig();
                        }
                        // A nearby invite is pushed at once and kept out of storage.
                        boolean isNearbyInvite = checkNearbyInvite(ChatMessages.expandMessage(msg));
                        if (!isNearbyInvite) {
                            // Type 801 from a non-friend is stored but flagged not to appear as a
                            // session.
                            if (msg.getMsgType() == 801 && !mRelationModel.isFriend(msg.getUid())) {
                                msg.setSaveToSession(false);
                            }

                            // Types 602 and 603 are dropped and never saved.
                            if (msg.getMsgType() != 602 && msg.getMsgType() != 603) {
                                saveList.add(msg);
                            }
                        }
                    }
                } else if (imMessage.msgType == Types.TMsgType.EMsgTypeCallFans) {
                    // Call-fans messages from blacklisted peers are skipped. A message that cannot
                    // be parsed from the text is skipped as well.
                    if (!isInBlack(imMessage.peerUid)) {
                        CallFansMessage msg = CallFansMessage.newCallFansMessage(imMessage.peerUid, imMessage.msgId, imMessage.msgText);
                        if (msg == null) {
                            continue;
                        }
                        // The logo is filled from the cached portrait when missing. If there is
                        // still no logo, the message waits in pushMessageList until profile info
                        // arrives.
                        if (FP.empty(msg.logo)) {
                            String portrait = getPeerPortrait(msg);
                            msg.logo = portrait;
                        }
                        if (FP.empty(msg.logo)) {
                            pushMessageList.add(msg);
                        } else {
                            push(msg);
                        }
                    }
                } else if (imMessage.msgType == Types.TMsgType.EMsgTypeNotify) {
                    ImMessage msg = MsgUtil.createReceiveMsg(imMessage.msgId, imMessage.peerUid, imMessage.sendTime, imMessage.msgText);
                    ImMessage expandedMsg = ChatMessages.expandMessage(msg);
                    // Werewolf notify messages are executed and not stored; continue skips the
                    // later checks for them.
                    if (expandedMsg != null && expandedMsg instanceof WerewolfNotifyMessage) {
                        ((WerewolfNotifyMessage) expandedMsg).doNotify();
                        continue;
                    }
                    if (expandedMsg != null && expandedMsg instanceof SquareGreetMessage) {
                        LogFacade.debug(this, "SquareGreetMessage add");
                        saveList.add(msg);
                        // For an incoming square greet, the like count is requested again.
                        if (!expandedMsg.isSendByMe()) {
                            TakeTurnsModel.getInstance().sendGetMyLikeNumReq();
                        }
                    }
                    if(expandedMsg instanceof ChatStatusMessage){
                        updateChatStatus((ChatStatusMessage) expandedMsg);
                    }
                } else if (imMessage.msgType == Types.TMsgType.EMsgTypeOnlyShowToast) {
                    handleOnlyToastMessage(imMessage);
                }
            }
            // Chat-status updates in this batch share one editor and are committed once, after the
            // loop.
            if(ChatStatusSPeditor!=null){
                ChatStatusSPeditor.apply();
            }
            // A single save for the whole batch. showPush is false when PK recommendation acks
            // arrive through onPKRecommendMsgAck.
            if (!FP.empty(saveList)) {
                DBManager.instance().saveImMessages(saveList,showPush);
            }
        }
    }

    private void handleOnlyToastMessage(Types.ImMessage imMessage) {
        if (imMessage == null){
            LogFacade.info(TAG, "handleOnlyToastMessage message null");
            return;
        }
        OnlyToastMessage message = MsgUtil.createOnlyToastMessage(imMessage);
        if (message != null) {
            SuperToastUtil.addCommonActToast(message);
        }
    }

    /**
     * The editor is created lazily and kept in a field so several status messages can be batched
     * before the apply in onChatImMessageArrived. chatStatusSP must already be open.
     */
    private void updateChatStatus(ChatStatusMessage message){
        if(ChatStatusSPeditor == null){
            ChatStatusSPeditor = chatStatusSP.edit();
        }
        if (message != null){
            LogFacade.debug(this,"updateChatStatus uid:%d  join:%b  sp:%s", message.getUid(),message.joinConversation,MSG_CHAT_STATUS_SP+NativeMapModel.myUid());
            // A join stores true under the peer uid; a leave removes the key, so a missing key
            // means not in the conversation.
            if(message.joinConversation){
                ChatStatusSPeditor.putBoolean(String.valueOf(message.getUid()),message.joinConversation);
            }
            else{
                ChatStatusSPeditor.remove(String.valueOf(message.getUid()));
            }
            // The status change is reported only when the open chat screen belongs to this peer.
            if(MakeFriendsApplication.instance().getCurrentActivity() instanceof MsgChatActivity &&
                    ((MsgChatActivity)MakeFriendsApplication.instance().getCurrentActivity()).getmClientUid()==message.getUid()){
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgChatStausCallBack.class).onChatStausChange(message);
            }
        }
    }


    @Override
    public void onChatImMessageArrived(List<Types.ImMessage> imMessages) {
        onChatImMessageArrived(imMessages, true);
    }

    private boolean checkNearbyInvite(ImMessage msg){
        // Only werewolf invites whose gameRegion is 501 are intercepted. Everything else returns
        // false and continues through normal saving.
        if(msg instanceof ChatMessages.WereWolfInviteMessage && ((ChatMessages.WereWolfInviteMessage) msg).gameRegion == 501){
            push(msg);
            return true;
        }
        return false;
    }
    
    /**
     * Shows an incoming message as a toast or a fake system push once the peer's name, and for
     * call-fans also the portrait, are known. Otherwise the message is queued for retry.
     */
    public void push(Message msg) {
        LogFacade.info(this, "push,uid:%d,chat:%d", msg.getUid(), msg.getChatType());
        if (msg.shouldPush()) {
            // Removed first so that a retry from the queue does not leave a duplicate behind. The
            // message is re-added below when data is still missing.
            pushMessageList.remove(msg);

            if (msg instanceof CallFansMessage) {
                CallFansMessage cfMsg = (CallFansMessage) msg;
                // Call-fans messages that already carry both nick and logo are pushed as they are.
                if (!FP.empty(cfMsg.nickName) && !FP.empty(cfMsg.logo)) {
                    PushReceiver.handleFakePushMessage(msg);
                } else {
                    String name = getPeerName(msg);
                    String portrait = getPeerPortrait(msg);
                    if (!FP.empty(name) && !FP.empty(portrait)) {
                        cfMsg.nickName = name;
                        cfMsg.logo = portrait;
                        PushReceiver.handleFakePushMessage(cfMsg);
                    } else {
                        pushMessageList.add(msg);
                    }
                }
            } else {
                // Messages that need no name go straight to a fake push. The others need the peer
                // name from the profile cache first.
                if (!msg.isNeedName()) {
                    PushReceiver.handleFakePushMessage(msg);
                } else {
                    String name = getPeerName(msg);
                    if (!FP.empty(name)) {
                        msg.setNick(name);
                        // Invites from a tribe, and tribe race invites, share the tribe game
                        // toast. Other werewolf and tribe invites get their own toasts. A PK
                        // invite toasts only while the app is not running in the background;
                        // otherwise it falls through to the fake push.
                        if (msg instanceof ChatMessages.WereWolfInviteMessage) {
                            if (((ChatMessages.WereWolfInviteMessage) msg).isFromTribe) {
                                SuperToastUtil.addTribeGroupGameInviteToast((ImMessage) msg);
                            } else {
                                SuperToastUtil.addWerewolfInviteToast((ChatMessages.WereWolfInviteMessage) msg);
                            }
                        } else if (msg instanceof TribeInviteMessage) {
                            if (((TribeInviteMessage) msg).inviteToRace()) {
                                SuperToastUtil.addTribeGroupGameInviteToast((ImMessage) msg);
                            } else {
                                SuperToastUtil.addTribeInviteToast((TribeInviteMessage) msg);
                            }
                        } else if (msg instanceof PKGameMessage && !CommonUtils.isBackgroundRunning()) {
                            SuperToastUtil.addPKGameInviteToast((PKGameMessage) msg);
                        } else {
                            PushReceiver.handleFakePushMessage(msg);
                        }
                    } else {
                        pushMessageList.add(msg);
                    }
                }
            }
        }
    }

    public void queryAssistMsg() {
        // 10000 is passed through to the repository query unchanged.
        DBManager.instance().queryAssistMsg(10000);
    }

    private String getPeerName(Message msg) {
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(msg.getUid());
        if (personBaseInfo == null) {
            return "";
        }
        // A non-friend who chats under a fake identity is shown by fake name. It returns an empty
        // string when the profile is not cached.
        if (!isFriend(msg.getUid()) && msg.isPeerFake()) {
            return personBaseInfo.fakeName;
        }
        return personBaseInfo.nickname;
    }

    public boolean isImUrlTokenDisable(String url) {
        boolean isImTokenDisable = true;
        for (int i = 0; i < urlAllowTokenInIm.size(); i++) {
            String host = urlAllowTokenInIm.get(i);
            if (url.indexOf(host) == 0) {
                isImTokenDisable = false;
                break;
            }
        }
        return isImTokenDisable;
    }

    public void checkImUtlTokenDisable() {
        // The list is fetched until one request succeeds. The flag is set before parsing, so a
        // malformed body still stops further requests, while a network failure leaves the flag
        // false so the next call retries.
        if (!hasQueryDisableImUrlToken) {
            HttpClient.getAsync(HttpConfigUrlProvider.getRequestImUrlTokenDisable(), new HttpClient.CallBack<String>() {
                @Override
                public void onFailure(Call call, Exception error) {
                    LogFacade.error(MsgModel.this, "checkImUtlTokenDisable fail, " + error);
                }

                @Override
                public void onSucceed(Call call, Response response, String body) {
                    LogFacade.info(MsgModel.this, "checkImUtlTokenDisable satatusCode,result:%s", body);
                    hasQueryDisableImUrlToken = true;
                    try {
                        JSONObject object = new JSONObject(body);
                        JSONArray urls = object.getJSONArray("urls");
                        for (int i = 0; i < urls.length(); ++i) {
                            String url = urls.getString(i);
                            urlAllowTokenInIm.add(url);
                        }
                    } catch (Exception e) {
                        LogFacade.error(MsgModel.this, "checkImUtlTokenDisable json fail");
                    }
                }
            });
        }
    }

    private String getPeerPortrait(Message msg) {
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(msg.getUid());
        if (personBaseInfo == null) {
            return "";
        }
        // Returns an empty string when the profile is not cached. push and onChatImMessageArrived
        // treat that as not ready.
        return personBaseInfo.portrait;
    }

    public void onUpdateRecentMessageNotification() {
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateRecentMsgNotification.class).onUpdateRecentMsgNotification();
    }
    
    /**
     * When my own portrait equals one of four fixed URLs, a type-2 suggestion message is saved
     * into this peer's chat and returned. Otherwise it returns null.
     */
    private ImMessage checkNeedHead(long uid) {
    	PersonModel personModel = getModel(PersonModel.class);
    	Types.SPersonBaseInfo info = personModel.getMyPersonBaseInfo();
    	if(info != null && ("http://static.example/default_avatar0.png".equals(info.portrait) || "http://static.example/default_avatar1.png".equals(info.portrait)
    			|| "http://static.example/avatar0.png".equals(info.portrait) || "http://static.example/avatar1.png".equals(info.portrait))) {
    		return addSuggestionMsg(uid, 2, Message.FakeType.BOTH_REAL);
    	}
    	return null;
    }

    @Override
    public void onLogoutNotification() {
    	clear();
    }
    
    public void logout() {
        clear();
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FriendFeedNotification.class).onFriendFeedNotice(false);
        mRelationModel.clearFriendData();
    }
    
    /**
     * Resets per-account state held here, then notifies observers so screens drop the old
     * sessions. It runs on logout and when a login state change shows no logged-in user.
     */
    private void clear() {
    	LogFacade.info(this, "***IM logout***");
        pushMessageList.clear();
        hasSuggestAddFriendSet.clear();
        blackMsgList.clear();
        sendMsgController.clear();
        mUnReadImMessageCount = 0;
        sessionList.clear();
        sendingMap.clear();
        encounterSessionList.clear();
        greetSessionList.clear();
        PushReceiver.clear();
        onUpdateRecentMessageNotification();
    }

    @Override
    public void onSendMessageSFailNotification(Types.SSendMsgResult result) {
        LogFacade.info(this, "onSendMessageSFailNotification,%d", result.sn);
        // The message leaves sendingMap, so timerTask will not report it again, and its stored
        // status becomes SEND_FAIL.
        sendingMap.remove(result.sn);
        DBManager.instance().updateImMessageStatus(result.sn, Message.MsgStatus.SEND_FAIL);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageStatusCallback.class).onImMessageStatusChanged(result, Message.MsgStatus.SEND_FAIL);
    }

    /** The feed notices (love and vote): kept and counted by this engine. */
    public FeedNoticeEngine mFeedNoticeEngine;

    public List<FeedMessage> getFeedMessageList() {
        return mFeedNoticeEngine.getFeedMessageList();
    }

    public List<FeedMessage> getLoveFeedMessageList() {
        return mFeedNoticeEngine.getLoveFeedMessageList();
    }

    public List<FeedMessage> getVoteFeedMessageList() {
        return mFeedNoticeEngine.getVoteFeedMessageList();
    }

    public int getUnReadFeedMessageCount() {
        return mFeedNoticeEngine.getUnReadFeedMessageCount();
    }

    public int getUnReadLoveFeedMessageCount() {
        return mFeedNoticeEngine.getUnReadLoveFeedMessageCount();
    }

    public int getUnReadVoteFeedMessageCount() {
        return mFeedNoticeEngine.getUnReadVoteFeedMessageCount();
    }

    public void markAllLoveFeedRead() {
        mFeedNoticeEngine.markAllLoveFeedRead();
    }

    public void markAllVoteFeedRead() {
        mFeedNoticeEngine.markAllVoteFeedRead();
    }

    public void markFeedMsgRead(FeedMessage msg) {
        mFeedNoticeEngine.markFeedMsgRead(msg);
    }

    /** The IM SDK's answer to a send carries only the message id. */
    public void onSendMessageSuccessNotification(long msgId) {
        Types.SSendMsgResult result = new Types.SSendMsgResult();
        result.sn = msgId;
        onSendMessageSuccessNotification(result);
    }

    @Override
    public void onSendMessageSuccessNotification(Types.SSendMsgResult result) {
        LogFacade.info(this, "onSendMessageSuccessNotification,%d", result.sn);
        // Success reports for ids already handled by dealBlackMsg are ignored, keeping their
        // failed status.
        if (blackMsgList.contains(result.sn)) {
            return;
        }
        // Must run before sendingUidMap.remove below, because saveGreet looks up the peer uid
        // there.
        saveGreet(result);
        sendingMap.remove(result.sn);
        sendingUidMap.remove(result.sn);
        DBManager.instance().updateImMessageStatus(result.sn, Message.MsgStatus.SEND_SUCCESS);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageStatusCallback.class).onImMessageStatusChanged(result, Message.MsgStatus.SEND_SUCCESS);
    }

    private void  saveGreet(Types.SSendMsgResult result){
        Long uid = sendingUidMap.get(result.sn);
        // A greet record is written for any tracked peer uid other than 0, timestamped with the
        // result time. The uid is also saved as a chat uid.
        if(uid != null && uid != 0){
            MsgGreet greet = new MsgGreet();
            greet.setUid(uid);
            greet.setTimeStamp((long) result.time);
            DBManager.instance().saveGreet(greet);
            HomeModel.instance.saveChatUid(uid);
            finishEncounterOrGreetActivity();
        }
    }

    private void finishEncounterOrGreetActivity() {
        if(MakeFriendsApplication.instance().getCurrentActivity() instanceof MsgChatActivity){
            MsgChatActivity activity = (MsgChatActivity)MakeFriendsApplication.instance().getCurrentActivity();
            // Both list screens are closed when the open chat's peer now counts as a chat uid,
            // since that peer no longer belongs in those lists.
            if(null != MakeFriendsApplication.instance().getActivityInstance(MsgGreetActivity.class) && HomeModel.instance.getChatUids().contains(activity.getmClientUid())){
                LogFacade.debug(this, "finishEncounterOrGreetActivity fininsh MsgGreetActivity");
                MakeFriendsApplication.instance().getActivityInstance(MsgGreetActivity.class).finish();
            }
            if(null != MakeFriendsApplication.instance().getActivityInstance(MsgEncounterActivity.class) && HomeModel.instance.getChatUids().contains(activity.getmClientUid())){
                LogFacade.debug(this, "finishEncounterOrGreetActivity fininsh MsgEncounterActivity");
                MakeFriendsApplication.instance().getActivityInstance(MsgEncounterActivity.class).finish();
            }
        }
    }
    
    public void reSendMsg(ImMessage msg) {
        // The send time is reset to now in seconds, so the 15 s timeout restarts. Removing the id
        // from blackMsgList lets its next success report through. No entry is added to
        // sendingUidMap, so a resend does not record a greet.
        sendingMap.put(msg.getMsgId(), System.currentTimeMillis() / 1000);
        DBManager.instance().updateImMessageStatus(msg.getMsgId(), Message.MsgStatus.SENDING);
        blackMsgList.remove(msg.getMsgId());
        sendMsgController.sendMessage(msg);
    }
    
    public boolean isSending(long msgId) {
    	return sendingMap.containsKey(msgId);
    }

    @Override
    public void onLoginStateChangedNotification(boolean logined) {
        LogFacade.info(MsgModel.class.getSimpleName(), "onLoginStateChangedNotification %s", logined);
        // Clears when the event reports logout or when the SDK itself has no logged-in user. When
        // logined is true, a push-message pull is also scheduled 2000 ms later.
        if (!logined || !SdkWrapper.instance().isUserLogin()) {
            clear();
        }
        if (logined) {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPushMsg();
                }
            }, 2000);
        }
    }
    
    public long uid() {
        return NativeMapModel.myUid();
    }
    
    public void dealBlackMsg(long sn) {
        // Handles each id once. It marks the id, reports it through the failure path, which sets
        // SEND_FAIL in storage, and notifies MessageBlack observers.
        if (!blackMsgList.contains(sn)) {
            blackMsgList.add(sn);
            Types.SSendMsgResult result = new Types.SSendMsgResult();
            result.sn = sn;
            result.time = 0;
            result.rescode = Types.ESendMsgResCode.SendMsgResCode_Success;
            onSendMessageSFailNotification(result);
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MessageBlack.class).onMessageBlack();
        }
    }

    public boolean shouldIgnoreMsg(long uid) {
        // Uid 10 is never ignored, even when it is on the blacklist.
        return uid != 10 && isInBlack(uid);
    }

    /**
     * A drift bottle was picked up (topic's getFeedBottle): its feed shows in the chat with the
     * feed's author, after the bottle tip.
     */
    public void dealBottle(com.duowan.makefriends.topic.data.Bottle bottle) {
        // Null bottles and bottles with a non-positive uid are ignored. The tip goes first in the
        // list so it shows before the feed message, and neither is saved here.
        if (bottle == null || bottle.uid <= 0) {
            return;
        }
        ChatMessages.FeedBottleMessage message = ChatMessages.FeedBottleMessage.create(bottle.uid, bottle.feedId, bottle.content);
        TipMessage tip = TipMessage.createBottleTip(message.getSendTime());
        tip.setUid(bottle.uid);
        List<ImMessage> list = new ArrayList<ImMessage>();
        list.add(tip);
        list.add(message);
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ChatImMsgArrivedCallback.class).onChatImMsgArrived(list);
    }

    @Override
    public void onSaveSuccessImMessages(final List<ImMessage> imMessages, final boolean showPush) {
        LogFacade.info(this, "onSaveSuccessImMessages, size:%d", imMessages.size());
        ImMessage temp = null;
        List<ImMessage> msgList = new ArrayList<ImMessage>();
        for (final ImMessage msg : imMessages) {
            final ImMessage sendMsg = ChatMessages.expandMessage(msg);
            msgList.add(sendMsg);
            // Type-10 messages trigger checkNeedHead instead of a push. temp is overwritten for
            // each such message, so at most one extra suggestion, from the last one, is appended.
            if (msg.getMsgType() == 10) {
                LogFacade.info(this, "Receive InviteFriend add msg %d", msg.getUid());
                temp = checkNeedHead(msg.getUid());
            }else {
            	// Pushes are posted to the main handler, one per message, and only when showPush
            	// is true.
            	getMainHandler().post(new Runnable() {
					
					@Override
					public void run() {
						if (showPush) {
							push(sendMsg);
						}
					}
				});
            }
        }

        if (temp != null) {
            msgList.add(temp);
        }
        // Sessions are re-queried and observers receive the expanded list, including any
        // suggestion message.
        if (!FP.empty(imMessages)) {
            queryImSession();
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ChatImMsgArrivedCallback.class).onChatImMsgArrived(msgList);
        }
    }

    @Override
    public void onImMessagesBack(long uid, int fakeType, List<ImMessage> imMessages) {
        LogFacade.info(this, "onImMessagesBack, uid:%d,fake:%d,size:%d", uid, fakeType, imMessages.size());
        List<ImMessage> msgList = new ArrayList<ImMessage>();
        if (!FP.empty(imMessages)) {
            for (int i = 0; i < imMessages.size(); i++) {
                ImMessage msg = imMessages.get(i);
                msg = ChatMessages.expandMessage(msg);
                if (i == imMessages.size() - 1) {
                    msg.setShowTime(true);
                }
                if (i < imMessages.size() - 1 && Math.abs(imMessages.get(i).getSendTime() - imMessages.get(i + 1).getSendTime()) > SHOW_TIME_GAP) {
                    msg.setShowTime(true);
                }
                msgList.add(msg);
            }
            
        }

        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageQueryCallBack.class).onChatMessageBack(uid, fakeType, msgList);
    }

    /**
     * Orders newest first. The difference rhs minus lhs is cast to int and reduced to -1, 0 or 1,
     * so a later lhs sorts earlier.
     */
    private static class SessionComparator implements Comparator<ImSession> {
        @Override
        public int compare(ImSession lhs, ImSession rhs) {
            int diff = (int) (rhs.getSendTime() - lhs.getSendTime());
            return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
        }
    }

    private SessionComparator sessionComparator = new SessionComparator();

    private static class MsgIdComparator implements Comparator<Types.ImMessage> {
        @Override
        public int compare(Types.ImMessage lhs, Types.ImMessage rhs) {
            int diff = (int) (rhs.msgId - lhs.msgId);
            return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
        }
    }

    private MsgIdComparator msgIdComparator = new MsgIdComparator();

    @Override
    public void onAllImSession(List<ImSession> sessions) {
        LogFacade.info(this, "onAllImSession size,%d", sessions.size());
        Map<Long, ImSession> friendSessionMap = new HashMap<Long, ImSession>();
        sessionList.clear();
        mUnReadImMessageCount = 0;
        
        // Group unread counts come from the group IM model, not from the session rows. They are
        // added to the total here, before the loop skips group sessions in its own counting.
        HashMap<Long, Long> map = WerewolfModel.instance.groupImModel().getAllUnreadMessageInfo();
        if (map != null) {
        	refreshGroupUnreadMessage(map, sessions);
        }
        
        for (ImSession session : sessions) {
            if(!session.isGroupImSession()) {
                mUnReadImMessageCount += session.getUnReadCount();
                if (!isFriend(session.getUid())) {
                    sessionList.add(session);
                } else {
                    // A friend can have several sessions, one per fake type. They are merged into
                    // one real-name session: the newer message wins and unread counts add up. For
                    // sends at 100 with 2 unread and at 200 with 3 unread, the result shows the
                    // 200 message with 5 unread.
                    ImSession innerSession = friendSessionMap.get(session.getUid());
                    if (innerSession == null) {
                        session.setFake(Message.FakeType.BOTH_REAL);
                        friendSessionMap.put(session.getUid(), session);
                    } else {
                        if (session.getSendTime() > innerSession.getSendTime()) {
                            innerSession.setImMessage(session.getImMessage());
                        }
                        innerSession.setUnReadCount(session.getUnReadCount() + innerSession.getUnReadCount());
                    }
                }
            } else {
                sessionList.add(session);
            }
        }
        sessionList.addAll(friendSessionMap.values());

        final List<ImSession> tempSessionList = new ArrayList<ImSession>();
        final List<ImSession> tempEncounterSessionList = new ArrayList<ImSession>();
        final List<ImSession>tempGreetSessionList = new ArrayList<>();
        // Sorting and classifying work on copies, so the lists other code reads are not changed
        // while the background task runs.
        tempSessionList.addAll(sessionList);
        
        TaskScheduler.execute(new TaskScheduler.Task<Object>() {
            @Override
            public Object doInBackground() {
                long startTime = ServerTime.instance.getDate();
                Collections.sort(tempSessionList, sessionComparator);
                tempEncounterSessionList.addAll(initEncounterSession(tempSessionList));
                tempGreetSessionList.addAll(initGreetSession(tempSessionList));

                LogFacade.debug(MsgModel.this, "onAllImSession end %d ms", ServerTime.instance.getDate() - startTime);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // The three references are replaced together, then encounter sessions older than
                // 48 hours are pruned before observers are told.
                sessionList = tempSessionList;
                encounterSessionList = tempEncounterSessionList;
                greetSessionList = tempGreetSessionList;
                deleteEncounterSessionsWithout48Hour();
                LogFacade.info(this, "onAllImSession after sort size,%d", sessionList.size());
                onUpdateRecentMessageNotification();
            }
        });
    }

    /**
     * For each group id, the first matching group session gets that unread count, and the count is
     * added to mUnReadImMessageCount.
     */
    private void refreshGroupUnreadMessage(HashMap<Long, Long> unreadMessageInfo, List<ImSession> sessions) {
        if (sessions != null) {
            Set<Long> keySet = unreadMessageInfo.keySet();
            for (Long groupId : keySet) {
                for (ImSession session : sessions) {
                    if (session.isGroupImSession() && session.getGroupId().equals(groupId)) {
                        int count = unreadMessageInfo.get(groupId).intValue();
                        mUnReadImMessageCount += count;
                        session.setUnReadCount(count);
                        break;
                    }
                }
            }
        }
    }
    
	@Override
	public void onGroupUnreadMsgCountChanged(long groupId, int unreadMessageCount, ImMessage imMessage) {
		if (sessionList != null) {
		    // A fresh session query is started, and the cached group session is also updated at
		    // once so observers see the new count without waiting.
		    queryImSession();
			for (ImSession session : sessionList) {
				if (session.isGroupImSession()) {
					if (session.getGroupId().longValue() == groupId) {
						session.setUnReadCount(unreadMessageCount);
						session.setImMessage(imMessage);
						onUpdateRecentMessageNotification();
						break;
					}
				}
			}
		}
	}

	@Override
	public void onGroupUnreadMsgCountLoaded(HashMap<Long, Long> unreadMessageInfo) {
		refreshGroupUnreadMessage(unreadMessageInfo, sessionList);
	}

    @Override
    public void onBaoDengUrlNotification(Types.SBaoDengUrlInfo sBaoDengUrlInfo) {
        if (sBaoDengUrlInfo != null && sBaoDengUrlInfo.url != null) {
            long uid = NativeMapModel.myUid();
            long femaleUid = sBaoDengUrlInfo.femaleUid;
            long maleUid = sBaoDengUrlInfo.maleUid;
            baoDengImageUrl = sBaoDengUrlInfo.url;
            // Ignored unless the current user is one of the pair. The other member becomes
            // fromUid, and a relation check is sent whose reply arrives in sendCheckRelationReq.
            if (femaleUid != uid && maleUid != uid) {
                return;
            }
            if (femaleUid == uid) {
                fromUid = maleUid;
            } else {
                fromUid = femaleUid;
            }
            nativemap.java.RelationModel.sendCheckRelationReq(fromUid, this);
            if (isInBlack(fromUid)) {
                return;
            }
        }
    }

    @Override
    public void sendCheckRelationReq(Types.TRelationResponseCode tRelationResponseCode, long uid, Types.TFriendStatus tFriendStatus) {
        if (tRelationResponseCode == null || tFriendStatus == null) {
            return;
        }
        if (!tRelationResponseCode.equals(Types.TRelationResponseCode.kRelationRespOk)) {
            return;
        }

        if (tFriendStatus.equals(Types.TFriendStatus.kFriendStatusInHisBlacklist)) {
            return;
        }
        if (tFriendStatus.equals(Types.TFriendStatus.kFriendStatusInMyBlacklist)) {
            return;
        }

        List<ImMessage> msgList = new ArrayList<ImMessage>();
        StatisticsLogic.getInstance().reportEvent("v2.2_LoveCard_Message");
        String xiHaoImgContent = MsgUtil.createFakeNormalMsg(0, MsgUtil.createImageMsg(baoDengImageUrl));
        ImMessage imMessage = ImMessage.newImMessage(System.currentTimeMillis(), fromUid, System.currentTimeMillis() / 1000, xiHaoImgContent);
        imMessage.setIsSendByMe(false);
        imMessage.setIsRead(false);
        msgList.add(imMessage);
        DBManager.instance().saveImMessages(msgList);
        mRelationModel.refreshFriendList();
    }

    public void queryImSession() {
        DBManager.instance().queryAllImSession();
    }

    @Override
    public void onQueryInitInfoNotification() {
        // Runs only with a logged-in SDK user. It opens the repository, schedules the push-message
        // pull after 2000 ms, and opens the per-user chat-status preferences needed by
        // updateChatStatus.
        if (SdkWrapper.instance().isUserLogin()) {
            DBManager.instance().login();
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FriendFeedNotification.class).onFriendFeedNotice(miscModel.isFriendNoticeOn());
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.WebActivityFinishNotification.class).onImInitData();
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPushMsg();
                }
            }, 2000);
            chatStatusSP = getApplication().getSharedPreferences(MSG_CHAT_STATUS_SP+NativeMapModel.myUid(),0);
        }
    }

    private void noticeSendMessage(final ImMessage msg) {
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.SendMessageCallback.class).onSendMessageCallback(msg);
    }

    public boolean isFriend(long uid) {
        return mRelationModel.isFriend(uid);
    }

    public boolean isInBlack(long uid) {
        return mRelationModel.isInBlack(uid);
    }

    public boolean isInHisBlack(long uid) {
        // True only when the controller exists and reports exactly 1 for this uid.
        return sendMsgController != null && sendMsgController.isInHisBlack(uid) == 1;
    }

    public void sendAgreeFriendMsg(long uid) {
        sendMessage(uid, MsgUtil.createFriendAddedMsg(), Message.FakeType.BOTH_REAL);
        // The checkNeedHead result is not returned; any suggestion it creates stays in local
        // storage.
        checkNeedHead(uid);
    }

    @Override
    public void onTrueWordMessagePrepared(TrueWordMessage truewordMsg) {
        sendMessage(truewordMsg);
        noticeSendMessage(truewordMsg);
    }

    public void sendSubscribeMessage(long uid, String content) {
        LogFacade.info(this, "sendSubscribeMessage");
        ImMessage msg = ImMessage.newImMessage(0, uid, System.currentTimeMillis()/1000, content);
        msg.setIsSendByMe(true);
        sendMessage(msg, false);
    }

    @Override
    public void onTrueWordMessageReceive(List<ImMessage> list) {
        DBManager.instance().saveImMessages(list);
    }
    
    @Override
    public void onTrueWordAnswered(long uid, String value, int fakeType) {
        ImMessage msg = sendMessage(uid, value, fakeType);
        noticeSendMessage(msg);
        
    }

    public void sendTrueWordMessage(long uid, int fakeType, int gameId) {
        LogFacade.info(this, "sendTrueWordMessage,uid:%d, fake:%d", uid, fakeType);
        trueWordEngine.prepareTrueWordMessage(uid, fakeType, gameId);
    }
    
    public boolean checkReceiveTrueWord(ImMessage msg) {
        // Only type-13 messages are offered to the true-word engine. A true result means the
        // engine took the message and the caller must not save it.
        return msg.getMsgType() == 13 && trueWordEngine.isReceiveTrueWord(msg);
    }
    
    public String getLastSendTrueWordTimeText() {
        return trueWordEngine.getLastSendTrueWordTimeText();
    }
    
    public boolean isFirstTimesUseTruth() {
        return !miscModel.hasSendTruth();
    }
    
    public boolean isFirstShowTruthGuide() {
        return !miscModel.hasTruthGuideShow();
    }
    
    public void setTruthGuideShowed() {
    	miscModel.setTruthGuideShowed();
    }
    public void answerTrueWord(TrueWordMessage msg, int selectType) {
        trueWordEngine.answerTruth(selectType, msg);
    }
    
    public void updateTrueWordTime(TrueWordMessage msg) {
        // Only a message sent by me that the peer has not yet answered updates the engine's
        // last-send time.
        if(!msg.isPeerSelected() && msg.isSendByMe()) {
            trueWordEngine.setLastTime(msg);
        }
    }
    
    public void sendFindTruewordsPlayer(Types.TSex sex, Types.TRoomMatchSexType matchSex, SmallRoomPluginModelCallback.SendFindTruewordsPlayerCallback callback) {
        SmallRoomPluginModel.sendFindTruewordsPlayer(sex, matchSex, callback);
    }
    
    public void sendCancelFindTruewordsPlayer(Types.TSex sex, SmallRoomPluginModelCallback.SendCancelFindTruewordsPlayerCallback callback) {
        SmallRoomPluginModel.sendCancelFindTruewordsPlayer(sex, callback);
    }

    public void enterForeground() {
    }

    public void enterBackground() {
    }


    public void sendInvitedGameMsg(final long toUid, final long gameId, final int gameRegion) {
    	WerewolfStaticsHelper.reportCommonImEvent("link",toUid).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(toUid)).report();
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sent 100 ms after the call, on the main handler.
                sendFromGameMessage(toUid, gameId, gameRegion);
            }
        }, 100);
    }

    public void sendInvitedTribeToRaceMsg(long toUid, long tribeId) {
    }

    public void sendNotifyMessage(long peerId, String content) {
        // Goes through the native layer as a notify-type message without a local record, so it has
        // no entry in sendingMap and no status updates.
        NativeMapModel.sendNormalMessageWithoutRecord(peerId, content, Types.TMsgType.EMsgTypeNotify);
    }

    public void sendWerewolfFriendEnterMsg(long peerId, String jsonContent) {
        // Non-positive uids are logged and nothing is sent. The same guard is used by the next two
        // senders.
        if (peerId > 0){
            sendNotifyMessage(peerId,WerewolfNotifyMessage.WerewolfFriendEnterNotifyBean.createMsg(jsonContent));
        } else{
            LogFacade.error(TAG, "[sendWerewolfFriendEnterMsg] wrong uid: %d", peerId);
        }
    }

    public void sendImLeaveMsg(long peerId){
        if (peerId > 0){
            sendNotifyMessage(peerId,WerewolfNotifyMessage.IMLeaveNotifyBean.createMsg());
        } else{
            LogFacade.error(TAG, "[sendImLeaveMsg] wrong uid: %d", peerId);
        }
    }

    public void sendImChatStatusMsg(long peerId,boolean joinConversation){
        if (peerId > 0){
            sendNotifyMessage(peerId, ChatStatusMessage.createSendMsg(joinConversation));
        }else{
            LogFacade.error(TAG, "[sendImChatStatusMsg] wrong uid: %d", peerId);
        }
    }

    public void sendPKGameSystemMsg(long peerId, long myUid, String content){
        LogFacade.debug(TAG, "sendPKGameSystemMsg uid: %d, sendUid: %d, content: %s", peerId, myUid, content);
        // Null or empty content sends nothing and logs nothing.
        if(!StringUtils.isNullOrEmpty(content)) {
            sendNotifyMessage(peerId, WerewolfNotifyMessage.IMPKSystemMsgBean.createNew(myUid, content));
        }
    }

    public void sendClickLikeMsg(long peerId, String contentBean) {
        if (peerId > 0) {
            sendMessage(peerId, MsgUtil.createForWerewolfClickLike(contentBean), Message.FakeType.BOTH_REAL);
        } else {
            if (contentBean==null){
                contentBean = "";
            }
            LogFacade.error(this,"[sendClickLikeMsg], uid: %d, replayUrl: %s", peerId,contentBean);
        }
    }


    public void sendInvitedMessage(final List<Friend> friends, final String content, final String pushAlert) {
        // Sends are spaced 100 ms apart on the main handler: the friend at index 3 is sent after
        // 300 ms.
        for(int index=0;index<friends.size();index++) {
            final Friend friend = friends.get(index);
	    	WerewolfStaticsHelper.reportCommonImEvent("link",friend.uid).appendKeyValue("ent_id", WerewolfStaticsHelper.getEnterIMId(friend.uid)).report();
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMessageWithPushTitle(friend.uid, content, pushAlert, Message.FakeType.BOTH_REAL);
                }
            }, index * 100);
        }
    }


    public void sendImageShareMessage(final List<Friend> friends, final String content) {
        for(int index=0;index<friends.size();index++) {
            final Friend friend = friends.get(index);
            // Each friend gets a separate upload and send, scheduled index times 100 ms after the
            // call.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendImageMessageTo(Message.FakeType.BOTH_REAL, friend.uid, content);
                }
            }, index * 100);
        }
    }
    
    public void updateImMessageMsgTxt(long msgId, String msgTxt) {
    	DBManager.instance().updateImMessageMsgTxt(msgId, msgTxt);
    }

    public void updateDraft(long peerId, int fakeType, String draft) {
        DBManager.instance().updateMsgDraft(peerId, fakeType, draft);
    }

    public void updateGroupDraft(long groupImId, String draft) {
    	DBManager.instance().updateGroupMsgDraft(groupImId, draft);
    }

    public void queryDraft(long uid, int fakeType) {
        DBManager.instance().queryMsgDraft(uid, fakeType);
    }

    public void queryGroupDraft(long groupImId) {
    	DBManager.instance().queryGroupMsgDraft(groupImId);
    }

    @Override
    public void onAppBackground(boolean appOnBg) {
        if (appOnBg) {
            enterBackground();
        } else {
            enterForeground();
        }
    }

	@Override
	public void onUpdateRecentMsgNotification() {
        notifyMainPagerUnReadCount();
	}

    @Override
    public void onTribeNotificationSessionModify() {
        notifyMainPagerUnReadCount();
    }

    /**
     * Counts unread from plain sessions plus new-friend and tribe notifications. The total is only
     * logged; what is dispatched is onImMsgAck, when at least one non-encounter, non-greet session
     * has unread messages.
     */
    private void notifyMainPagerUnReadCount(){
        List<ImSession> sessions = getRecentMessage();
        int newFriendUnReadCount = getUnreadNewFriendCount();
        ImSession tribeNotificationSession = TribeGroupModel.instance.getNotificationSession();
        int tribeNotificationUnreadCount = tribeNotificationSession.getUnReadCount();

        int totalUnreadCount = 0;
        boolean hasUnRead = false;
        if (sessions != null) {
            for (ImSession session : sessions) {
                if (session.getUnReadCount() > 0 && !session.isEncounter() && !session.isGreet()) {
                    hasUnRead = true;
                    totalUnreadCount += session.getUnReadCount();
                }
            }
        }
        if (hasUnRead) {
            NotificationCenter.INSTANCE.getObserver(IPKCallback.NewMsgCallback.class).onImMsgAck();
        }
        totalUnreadCount += newFriendUnReadCount + tribeNotificationUnreadCount;
        LogFacade.debug(this, "totalUnreadCount:" + totalUnreadCount);
    }

    @Override
    public void onGroupImSessionDelete(long groupId) {
        if (!FP.empty(sessionList)){
            // The loop stops right after the removal, so the for-each iterator is not advanced
            // over the changed list.
            for (ImSession session : sessionList){
                if (session.isGroupImSession()){
                    if (session.getGroupId().longValue()==groupId){
                        sessionList.remove(session);
                        break;
                    }
                }
            }
        }
    }

    /**
     * PKGAME_UNKNOW is a compile-time constant, so reading it before its declaration still yields
     * the string.
     */
    public static String PkGameResultType = MsgModel.PKGAME_UNKNOW;
    public static final String PKGAME_UNKNOW = "pkgameUnknow";
    public static final String PKGAME_WIN = "pkgameWin";
    public static final String PKGAME_LOST = "pkgameLost";
    public static final String PKGAME_DRAW = "pkgameDraw";
    public static final String MSG_CHAT_STATUS_SP = "msgChatStatusSP";
    public static final String COOP_GAME = "coopGame";

    public void updateGameMsgByPKId(String imGameId, String pkGameId, long uid, long pairUid, int gameId, int score) {
        LogFacade.debug(TAG, "updateGameMsgByPKId gameId: %s, pkId: %s, uid: %d, winUid: %d, gameMode: %d, socre: %d",
                imGameId, pkGameId, uid, pairUid, gameId, score);
        DBManager.instance().updateGameMsgByPKId(imGameId, pkGameId, uid, pairUid, gameId, score);
    }

    public void addGamePkIdInGameMsg(long peerId, String imGameId, long uid, int gameId) {
      DBManager.instance().addGamePkIdInGameMsg(peerId, imGameId, uid, gameId);
    }

    public void addRankInPkGameMsg(long uid, long result, int rankUpDown, int score) {
        DBManager.instance().addRankInPKGameMsg(uid, result, rankUpDown, score);
    }

    public void updateAcceptOrIgnoreInPKGameMsg(long uid, String imGameId, boolean accept) {
        DBManager.instance().updateAcceptOrIgnoreInPKGameMsg(uid, imGameId, accept);
    }

    @Override
    public void onPKRecommendMsgAck(List<Types.ImMessage> imMessages) {
        onChatImMessageArrived(imMessages, false);
    }

    /**
     * Marks friend and other IM messages, group messages and tribe notifications read. The false
     * flag is passed through to the tribe model.
     */
    public void markAllMessageRead() {
        LogFacade.info(this, "markAllMessageRead");
        DBManager.instance().markAllFriendMsgRead();
        DBManager.instance().markAllImessageRead();
        WerewolfModel.instance.groupImModel().markAllMessageAsRead();
        TribeGroupModel.instance.markAllNotificationRead(false);
    }

    public void markAllEncounterMessageRead () {
        DBManager.instance().markAllEncounterMessageRead(getEncounterSessionList());
    }

    public void markAllGreetMessageRead () {
        // Greet sessions are passed to the same repository call used for encounters.
        DBManager.instance().markAllEncounterMessageRead(getGreetSessionList());
    }
    /**
     * Runs on the Timer thread every DURATION ms. It snapshots the keys, and each message older
     * than TIME_OUT is removed and reported with status -1 on the main handler. The stored status
     * is left unchanged.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                List<Long> list = FP.toList(sendingMap.keySet());
                long now = System.currentTimeMillis();
                for (int i = 0; i < list.size(); ++i) {
                    final long key = list.get(i);
                    if (sendingMap.containsKey(key)) {
                        Long value = sendingMap.get(key);
                        if (value != null) {
                            // The stored send time is in seconds and is converted to milliseconds.
                            // Sent at 100 s and checked at 115,001 ms, the elapsed 15,001 ms
                            // exceeds 15,000, so the message times out.
                            long sendTime = value * 1000;
                            if (now - sendTime > TIME_OUT) {
                                sendingMap.remove(key);
                                getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Types.SSendMsgResult result = new Types.SSendMsgResult();
                                        result.sn = key;
                                        result.time = 0;
                                        result.rescode = Types.ESendMsgResCode.SendMsgResCode_Success;
                                        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageStatusCallback.class).onImMessageStatusChanged(result, -1);
                                    }
                                });
                            }
                        }
                    }
                }
            }catch (Exception e){
                LogFacade.error(TAG,e.getStackTrace().toString());
            }
        }
    };
    private Timer timer = new Timer();

    /**
     * Per-user preference key for the removal summary, set at the start of each pruning pass and
     * read again in onUserBaseInfoFetchedNotification.
     */
    public static String SP_ENCOUNTER_SESSION_DELETE ;
    /**
     * Uid whose name is still needed for the removal summary. A value above 0 means pending, and
     * -1 means the summary has been written.
     */
    private long encounterSessionDeleteUid;
    private SharedPreferences chatStatusSP;
    private SharedPreferences.Editor ChatStatusSPeditor;

    public void deleteEncounterSessionsWithout48Hour() {
        LogFacade.debug(this, "deleteEncounterSessionsWithout48Hour");
        // Removes encounter sessions whose last message is more than 48 × 60 × 60 = 172,800
        // seconds older than server time, using the iterator for the encounter list and
        // removeImSessionWithNotify for storage and sessionList.
        SP_ENCOUNTER_SESSION_DELETE = "sp_encounter_session_delete" + NativeMapModel.myUid();
        long now = ServerTime.instance.getDate() / 1000;
        List<Long> list = new ArrayList<Long>();
        for (Iterator<ImSession> iterator = getEncounterSessionList().iterator(); iterator.hasNext(); ) {
            ImSession session = iterator.next();
            if ((now - session.getSendTime())>(48*60*60)) {
                LogFacade.debug(this,"deleteEncounterSessionsWithout48Hour"+session.getUid()+"time:"+now+" getSendTime:"+session.getSendTime());
                removeImSessionWithNotify(session);
                list.add(session.getUid());
                iterator.remove();
            }
        }
        // The first removed uid names the summary. If its profile is not cached, the uid stays
        // pending until onUserBaseInfoFetchedNotification receives that profile.
        if (list.size() > 0) {
            encounterDeleteSize = list.size();
            encounterSessionDeleteUid = list.get(0);
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(list.get(0));
            if(personBaseInfo != null) {
                SharedPreferences userPreference = CommonModel.getUserPreference();
                String nickName = personBaseInfo.nickname;
                if(nickName.length()>6) {
                    nickName = nickName.substring(0,5) + "...";
                }
                String str = userPreference.getString(SP_ENCOUNTER_SESSION_DELETE, null);
                if (str == null) {
                    userPreference.edit().putString(SP_ENCOUNTER_SESSION_DELETE, nickName + " "+"等"+encounterDeleteSize+"人被移除列表").apply();
                    encounterSessionDeleteUid = -1;
                }
            }
        }
    }


    public void getFastInputTextConfig(){
        // The four arrays are read in a fixed order. If one is missing, getJSONArray throws, so
        // the lists already stored stay and later ones are not updated.
        HttpClient.getAsync(HttpConfigUrlProvider.getImFastInputText(), false, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception error) {
                LogFacade.error(this,"getFastInputTextConfig fail:"+error.getStackTrace().toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                try {
                    Log.d("getFastInputTextConfig",result);
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObject = json.getJSONObject("data");

                    JSONArray pkgameWin = dataObject.getJSONArray(PKGAME_WIN);
                    List<String> win = new ArrayList<String>();
                    for (int i = 0; i < pkgameWin.length(); i++) {
                        win.add((String) pkgameWin.get(i));
                    }
                    fastInputText.put(PKGAME_WIN,win);

                    List<String> lose = new ArrayList<String>();
                    JSONArray pkgameLost = dataObject.getJSONArray(PKGAME_LOST);
                    for (int i = 0; i < pkgameLost.length(); i++) {
                        lose.add((String) pkgameLost.get(i));
                    }
                    fastInputText.put(PKGAME_LOST,lose);

                    List<String> draw = new ArrayList<String>();
                    JSONArray pkgameDraw = dataObject.getJSONArray(PKGAME_DRAW);
                    for (int i = 0; i < pkgameDraw.length(); i++) {
                        draw.add((String) pkgameDraw.get(i));
                    }
                    fastInputText.put(PKGAME_DRAW,draw);

                    List<String> coop = new ArrayList<String>();
                    JSONArray coopGame = dataObject.getJSONArray("coopGame");
                    for (int i = 0; i < coopGame.length(); i++) {
                        coop.add((String) coopGame.get(i));
                    }
                    fastInputText.put(COOP_GAME,coop);
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // The response body is closed in finally, whether parsing succeeds or throws.
                    response.body().close();
                }
            }
        });
    }
}

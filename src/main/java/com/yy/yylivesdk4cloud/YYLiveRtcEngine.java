/*
 * Wraps the YYLiveAPI singleton as a channel-style voice engine. create initialises the native API
 * once and stores a shared event handler. joinChannel registers the notification handler, joins
 * media and subscribes to the channel's group, and enableAudio then publishes the local stream
 * into that same group. The joined and publishing flags guard these calls, so enableAudio needs a
 * prior joinChannel, and leaveChannel or disableAudio undo them. SDK notifications arrive as
 * Handler messages that NotificationHandler decodes by message code and forwards to the event
 * handler, turning numeric speaker ids into string uids through a map filled by mapping
 * notifications.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.yy.yylivesdk4cloud.helper.YYLiveLog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YYLiveRtcEngine {
    private static final String TAG = "RtcEngine";

    /**
     * Holder idiom: the single engine is built when this class is first touched, which in practice
     * happens on the first create call, so the instance and its notification handler come into
     * being on that caller's thread.
     */
    private static class SingleonHolder{
        //由于JVM虚拟机的加载机制，只有在使用的时候才会加载实例
        private static final YYLiveRtcEngine INSTANCE;
        static {
            INSTANCE = new YYLiveRtcEngine();
        }
    }
    /**
     * Static flag that makes create and destroy act only once per cycle; after destroy, a later
     * create initialises the API again but returns the same INSTANCE object.
     */
    private static boolean mIsInited = false;
    private static int sMyAppId = 0;
    private static long sMySceneId = 0;
    /**
     * Kept static so the static nested NotificationHandler can reach it directly; every callback
     * site checks it for null because it is cleared by resetRtcEngine.
     */
    private static YYLiveRtcEventHandler mRtcEventHandler = null;

    /**
     * Holds the parsed numeric uid and is only set and read when mIs32bitUid is true; in
     * string-uid mode it stays at its previous value.
     */
    private long mMyUid = 0;
    private boolean mIs32bitUid = false;
    private String mMyStrUid = "";
    /**
     * Maps SDK integer uids to the caller's string uids. Message code 9 on the handler thread
     * fills it, while API calls and playback notifications read it, which is why every access goes
     * through a synchronized(this) helper.
     */
    private Map<Integer, String> mUidToStringMap = new HashMap<Integer, String>();

    /*日志相关设置*/
    private static int mLogLevel = 0;
    private static String mLogPath = "";
    private static IYYLogCallback mYyLogCallback = null;

    /*SDK 相关的控制成员*/
    private boolean mBGroupSubscribe = false;
    /**
     * mBGroupSubscribe means the channel group is subscribed, and this flag means the local audio
     * is being published; the tryStop helpers clear them, so stop calls are idempotent.
     */
    private boolean mBAudioPublish = false;

    /**
     * Captures the app id at join time so tryStopSubscribe can rebuild exactly the group that
     * joinChannel subscribed.
     */
    private int mChannelAppId = 0;
    private String mChannelName = "";

    /*频道模式*/
    private int mChannelProfile = 0;
    /**
     * These three values plus mChannelProfile are only copied into the publish config inside
     * enableAudio, so changing them while already publishing has no effect until the next
     * enableAudio.
     */
    private int mAudioProfile = 0;
    private int mCommutMode = 0;
    private int mScenarioMode = 0;

    // debug
    private static int s_playVolumeNotifyCount = 0;
    /**
     * Running counters used only to throttle logging: volume details are logged when
     * s_playVolumeNotifyCount is a multiple of 200, and audio-data details when
     * s_playDataNotifyCount is a multiple of 500.
     */
    private static int s_playDataNotifyCount = 0;

    // 音量，频谱
    private boolean mBEnablePlayDataIndication = false;

    // 预处理算法
    // equalizer
    private int[] mEqGains = new int[11];
    private boolean mBEnableEqualizer = false;
    // compressor
    private boolean mBEnableCompressor = false;
    // reverb ex
    private boolean mBEnableReverbEx = false;
    private ReverbExParameter mReverbExGains = new ReverbExParameter();
    private CompressorParam mCompressorGains = new CompressorParam();
    /**
     * Tracks every player made by createAudioFilePlayer so resetRtcEngine can destroy any that the
     * caller never released.
     */
    private Set<YYLiveAudioFilePlayer> mAudioFilePlayerSet = new TreeSet<>();

    /*handler*/
    private final NotificationHandler  mHandler = new NotificationHandler(this);
    /**
     * Private so the holder is the only creator; mHandler is built during construction, so an
     * android Handler created this way binds to the Looper of the constructing thread, and
     * messages are handled there.
     */
    private YYLiveRtcEngine(){}

    /**
     * 获取频道名
     * @return String : 频道名
     */
    public String getChannelName() {
        return mChannelName;
    }

    /**
     * 获取用户id
     * @return String : 用户id
     */
    public String getMyUid() {
        return mMyStrUid;
    }

    /**
     * 创建实例
     *
     * @param context The context of Application or Activity
     * @param appId 数字形式的 App ID
     * @param mySceneId : long 实例 scene id
     * @param rtcEventHandler event handler that you can implement to get notifications from the SDK.
     * @return 单例 YYLiveRtcEngine
     *
     */
    public synchronized static YYLiveRtcEngine create(Context context, String appId, long mySceneId, YYLiveRtcEventHandler rtcEventHandler) {
        // Later calls while initialised ignore all arguments, including a different appId or event
        // handler, and just return the existing instance.
        if (!mIsInited) {
            mRtcEventHandler = rtcEventHandler;
            // A non-numeric appId throws NumberFormatException here, before initWithAppId and
            // before mIsInited is set, so the engine stays uninitialised, although the event
            // handler has already been stored.
            sMyAppId = Integer.parseInt(appId);
            sMySceneId = mySceneId;
            YYLiveAPI.sharedInstance().initWithAppId(sMyAppId, sMySceneId, context);
            mIsInited = true;
        }
        return SingleonHolder.INSTANCE;
    }

    /**
     * 销毁实例
     *
     */
    public synchronized static void destroy() {
        if (mIsInited) {
            YYLiveAPI.sharedInstance().deInit();
            mIsInited = false;
            // The native API is shut down first and only then is the Java-side state wiped,
            // including destroying the remaining file players.
            SingleonHolder.INSTANCE.resetRtcEngine();
        }
    }

    /**
     * 获取 SDK 版本
     *
     * @return
     *    String : SDK 版本
     */
    public static String getSdkVersion() {
        String version = YYLiveAPI.sharedInstance().getVersion();
        return version;
    }

    /**
     * 指定 SDK 输出日志文件。路径为空时关闭日志。
     *
     * @param filePath : 日志文件的完整路径。
     * @return
     *   - 0 : 成功。
     */
    public static int setLogFile(String filePath) {
        // The path is remembered even when empty; a null or empty path turns file logging off,
        // otherwise logging is turned on at the current mLogLevel with no callback.
        mLogPath = filePath;
        if (mLogPath == null || mLogPath.isEmpty()) {
            YYLiveAPI.enableLog(false, mLogLevel, mLogPath, null);
        }
        else {
            YYLiveAPI.enableLog(true, mLogLevel, mLogPath, null);
        }
        return 0;
    }

    /**
     * 指定 SDK 输出日志过滤等级。
     *
     * @param filter : 日志过滤等级
     * @return
     *   - 0 : 成功。
     */
    public static int setLogFilter(int filter) {
        // Only stores the level; it takes effect on the next setLogFile or setLogCallback call, so
        // call this one first.
        mLogLevel = filter;
        return 0;
    }

    /**
     * 设置log回调。回调为空时关闭日志。
     *
     * @param logCallback : log回调
     * @return
     *   - 0 : 成功。
     */
    public static int setLogCallback(IYYLogCallback logCallback) {
        mYyLogCallback = logCallback;
        if (mYyLogCallback != null) {
            // Callback logging passes an empty path, so enabling a callback here does not name a
            // file; a null callback disables logging at the current level.
            YYLiveAPI.enableLog(true, mLogLevel, "", mYyLogCallback);
        }
        else {
            YYLiveAPI.enableLog(false, mLogLevel, "", mYyLogCallback);
        }
        return 0;
    }

    /**
     * 设置 SDK scene id。
     *
     * @param sceneId : scene id
     */
    public void setSceneId(long sceneId) {
        sMySceneId = sceneId;
        // Stored statically as well as pushed to the API, so the value survives until destroy
        // resets it to 0.
        YYLiveAPI.sharedInstance().setSceneId(sMySceneId);
    }

    /**
     * 设置频道模式。模式 1、3、4 会开启低延迟。
     *
     * @param profile 频道模式
     */
    public int setChannelProfile(int profile) {
        mChannelProfile = profile;

        boolean bLowLatency = true;
        // Maps the profile to the low-latency switch: 1, 3 and 4 enable it, and any other value,
        // such as 0 or 2, disables it. Both the profile and the switch are sent to the API on
        // every call.
        switch (mChannelProfile) {
            case 1:
            case 3:
            case 4:
                bLowLatency = true;
                break;
            default:
                bLowLatency = false;
                break;
        }

        YYLiveAPI.sharedInstance().setChannelProfile(mChannelProfile);
        YYLiveAPI.sharedInstance().enableLowLatency(bLowLatency);

        return 0;
    }

    /**
     * 设置服务区域。如有需要，请在调用 joinChannel() 方法加入频道前调用该方法。
     *
     * @param area 区域码，1 对应区域类型 100，其余对应 0
     */
    public int setArea(int area)
    {
        int areaType = 0;

        // Only area 1 is special: setArea(1) sends area type 100, and any other input, such as 0
        // or 2, sends 0.
        switch (area) {
            case 1:
                areaType = 100;
                break;
            default:
                areaType = 0;
                break;
        }

        YYLiveAPI.sharedInstance().setAreaType(areaType);
        return 0;
    }

    /**
     * 加入频道，启用订阅。
     *
     * 订阅拉取频道组内的语音流。
     *
     * @param token : 动态秘钥。
     * @param channelId : 频道名
     * @param optionalInfo :（可选项）附加信息，当前未使用
     * @param uid : 用户ID
     * @param is32bitUid : 为 true 时 uid 按数字解析
     * @return
     *   - 0 :   方法调用成功
     *   - -1 :   方法调用失败，已加入频道
     *   - -2 :   方法调用失败，频道name为空
     *   - -3 :   方法调用失败，strUid为空
     *   - -4 :   方法调用失败，strUid非法，is32bitUid传了true，但是strUid不是数字
     *
     */
    public int joinChannel(byte[] token, String channelId, String optionalInfo, String uid, boolean is32bitUid) {
        // Checks run in the order of the documented codes, so a second join returns -1 even when
        // its other arguments are invalid.
        if (mBGroupSubscribe) {
            return -1;
        }
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        if (uid == null || uid.isEmpty()) {
            return -3;
        }

        // The uid fields are assigned before the numeric check, so on -4 they already hold the new
        // values even though no SDK call has been made.
        mMyStrUid = uid;
        mIs32bitUid = is32bitUid;
        if (mIs32bitUid) {
            try {
                mMyUid = Long.parseLong(mMyStrUid);
            } catch (NumberFormatException e) {
                return -4;
            }
        }
        /* SDK 注册回调句柄 */
        YYLiveAPI.sharedInstance().registerNotificationHandler(mHandler);
        /* 更新TOKEN */
        YYLiveAPI.sharedInstance().updateToken(token);
        /* 加入媒体房间 */
        if (mIs32bitUid) {
            // In numeric mode the parsed long is used; in string mode the string overload is
            // called with two zero extra arguments.
            YYLiveAPI.sharedInstance().joinMedia(mMyUid);
        }
        else {
            YYLiveAPI.sharedInstance().joinMedia(mMyStrUid, 0, 0);
        }
        /* 设置连麦角色 */
        YYLiveAPI.sharedInstance().setUserRole(1);
        /* 订阅频道组 */
        ArrayList<YYLiveGroup> yayList = new ArrayList<YYLiveGroup>(0);
        YYLiveGroup yayGroup = new YYLiveGroup();
        // The channel name is stored here, after media join, and reused by enableAudio and
        // tryStopSubscribe to rebuild the same names, for example "room1" gives group "g_room1".
        mChannelName = channelId;
        mChannelAppId = sMyAppId;
        yayGroup.appId = mChannelAppId;
        yayGroup.groupName = "g_" + mChannelName;
        yayList.add(yayGroup);
        // The stream argument is null, so only the group list is subscribed; the flag below is set
        // only after this call.
        YYLiveAPI.sharedInstance().getPlayer().startPlayStreams(null, yayList);

        mBGroupSubscribe = true;
        return 0;
    }

    /**
     * 离开频道。停止推流和订阅，清除 uid 映射并离开媒体房间。
     *
     * @return
     *   - 0 : 成功。
     */
    public int leaveChannel () {
        // Order matters: publishing and subscription are stopped while the channel name is still
        // known, then the uid map is cleared and media is left. leaveMedia is called and 0
        // returned even when no channel was joined.
        tryStopPublish();
        tryStopSubscribe();
        removeAllUid2String();
        YYLiveAPI.sharedInstance().leaveMedia();
        return 0;
    }

    /**
     * 重新更新动态秘钥。
     *
     * @param token : 动态秘钥。
     */
    public int renewToken (byte[] token) {
        // Only forwards the token; no joined state is required or changed.
        YYLiveAPI.sharedInstance().updateToken(token);
        return 0;
    }

    /**
     * 开启本地语音采集，并直播到远端。
     *
     * 该方法在调用 joinChannel 之后使用。
     *
     * @return
     *   - 0 : 成功。
     *   - -1 : 需要先joinChannel
     *   - -2 : 已经在推流
     */
    public int enableAudio () {
        // 非频道内，不做
        if (!mBGroupSubscribe) {
            // Publishing is refused outside a channel because the stream and group names are built
            // from the channel joined in joinChannel.
            return -1;
        }
        // 已经推流，不做
        if (mBAudioPublish) {
            return -2;
        }

        // Uid 12345 in "room1" gives the stream name "a_12345_room1". With string uids,
        // the string uid itself forms the middle part.
        String streamName = "a_" + (mIs32bitUid ? String.valueOf(mMyUid) : mMyStrUid) + "_" + mChannelName;
        String groupName = "g_" + mChannelName;

        ArrayList<String> groupList = new ArrayList<>();
        groupList.add(groupName);
        // The config carries the channel profile and the audio profile, commut mode and scenario
        // mode set earlier through setChannelProfile and setAudioProfile, so those must be called
        // before this method to apply.
        YYPublishAudioConfig audioConfig = new YYPublishAudioConfig(2);
        audioConfig.bUseAudioProfile = true;
        audioConfig.channelProfile = mChannelProfile;
        audioConfig.audioProfile = mAudioProfile;
        audioConfig.commutMode = mCommutMode;
        audioConfig.scenarioMode = mScenarioMode;

        // The flag is set before the publish call, and nothing here checks the outcome of
        // startPublishAudio; later state comes only from notifications.
        mBAudioPublish = true;
        YYLiveAPI.sharedInstance().getPublisher().startPublishAudio(streamName, groupList, audioConfig);
        return 0;
    }

    /**
     * 禁用语音功能。
     *
     * 该方法用于关闭本地语音功能，即不向远端采集和发送音频。调用 enableAudio 可重新开启语音功能
     *
     * @return
     *   - 0 : 成功。
     */
    public int disableAudio () {
        // Stops publishing only if enableAudio started it; the channel subscription is kept, so
        // enableAudio can publish again.
        tryStopPublish();
        return 0;
    }

    /**
     * 设置语音编码属性和场景。
     *
     * @param profile : 音频属性
     * @param commutMode : 设置音频场景 YYLiveCommutMode。
     * @param scenarioMode : 设置音频场景 YYLiveScenarioMode。
     */
    public int setAudioProfile(int profile, int commutMode, int scenarioMode) {
        // Only stores the values; enableAudio reads them when it builds the publish config.
        mAudioProfile = profile;
        mCommutMode = commutMode;
        mScenarioMode = scenarioMode;
        return 0;
    }

    /**
     * 将音频路由切换为扬声器播放。
     *
     * @param enabled: true，音频路由到扬声器播放。false，音频路由不到扬声器。
     */
    public int setEnableSpeakerphone(boolean enabled) {
        // Forwarded directly to the player; state is not cached here, and isSpeakerphoneEnabled
        // asks the player again.
        YYLiveAPI.sharedInstance().getPlayer().enableLoudSpeaker(enabled);
        return 0;
    }

    /**
     * 判断当前音频路由是否到达扬声器。
     *
     * @return
     *   - true: 音频路由到达扬声器。
     *   - false: 音频路由未到达扬声器。
     */
    public boolean isSpeakerphoneEnabled() {
        return YYLiveAPI.sharedInstance().getPlayer().getLoudSpeakerEnabled();
    }

    /**
     * 启用音量提示。
     *
     * 成功调用该方法后，会触发 onAudioVolumeIndication 回调，
     * 启动一个定时器，定时报告 uid 列表
     *
     * @param interval  定时器间隔，单位 ms
     * @param smooth    平滑系数
     * @param report_vad 是否报告语音活动检测器信息
     * @param indication 预留，传 0
     * @return 0: 成功。
     */
    public int enableAudioVolumeIndication (int interval, int smooth, int report_vad, int indication) {
        // The indication argument is not forwarded; results come back as message code 5 and reach
        // onAudioVolumeIndication.
        YYLiveAPI.sharedInstance().setPlayVolumeInterval(interval, smooth, report_vad);
        return 0;
    }

    /**
     * 采集音量提示接口。
     *
     * 成功调用该方法后，触发 onCaptureVolumeIndication 回调，启动一个定时器，定时报告采集音量
     *
     * @param interval  定时器间隔，单位 ms
     * @param smooth    平滑系数
     * @param report_vad 是否报告语音活动检测器信息
     * @param indication 预留，传 0
     * @return 0：正确。
     *
     */
    public int enableCaptureVolumeIndication(int interval, int smooth, int report_vad, int indication)
    {
        // Results come back as message code 4, where only the entry keyed 0 is reported through
        // onCaptureVolumeIndication.
        YYLiveAPI.sharedInstance().setCaptureVolumeInterval(interval, smooth, report_vad);
        return 0;
    }

    /**
     * 开关本地音频采集。
     *
     * @param mute : 是否关闭麦克风
     * @return
     *   - 0 : 设置成功
     */
    public int muteLocalAudioStream(boolean mute) {
        // 通过把麦克风音量设为 0 实现静音
        int volume = 80;
        // Unmuting always sets 80, regardless of any value set earlier through setMicVolume.
        if (mute) {
            volume = 0;
        }
        YYLiveAPI.sharedInstance().getPublisher().setMicVolume(volume);
        return 0;
    }

    /**
     * 停止/开启订阅所有远端语音流。
     *
     * @param mute : true，停止订阅所有远端语音流；false，开始订阅所有远端语音流
     * @return
     *   - 0 : 成功。
     */
    public int muteAllRemoteAudioStreams(boolean mute) {
        // Applies to the player as a whole; unlike setRemoteAudioStreamsVolume, no joined check is
        // made.
        YYLiveAPI.sharedInstance().getPlayer().enableAllMute(mute);
        return 0;
    }

    /**
     * 停止/开始订阅指定远端语音流。
     *
     * @param uid : 指定用户 ID。
     * @param mute : true，停止订阅；false，开始订阅。
     * @return
     *   - 0 : 成功。
     *   - < 0 : 失败。
     */
    public int muteRemoteAudioStream(String uid, boolean mute) {
        // In numeric mode the uid must parse as a long, otherwise -1 is returned; no joined check
        // is done here.
        YYLiveStream stream = new YYLiveStream();
        if (mIs32bitUid) {
            try {
                stream.speakerUid = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        else {
            // String mode first looks the uid up in the map, where 0 means not found. A purely
            // numeric string then falls back to its own value, so "42" becomes 42. A value too
            // large for a long gives -2, and a non-numeric unmapped string such as "bob" gives -3.
            stream.speakerUid = getIntUid(uid);
            if (stream.speakerUid == 0) {
                if (isNumeric(uid)) {
                    try {
                        stream.speakerUid = Long.parseLong(uid);
                    } catch (NumberFormatException e) {
                        return -2;
                    }
                }
                else {
                    return -3;
                }
            }
        }
        YYLiveAPI.sharedInstance().getPlayer().enableMute(mute, stream);
        return 0;
    }

    /**
     * 调节扬声器音量
     *
     * @param  volume : 音量值。
     *
     * @return
     *   - 0 : 成功。
     *   - < 0 : 失败
     */
    public int setSpeakerphoneVolume(int volume) {
        boolean bret = YYLiveAPI.sharedInstance().getPlayer().setSpeakerVolume(volume);
        return bret ? 0 : -1;
    }

    /**
     * 调节录音音量
     *
     * @param  volume : 音量值。
     *
     * @return
     *   - 0 : 成功。
     *   - < 0 : 失败
     */
    public int setMicVolume(int volume) {
        boolean bret = YYLiveAPI.sharedInstance().getPublisher().setMicVolume(volume);
        return bret ? 0 : -1;
    }

    /**
     * 调节某个远端用户的播放音量
     *
     * @param uid : 指定用户 ID。
     * @param volume : 音量值。
     *
     * @return
     *   - 0 : 成功。
     *   - < 0 : 失败
     */
    public int setRemoteAudioStreamsVolume(String uid, int volume) {
        // Returns -1 both when no channel is joined and when a numeric-mode uid fails to parse;
        // the uid resolution after it follows the same steps as muteRemoteAudioStream.
        if (!mBGroupSubscribe) {
            return -1;
        }
        YYLiveStream stream = new YYLiveStream();
        if (mIs32bitUid) {
            try {
                stream.speakerUid = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        else {
            stream.speakerUid = getIntUid(uid);
            if (stream.speakerUid == 0) {
                if (isNumeric(uid)) {
                    try {
                        stream.speakerUid = Long.parseLong(uid);
                    } catch (NumberFormatException e) {
                        return -2;
                    }
                } else {
                    return -3;
                }
            }
        }
        // A player refusal is reported as -4, separate from the uid resolution codes.
        boolean bret = YYLiveAPI.sharedInstance().getPlayer().setPlayVolume(volume, stream);
        return bret ? 0 : -4;
    }

    /* 音效相关接口 */
    /**
     * 创建音乐播放器。
     *
     * @return 播放器实例
     */
    public YYLiveAudioFilePlayer createAudioFilePlayer () {
        YYLiveAudioFilePlayer audioFilePlayer = new YYLiveAudioFilePlayer();
        // Registering the player in the set lets resetRtcEngine release it on destroy even if the
        // caller forgets.
        mAudioFilePlayerSet.add(audioFilePlayer);
        return audioFilePlayer;
    }

    /**
     * 销毁音乐播放器.
     *
     * @param audioFilePlayer : 音乐播放器。
     */
    public void destroyAudioFilePlayer(YYLiveAudioFilePlayer audioFilePlayer) {
        // A null player is ignored; otherwise the player is destroyed before it is dropped from
        // the tracked set.
        if (audioFilePlayer == null) {
            return;
        }
        audioFilePlayer.destroyAudioFilePlayer();
        mAudioFilePlayerSet.remove(audioFilePlayer);
    }

    /**
     * 设置是否开启均衡器。
     *
     * @param enable : 是否开启
     */
    public int setEnableEqualizer(boolean enable) {
        mBEnableEqualizer = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableEqualizer(mBEnableEqualizer);
        return 0;
    }

    /**
     * 设置均衡器参数。</br>
     * 均衡器参数范围：[-12， 12]</br>
     *
     * @param equalizerGains : 至少 11 个元素的增益数组
     *
     * @return
     *    0     : 设置成功。
     *    -1    : 数组为空;
     *    -2    : 数组元素少于11个
     *    -3    : 数组元素的值范围为[-12, 12]
     */
    public int setEqGains(int[] equalizerGains) {
        if (equalizerGains == null) {
            return -1;
        }
        if (equalizerGains.length < 11) {
            return -2;
        }
        // Only indices 0 to 10 are range-checked and bounds are inclusive, so -12 and 12 pass
        // while 13 returns -3; a longer array is accepted and passed on whole.
        for (int i = 0; i <= 10; i++) {
            if (equalizerGains[i] < -12 || equalizerGains[i] > 12) {
                return -3;
            }
        }
        // The caller's array is stored and sent as given; setting gains does not turn the
        // equalizer on, which setEnableEqualizer does separately.
        mEqGains = equalizerGains;
        YYLiveAPI.sharedInstance().getPublisher().SetGqGains(mEqGains);
        return 0;
    }

    /**
     * 设置是否开启混响。
     *
     * @param enable : 是否启用混响
     */
    public int setEnableReverb(boolean enable) {
        mBEnableReverbEx = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableReverb(mBEnableReverbEx);
        return 0;
    }

    /**
     * 设置混响等参数。</br>
     * 各参数范围：
     * </p>
     * 　　　 roomSize: [0， 100]</br>
     * 　 preDelay：[0， 200]</br>
     * 　reverberance：[0， 100]</br>
     * 　hfDamping：[0， 100]</br>
     * 　toneLow：[0， 100]</br>
     * 　toneHigh：[0， 100]</br>
     * 　      wetGain：[-20, 10]</br>
     * 　      dryGain：[-20, 10]</br>
     * 　stereoWidth：[0， 100]</br>
     *
     * @param param:  {@link ReverbExParameter}
     *
     * @return
     *    0     : 设置成功
     *   非0  ：参数错误
     */
    public int setReverbExParameter(ReverbExParameter param) {
        if (param == null) {
            return -1;
        }
        // All bounds are inclusive and every range failure returns -2, for example a preDelay of
        // 200 passes while 200.5 fails; the checks stop at the first bad field.
        if (param.mRoomSize < 0 || param.mRoomSize > 100) {
            return -2;
        }
        if (param.mPreDelay < 0 || param.mPreDelay > 200) {
            return -2;
        }
        if (param.mReverberance < 0 || param.mReverberance > 100) {
            return -2;
        }
        if (param.mHfDamping < 0 || param.mHfDamping > 100) {
            return -2;
        }
        if (param.mToneLow < 0 || param.mToneLow > 100) {
            return -2;
        }
        if (param.mToneHigh < 0 || param.mToneHigh > 100) {
            return -2;
        }
        if (param.mWetGain < -20 || param.mWetGain > 10) {
            return -2;
        }
        if (param.mDryGain < -20 || param.mDryGain > 10) {
            return -2;
        }
        if (param.mStereoWidth < 0 || param.mStereoWidth > 100) {
            return -2;
        }

        // The object is stored by reference and all nine values go to the publisher in the order
        // of the ReverbExParameter fields.
        mReverbExGains = param;
        YYLiveAPI.sharedInstance().getPublisher().setReverbExParameter(param.mRoomSize, param.mPreDelay, param.mReverberance,
                param.mHfDamping, param.mToneLow, param.mToneHigh, param.mWetGain,
                param.mDryGain, param.mStereoWidth);
        return 0;
    }

    /**
     * 设置是否开启compressor。
     *
     * @param enable : 是否启用compressor
     */
    public int setEnableCompressor(boolean enable) {
        mBEnableCompressor = enable;
        YYLiveAPI.sharedInstance().getPublisher().EnableCompressor(mBEnableCompressor);
        return 0;
    }

    /**
     * 设置compressor参数。</br>
     * 参数要求：
     * </p>
     * 　　　 Threshold: [-10, 0] </br>
     * 　ReleaseTime：大于 0</br>
     * 　AttackTime：大于 0</br>
     *
     * @param param : {@link CompressorParam}
     *
     * @return
     *    0     : 设置成功
     *   非0  ：参数错误
     */
    public int setCompressorParam(CompressorParam param) {
        if (param == null) {
            return -1;
        }
        // Threshold must lie in [-10, 0] inclusive, and release and attack times must be strictly
        // positive, so a default CompressorParam with both at 0 returns -2; makeup gain, ratio and
        // knee are not checked.
        if (param.mThreshold < -10 || param.mThreshold > 0) {
            return -2;
        }
        if (param.mReleaseTime <= 0) {
            return -2;
        }
        if (param.mAttackTime <= 0) {
            return -2;
        }

        mCompressorGains = param;
        // The parameters are sent in the order threshold, makeup gain, ratio, knee, release,
        // attack, which differs from the field order only in having the two times last.
        YYLiveAPI.sharedInstance().getPublisher().SetCompressorParam(param.mThreshold, param.mMakeupGain, param.mRatio,
                param.mKnee, param.mReleaseTime, param.mAttackTime);
        return 0;
    }

    /**
     * 设置外部预处理回调接口。
     *
     * @param preProcessObserver : 回调接口指针。
     */
    public void setExternalAudioProcessor(long preProcessObserver) {
        // The long value is passed to the API unchanged, and nothing on the Java side keeps it.
        YYLiveAPI.sharedInstance().setExternalAudioProcessor(preProcessObserver);
    }

    /**
     * 开启频谱采集.
     * @param enabled : true 开启; false 不开启.
     */
    public void enableAudioPlaySpectrum(boolean enabled) {
        YYLiveAPI.sharedInstance().enableAudioPlaySpectrum(enabled);
    }

    /**
     * 设置频谱采集参数
     * @param bandNum : 频段数量.
     * @param interval : 输出Spectrum的间隔
     */
    public void setAudioPlaySpectrumInfo(int bandNum, int interval) {
        YYLiveAPI.sharedInstance().setAudioPlaySpectrumInfo(bandNum, interval);
    }

    /**
     * 记录音频数据回调开关
     * @param enabled : 是否启用音频数据回调
     */
    public void enableAudioDataIndication(boolean enabled) {
        mBEnablePlayDataIndication = enabled;
    }

    /**
     * 设置推流内容
     */
    public void publishByMode(int mode) {
        // Logs the mode and then hands it to the publisher as the audio source type.
        YYLiveLog.info("ycall-Java", "publishByMode: mode=%d", Integer.valueOf(mode));
        YYLiveAPI.sharedInstance().getPublisher().setAudioSourceType(mode);
    }

    private void tryStopPublish() {
        // Guarded by the flag so repeated calls from disableAudio and leaveChannel send only one
        // stop.
        if (mBAudioPublish) {
            YYLiveAPI.sharedInstance().getPublisher().stopPublishAudio();
            mBAudioPublish = false;
        }
    }

    private boolean isNumeric(String str){
        // A string counts as numeric only when BigDecimal can parse it and its canonical text is
        // all digits, so "007" becomes "7" and passes, while "-5", "1.5" and "1e3" (which becomes
        // "1E+3") fail.
        Pattern pattern = Pattern.compile("^\\d+$");
        try {
            str = new BigDecimal(str).toString();
        }catch (Exception e){
            return false;
        }
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    private void tryStopSubscribe() {
        if (mBGroupSubscribe) {
            // Rebuilds the group from the app id and channel name saved at join time, so it
            // matches what joinChannel subscribed.
            ArrayList<YYLiveGroup> yayList = new ArrayList<YYLiveGroup>(0);
            YYLiveGroup yayGroup = new YYLiveGroup();
            yayGroup.appId = mChannelAppId;
            yayGroup.groupName = "g_" + mChannelName;
            yayList.add(yayGroup);
            YYLiveAPI.sharedInstance().getPlayer().stopPlayStreams(null, yayList);
            mBGroupSubscribe = false;
        }
    }

    private void addUid2String(int uidInt, String uidString) {
        // Locks on the engine because the notification handler writes the map while API calls on
        // other threads read it.
        synchronized(this) {
            mUidToStringMap.put(uidInt, uidString);
        }
    }

    private String getStringUid(int uidInt) {
        synchronized(this) {
            return mUidToStringMap.get(uidInt);
        }
    }

    private int getIntUid(String uidString) {
        synchronized(this) {
            // Reverse lookup by linear scan; when several ints map to the same string, the first
            // one in HashMap iteration order wins.
            for (Integer key : mUidToStringMap.keySet()) {
                if (Objects.equals(uidString, mUidToStringMap.get(key))) {
                    return key;
                }
            }
            // 0 is the not-found value, and callers treat 0 as a signal to try parsing the string
            // itself.
            return 0;
        }
    }

    private void removeUid2String(int uidInt) {
        synchronized(this) {
            mUidToStringMap.remove(uidInt);
        }
    }

    private void removeUid2String(String uidString) {
        synchronized(this) {
            for (Integer key : mUidToStringMap.keySet()) {
                if (Objects.equals(uidString, mUidToStringMap.get(key))) {
                    // The break is required: removing during the keySet loop and then continuing
                    // to iterate would throw ConcurrentModificationException.
                    mUidToStringMap.remove(key);
                    break;
                }
            }
        }
    }

    private void removeAllUid2String() {
        synchronized(this) {
            mUidToStringMap.clear();
        }
    }
    /**
     * 重置所有数据。在destroy中调用。
     */
    private void resetRtcEngine() {
        // Resets static and instance fields to their declared defaults; mHandler and the singleton
        // itself are kept, so a later create reuses them.
        sMyAppId = 0;
        sMySceneId = 0;
        mRtcEventHandler = null;
        mMyUid = 0;
        mIs32bitUid = false;
        mMyStrUid = "";
        // A fresh map replaces the old one instead of clearing it; access still goes through
        // synchronized(this) on the same engine.
        mUidToStringMap = new HashMap<Integer, String>();
        mLogLevel = 0;
        mLogPath = "";
        mYyLogCallback = null;
        mBGroupSubscribe = false;
        mBAudioPublish = false;
        mChannelAppId = 0;
        mChannelName = "";
        mChannelProfile = 0;
        mAudioProfile = 0;
        mCommutMode = 0;
        mScenarioMode = 0;
        s_playVolumeNotifyCount = 0;
        s_playDataNotifyCount = 0;
        mBEnablePlayDataIndication = false;
        mEqGains = new int[11];
        mBEnableEqualizer = false;
        mBEnableCompressor = false;
        mBEnableReverbEx = false;
        mReverbExGains = new ReverbExParameter();
        mCompressorGains = new CompressorParam();
        // Every tracked player is destroyed before the set is cleared, so players the caller still
        // holds are no longer usable.
        for (YYLiveAudioFilePlayer item : mAudioFilePlayerSet) {
            item.destroyAudioFilePlayer();
        }
        mAudioFilePlayerSet.clear();
    }
    /**
     * Receives SDK notifications registered in joinChannel and turns them into event-handler
     * callbacks, matching on msg.what.
     */
    private static class NotificationHandler extends Handler {
        /**
         * The engine is held weakly; the handler reads the channel name, uid mode and uid map
         * through it on each message.
         */
        private final WeakReference<YYLiveRtcEngine> mRtcEngine;

        public NotificationHandler(YYLiveRtcEngine engine) {
            mRtcEngine = new WeakReference<YYLiveRtcEngine>(engine);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0: // 推流状态
                    // Each case casts msg.obj to the notification type that matches its code, so a
                    // message must carry the object type its code implies.
                    YYLiveNotification.PublishStatusInfo publishInfo = (YYLiveNotification.PublishStatusInfo)msg.obj;

                    YYLiveLog.info(TAG, String.format("YYLiveNotification.PublishStatusInfo stream=%s status=%d",
                            publishInfo.getStreamName(), publishInfo.getStatus()));
                    break;
                case 1: // 推流实时信息
                    YYLiveNotification.PublishRunTimeInfo publishRunTimeInfo = (YYLiveNotification.PublishRunTimeInfo) msg.obj;

                    break;
                case 2: // 播放状态
                    YYLiveNotification.PlayStatusInfo playInfo = (YYLiveNotification.PlayStatusInfo)msg.obj;

                    YYLiveLog.info(TAG, String.format("YYLiveNotification.PlayStatusInfo stream=%s status=%d",
                            playInfo.getStream().streamName, playInfo.getStatus()));
                    // Play status 0 is reported as a successful join with the stored channel name
                    // and uid, and status 2 as leaving with empty stats; other statuses are only
                    // logged.
                    switch(playInfo.getStatus()) {
                        case 0:
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onJoinChannelSuccess(mRtcEngine.get().getChannelName(),
                                        mRtcEngine.get().getMyUid(),
                                        0);
                            }
                            break;
                        case 2:
                            if (mRtcEventHandler != null) {
                                YYLiveRtcEventHandler.RtcStats stats = new YYLiveRtcEventHandler.RtcStats();
                                mRtcEventHandler.onLeaveChannel(stats);
                            }
                        default:
                            break;
                    }
                    break;
                case 3:
                    break;
                case 4: // 采集音量
                    YYLiveNotification.AudioVolumeInfo audioVolumeInfo = (YYLiveNotification.AudioVolumeInfo) msg.obj;
                    if (mRtcEventHandler != null) {
                        Set<Map.Entry<Long, YYLiveNotification.YYVolumeInfo>> entrySet = audioVolumeInfo.getVolumeInfos().entrySet();
                        Iterator<Map.Entry<Long, YYLiveNotification.YYVolumeInfo>> iterator = entrySet.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Long, YYLiveNotification.YYVolumeInfo> next = iterator.next();
                            // uid 为 0 的条目是本地采集音量
                            if (next.getKey() == 0L) {
                                mRtcEventHandler.onCaptureVolumeIndication(next.getValue().mVolume, (int)next.getValue().mPts);
                                break;
                            }
                        }
                    }
                    break;
                case 5: // 实际说话人的播放音量
                    YYLiveNotification.AudioVolumeInfo actualAudioVolumeInfo = (YYLiveNotification.AudioVolumeInfo) msg.obj;
                    // Builds one entry per actual speaker id across all volume entries; each
                    // speaker shares the volume and pts of the entry it came from.
                    if (actualAudioVolumeInfo.getVolumeInfos() != null) {
                        ArrayList<YYLiveRtcEventHandler.AudioVolumeInfo> audioInfoList = new ArrayList<>();
                        int totalVolume = 0;
                        int userCount = 0;
                        Set<Map.Entry<Long, YYLiveNotification.YYVolumeInfo>> actualEntrySet = actualAudioVolumeInfo.getVolumeInfos().entrySet();
                        Iterator<Map.Entry<Long, YYLiveNotification.YYVolumeInfo>> actualIterator = actualEntrySet.iterator();
                        while (actualIterator.hasNext()) {
                            Map.Entry<Long, YYLiveNotification.YYVolumeInfo> next = actualIterator.next();
                            // Entries with a null or empty speaker list add nothing.
                            if (next.getValue().mActualSpeakerUidList == null || next.getValue().mActualSpeakerUidList.isEmpty()) {
                                continue;
                            }

                            for (long it : next.getValue().mActualSpeakerUidList) {
                                YYLiveRtcEventHandler.AudioVolumeInfo item = new YYLiveRtcEventHandler.AudioVolumeInfo();
                                // Numeric mode prints the id directly. String mode looks up the
                                // low 32 bits in the uid map and, when no mapping exists, falls
                                // back to the decimal form of the id.
                                if (mRtcEngine.get().mIs32bitUid) {
                                    item.uid = Long.toString(it);
                                }
                                else {
                                    item.uid = mRtcEngine.get().getStringUid((int)it);
                                    if (item.uid == null || item.uid.isEmpty()) {
                                        item.uid = Long.toString(it);
                                        if (item.uid == null || item.uid.isEmpty()) {
                                            continue;
                                        }
                                    }
                                }
                                item.volume = next.getValue().mVolume;
                                item.pts = (int)next.getValue().mPts;
                                // totalVolume is the maximum, not a sum: speakers at 30 and 50
                                // report a total of 50.
                                if (totalVolume < item.volume) {
                                    totalVolume = item.volume;
                                }
                                ++userCount;
                                audioInfoList.add(item);

                                // The counter only advances after a callback, so for every 200th
                                // delivered indication each speaker in it is logged.
                                if (0 == s_playVolumeNotifyCount % 200) {
                                    YYLiveLog.info(TAG, String.format("YYLiveNotification.AudioPlayVolume, [%d] uid %s, volume %d",
                                            userCount, item.uid.toString(), item.volume));
                                }
                            }
                        }

                        // No callback is made when no speaker produced an entry, and the counter
                        // only advances when a handler is set.
                        int iDataCount = audioInfoList.size();
                        if (iDataCount > 0) {
                            YYLiveRtcEventHandler.AudioVolumeInfo[] audioVolumeInfos = new YYLiveRtcEventHandler.AudioVolumeInfo[iDataCount];
                            for (int iIndex = 0; iIndex < iDataCount; ++iIndex) {
                                audioVolumeInfos[iIndex] = audioInfoList.get(iIndex);
                            }

                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onAudioVolumeIndication(audioVolumeInfos, totalVolume);
                                ++s_playVolumeNotifyCount;
                            }
                        }
                    }
                    break;
                case 14: // 播放音频数据
                    YYLiveNotification.AudioDataInfo audioDataInfo = (YYLiveNotification.AudioDataInfo) msg.obj;
                    // The uid is resolved the same way as for volume indications, numeric mode
                    // directly and string mode through the map with a decimal fallback.
                    long uid = audioDataInfo.getUid();
                    String uidString = "";
                    if (mRtcEngine.get().mIs32bitUid) {
                        uidString = Long.toString(uid);
                    }
                    else {
                        uidString = mRtcEngine.get().getStringUid((int)uid);
                        if (uidString == null || uidString.isEmpty()) {
                            uidString = Long.toString(uid);
                            if (uidString == null || uidString.isEmpty()) {
                                return;
                            }
                        }
                    }
                    final int duration = audioDataInfo.getDuration();
                    final int cpt = audioDataInfo.getCpt();
                    final int pts = audioDataInfo.getPts();
                    final byte[] pcmData = audioDataInfo.getData();
                    // A null buffer is logged with length 0 but is still passed to onAudioPlayData
                    // as null.
                    final int dataSize = (null != pcmData) ? pcmData.length : 0;
                    // This counter advances on every data message, even with no event handler, so
                    // logging happens on every 500th message.
                    if (0 == s_playDataNotifyCount % 500) {
                        YYLiveLog.info(TAG, String.format("YYLiveNotification.AudioPlayData,cpt:%d,pts:%d, len:%d", cpt, pts, dataSize));
                    }
                    ++s_playDataNotifyCount;

                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onAudioPlayData(pcmData, cpt, pts, uidString, duration);
                    }
                    break;
                case 15: // 播放频谱数据
                    YYLiveNotification.AudioPlaySpectrumData audioPlaySpectrumData = (YYLiveNotification.AudioPlaySpectrumData) msg.obj;
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onAudioPlaySpectrumData(audioPlaySpectrumData.getData());
                    }
                    break;
                case 9: // 整型 uid 与字符串 uid 的映射
                    YYLiveNotification.UidInt2String uidInt2String = (YYLiveNotification.UidInt2String)msg.obj;
                    // Stores the mapping that later string-mode uid resolution depends on, both
                    // here in cases 5 and 14 and in the remote mute and volume calls.
                    mRtcEngine.get().addUid2String(uidInt2String.getUidInt(), uidInt2String.getUidString());
                    YYLiveLog.info(TAG, String.format("YYLiveNotification.UidInt2String uid=%d str=%s", uidInt2String.getUidInt(), uidInt2String.getUidString()));
                    break;
                case 7: // SDK 鉴权结果
                    // The auth result is logged with its app id and uid, but only the result code
                    // is forwarded.
                    YYLiveNotification.SdkAuthResult sdkAuthResult = (YYLiveNotification.SdkAuthResult)msg.obj;
                    YYLiveLog.info(TAG, String.format("YYLiveNotification.SdkAuthResult appId=%d uid=%d result=%d",
                            sdkAuthResult.getAppId(), sdkAuthResult.getUid(), sdkAuthResult.getSdkAuthResult()));
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onSdkAuthResult(sdkAuthResult.getSdkAuthResult());
                    }
                    break;
                case 6: // 业务鉴权结果
                    YYLiveNotification.BizAuthResult bizAuthResult = (YYLiveNotification.BizAuthResult) msg.obj;
                    // Stream or group may be null, and is logged as "null"; the callback gets only
                    // whether it was a publish auth and the result code.
                    YYLiveLog.info(TAG, String.format("YYLiveNotification.BizAuthResult stream=%s group=%s result=%d",
                            (bizAuthResult.getAuthStream() != null) ? bizAuthResult.getAuthStream().streamName : "null",
                            (bizAuthResult.getAuthGroup() != null) ? bizAuthResult.getAuthGroup().groupName : "null",
                            bizAuthResult.getBizAuthResult()));
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onBizAuthResult(bizAuthResult.isPublishAuth(),
                                bizAuthResult.getBizAuthResult());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //压缩器参数
    public final static class CompressorParam {
        /**
         * Plain value holder with all fields at 0; since setCompressorParam requires positive
         * release and attack times, these two must be set before the object is accepted.
         */
        public int mThreshold = 0;
        public int mMakeupGain = 0;
        public int mRatio = 0;
        public int mKnee = 0;
        public int mReleaseTime = 0;
        public int mAttackTime = 0;
    }

    public final static class ReverbExParameter {
        /**
         * Plain value holder whose all-zero defaults fall inside every range setReverbExParameter
         * checks, so a fresh instance is accepted as is.
         */
        public float mRoomSize = 0;
        public float mPreDelay = 0;
        public float mReverberance = 0;
        public float mHfDamping = 0;
        public float mToneLow = 0;
        public float mToneHigh = 0;
        public float mWetGain = 0;
        public float mDryGain = 0;
        public float mStereoWidth = 0;
    }
}

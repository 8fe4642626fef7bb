/*
 * Builds the data behind the chat input bar and hands it to InputView through SafeLiveData:
 * function buttons, emotion pager groups, game pager groups, quick-reply strings, panel visibility
 * and the game-notice flag. Game groups come from two sources kept in fields: recentPlays from the
 * recent-play callback, and gameGroupConfigs from the IM game cache. An update to either source
 * calls rebuildGameGroups, which merges them and posts the result. Emotion and game groups are
 * built inside runnables passed to TaskScheduler.b and delivered with safePostValue, while the
 * other values use safeSetValue. All LiveData fields stay null until onCreate runs.
 */
package com.duowan.makefriends.im.chat.ui.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.bean.BaseGamePlayInfo;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.home.api.IHome;
import com.duowan.makefriends.common.provider.home.data.RecentPlayData;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGroupPagerView;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.api.IImEmotion;
import com.duowan.makefriends.im.api.IImGameInner;
import com.duowan.makefriends.im.chat.richtext.SmileFace;
import com.duowan.makefriends.im.chat.ui.input.emotion.BigEmotionData;
import com.duowan.makefriends.im.chat.ui.input.emotion.BigEmotionHolder;
import com.duowan.makefriends.im.chat.ui.input.emotion.EmojiData;
import com.duowan.makefriends.im.chat.ui.input.emotion.EmojiHolder;
import com.duowan.makefriends.im.chat.ui.input.emotion.YYEmotionData;
import com.duowan.makefriends.im.chat.ui.input.emotion.YYEmotionHolder;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.DynamicEmotionConfig;
import com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion.ImEmotionGroup;
import com.duowan.makefriends.im.chat.ui.input.function.BaseChatFunction;
import com.duowan.makefriends.im.chat.ui.input.function.EmojiFunction;
import com.duowan.makefriends.im.chat.ui.input.function.GameFunction;
import com.duowan.makefriends.im.chat.ui.input.function.ImageFunction;
import com.duowan.makefriends.im.chat.ui.input.function.TakePhotoFunction;
import com.duowan.makefriends.im.chat.ui.input.function.TrueWordFunction;
import com.duowan.makefriends.im.chat.ui.input.game.ImGameData;
import com.duowan.makefriends.im.chat.ui.input.game.ImGameHolder;
import com.duowan.makefriends.im.pref.ImPref;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputViewModel extends BaseViewModel {
    public SafeLiveData<List<BaseChatFunction>> functionsLiveData;
    public SafeLiveData<Boolean> panelVisibleLiveData;
    public SafeLiveData<Boolean> gameNoticeLiveData;
    public SafeLiveData<List<MultiGroupPagerView.GroupPagerConfig>> emotionConfigsLiveData;
    public SafeLiveData<List<MultiGroupPagerView.GroupPagerConfig>> gameConfigsLiveData;
    public SafeLiveData<List<String>> fastInputLiveData;

    /**
     * Set through setPendingGameShow or directly. InputView's games observer clears it and opens
     * the games panel on the next game update.
     */
    public boolean pendingGameShow;

    private IImEmotion emotionApi;
    /**
     * Groups from the last non-null game cache, one per category; reused each time recent plays
     * change.
     */
    private List<MultiGroupPagerView.GroupPagerConfig> gameGroupConfigs = new ArrayList<>();
    /**
     * Last non-empty recent-play list; a callback with no items keeps the previous one.
     */
    private List<RecentPlayData> recentPlays = new ArrayList<>();

    @Override
    protected void onCreate() {
        functionsLiveData = new SafeLiveData<>();
        emotionConfigsLiveData = new SafeLiveData<>();
        gameConfigsLiveData = new SafeLiveData<>();
        panelVisibleLiveData = new SafeLiveData<>();
        fastInputLiveData = new SafeLiveData<>();
        gameNoticeLiveData = new SafeLiveData<>();
        emotionApi = Transfer.getImpl(IImEmotion.class);
    }

    void buildFunctions(long uid) {
        // Buttons appear in list order; both variants start with camera and image and end with
        // emoji.
        List<BaseChatFunction> functions = new ArrayList<>();
        // uid 10 gets neither the game nor the true-word function
        if (uid == 10L) {
            functions.add(new TakePhotoFunction(this, BaseChatFunction.Function.TAKE_PHOTO, R.drawable.im_selector_function_camera_bg));
            functions.add(new ImageFunction(this, BaseChatFunction.Function.IMAGE, R.drawable.im_selector_function_photo_bg));
            functions.add(new EmojiFunction(this, BaseChatFunction.Function.EMOTION, R.drawable.im_selector_function_emoji_bg));
        } else {
            functions.add(new TakePhotoFunction(this, BaseChatFunction.Function.TAKE_PHOTO, R.drawable.im_selector_function_camera_bg));
            functions.add(new ImageFunction(this, BaseChatFunction.Function.IMAGE, R.drawable.im_selector_function_photo_bg));
            functions.add(new GameFunction(this, BaseChatFunction.Function.GAME, R.drawable.im_function_icon_game));
            functions.add(new TrueWordFunction(this, BaseChatFunction.Function.TRUE_WORDS, R.drawable.im_function_icon_trueword));
            functions.add(new EmojiFunction(this, BaseChatFunction.Function.EMOTION, R.drawable.im_selector_function_emoji_bg));
        }

        functionsLiveData.safeSetValue(functions);
    }

    void postPanelVisible(boolean visible) {
        panelVisibleLiveData.safeSetValue(visible);
    }

    void updateGameNotice() {
        // Acts only while the preference reports true: it is flipped to false and observers
        // receive false, so the notice is cleared once and later calls only read the preference.
        if (SharedPreferenceHelper.getPreference(ImPref.class).showGameNotice(true)) {
            SLog.info("InputViewModel", "setShowGameNotice false");
            SharedPreferenceHelper.getPreference(ImPref.class).setShowGameNotice(false);
            gameNoticeLiveData.safeSetValue(false);
        }
    }

    public void requestRecentPlay(BaseFragment fragment) {
        SLog.info("InputViewModel", "sendGetRecentPlayData");
        Transfer.getImpl(IHome.class).sendGetRecentPlayData(fragment, 16);
    }

    public void onRecentPlayData(Context context, @NonNull List<RecentPlayData> data) {
        SLog.info("InputViewModel", "onRecentGameAvailable size = " + data.size());
        // Example: a callback with 0 items keeps the earlier recentPlays but still rebuilds, so a
        // newer game cache is still reflected.
        if (data.size() > 0) {
            recentPlays.clear();
            recentPlays.addAll(data);
        }

        rebuildGameGroups(context);
    }

    private List<ImGameData> buildRecentGameData() {
        List<ImGameData> gamesData = new ArrayList<>();
        Map<String, List<GameEntity>> gamesCache = Transfer.getImpl(IImGame.class).takeImGames();
        // Without a cache no recent group can be formed, and rebuildGameGroups then leaves it out.
        if (gamesCache == null) {
            return gamesData;
        }
        // Order follows recentPlays, not the cache. Each recent play scans every category, so a
        // game listed in two categories is added twice.
        for (RecentPlayData recentPlay : recentPlays) {
            for (Map.Entry<String, List<GameEntity>> gameEntry : gamesCache.entrySet()) {
                for (GameEntity gameEntity : gameEntry.getValue()) {
                    if (gameEntity.gameId.equals(recentPlay.gameId)) {
                        gamesData.add(new ImGameData(gameEntity));
                    }
                }
            }
            // This test runs after each recent play and checks for exactly 8 entries.
            if (gamesData.size() == 8) {
                break;
            }
        }
        return gamesData;
    }

    /**
     * Uses the same 2 by 4 grid as the cached groups; only the tab title differs, taken from a
     * string resource.
     */
    private MultiGroupPagerView.GroupPagerConfig createRecentGameGroup(Context context, List<ImGameData> gamesData) {
        MultiGroupPagerView.GroupPagerConfig groupPagerConfig = new MultiGroupPagerView.GroupPagerConfig();
        View groupPagerTabLayout = View.inflate(context, R.layout.im_function_game_group, null);
        TextView textView = groupPagerTabLayout.findViewById(R.id.im_game_group_tv);
        textView.setText(R.string.im_game_recent);
        groupPagerConfig.layout = groupPagerTabLayout;
        groupPagerConfig.viewHolderClass = ImGameHolder.class;
        groupPagerConfig.data = gamesData;
        groupPagerConfig.rowCount = 2;
        groupPagerConfig.columnCount = 4;
        return groupPagerConfig;
    }

    public void loadImGameConfigs(final Context context) {
        SLog.info("InputViewModel", "initImGamesConfig");
        // The whole rebuild runs inside the runnable given to TaskScheduler.b and ends in
        // safePostValue, not safeSetValue.
        TaskScheduler.b(new Runnable() {
            @Override
            public void run() {
                Map<String, List<GameEntity>> gamesCache = Transfer.getImpl(IImGame.class).takeImGames();
                // A null cache keeps the previous groups. A non-null cache replaces them all, one
                // group per map entry, titled with the entry key and in the map's iteration order.
                if(gamesCache != null){
                    gameGroupConfigs.clear();
                    for (Map.Entry<String, List<GameEntity>> gameEntry : gamesCache.entrySet()) {
                        List<ImGameData> gamesData = new ArrayList<>();
                        for (GameEntity gameEntity : gameEntry.getValue()) {
                            gamesData.add(new ImGameData(gameEntity));
                        }

                        MultiGroupPagerView.GroupPagerConfig groupPagerConfig = new MultiGroupPagerView.GroupPagerConfig();
                        View groupPagerTabLayout = View.inflate(context, R.layout.im_function_game_group, null);
                        TextView textView = groupPagerTabLayout.findViewById(R.id.im_game_group_tv);
                        textView.setText(gameEntry.getKey());
                        groupPagerConfig.layout = groupPagerTabLayout;
                        groupPagerConfig.viewHolderClass = ImGameHolder.class;
                        groupPagerConfig.data = gamesData;
                        groupPagerConfig.rowCount = 2;
                        groupPagerConfig.columnCount = 4;
                        gameGroupConfigs.add(groupPagerConfig);
                    }
                }

                // Runs even when the cache is null, so recent plays are still merged with whatever
                // groups remain.
                rebuildGameGroups(context);
            }
        });
    }

    private void rebuildGameGroups(Context context) {
        SLog.info("InputViewModel", "updateGameGroup");
        List<MultiGroupPagerView.GroupPagerConfig> gameConfigs = new ArrayList<>();
        // The recent group goes first, but only if recent plays exist and at least one matches a
        // cached game; then every cached group follows. Example: 3 categories with matches give 4
        // tabs with recent at index 0, and no matches give 3 tabs.
        if (recentPlays.size() > 0) {
            List<ImGameData> recentGames = buildRecentGameData();
            if (recentGames.size() > 0) {
                gameConfigs.add(createRecentGameGroup(context, recentGames));
            }
        }
        if (gameGroupConfigs.size() > 0) {
            gameConfigs.addAll(gameGroupConfigs);
        }

        // Posted even when empty; the games observer then sets up the pager with no groups.
        gameConfigsLiveData.safePostValue(gameConfigs);
    }

    public void loadEmotionConfigs(final Context context, final long uid) {
        TaskScheduler.b(new Runnable() {
            @Override
            public void run() {
                List<MultiGroupPagerView.GroupPagerConfig> groupPagerConfigs = new ArrayList<>();

                // Tab order is dynamic big-emotion groups, then the emoji group, then the smiley
                // group, and uid 10 gets only the smiley group. InputView restores the saved tab
                // by index into this list.
                if(uid != 10L){
                    Map<ImEmotionGroup, List<DynamicEmotionConfig>> dynamic = emotionApi.getAllDynamicEmotionConfig();
                    // Each dynamic group becomes one 2 by 4 tab whose icon is loaded from
                    // group.iconUrl, in the map's key order.
                    for (ImEmotionGroup group : dynamic.keySet()) {
                        MultiGroupPagerView.GroupPagerConfig groupPagerConfig = new MultiGroupPagerView.GroupPagerConfig();

                        List<BigEmotionData> datas = new ArrayList<>();
                        for (DynamicEmotionConfig dynamicEmotionConfig : dynamic.get(group)) {
                            datas.add(new BigEmotionData(group.groupId, dynamicEmotionConfig));
                        }
                        View groupPagerTabLayout = View.inflate(context, R.layout.im_function_emotion_group, null);
                        ImageView imageView = groupPagerTabLayout.findViewById(R.id.emotion_group_icon);
                        Images.with(context).load(group.iconUrl).into(imageView);
                        groupPagerConfig.layout = groupPagerTabLayout;
                        groupPagerConfig.viewHolderClass = BigEmotionHolder.class;
                        groupPagerConfig.data = datas;
                        groupPagerConfig.rowCount = 2;
                        groupPagerConfig.columnCount = 4;
                        groupPagerConfigs.add(groupPagerConfig);
                    }
                    // All emoji strings go into a single 3 by 7 tab with a bundled icon.
                    String [] emojis = emotionApi.getEmojiEmotionArray();
                    List<EmojiData> emojiDatas = new ArrayList<>();
                    for (String emoji: emojis) {
                        emojiDatas.add(new EmojiData(emoji));
                    }

                    MultiGroupPagerView.GroupPagerConfig groupPagerConfig = new MultiGroupPagerView.GroupPagerConfig();
                    View groupPagerTabLayout = View.inflate(context, R.layout.im_function_emotion_group, null);
                    ImageView imageView = groupPagerTabLayout.findViewById(R.id.emotion_group_icon);
                    imageView.setImageResource(R.drawable.im_emoji_emotion_icon);

                    groupPagerConfig.layout = groupPagerTabLayout;
                    groupPagerConfig.viewHolderClass = EmojiHolder.class;
                    groupPagerConfig.data = emojiDatas;
                    groupPagerConfig.rowCount = 3;
                    groupPagerConfig.columnCount = 7;
                    groupPagerConfigs.add(groupPagerConfig);
                }


                // The pages returned by paginate are flattened into one list, so only their face
                // order is kept; the tab is still laid out 3 by 7.
                List<List<SmileFace>> smileFaces = SmileFace.paginate(3, 7);
                List<YYEmotionData> yyEmotionDatas = new ArrayList<>();
                for (List<SmileFace> smileFace : smileFaces) {
                    for (SmileFace face : smileFace) {
                        yyEmotionDatas.add(new YYEmotionData(face.getResId(), face.getDisplayText()));
                    }
                }

                MultiGroupPagerView.GroupPagerConfig yyGroup = new MultiGroupPagerView.GroupPagerConfig();
                View groupPagerTabLayout = View.inflate(context, R.layout.im_function_emotion_group, null);
                ImageView imageView = groupPagerTabLayout.findViewById(R.id.emotion_group_icon);
                imageView.setImageResource(R.drawable.im_yyemotion_icon);

                yyGroup.layout = groupPagerTabLayout;
                yyGroup.viewHolderClass = YYEmotionHolder.class;
                yyGroup.data = yyEmotionDatas;
                yyGroup.rowCount = 3;
                yyGroup.columnCount = 7;
                groupPagerConfigs.add(yyGroup);
                // Posted once, after every group has been added.
                emotionConfigsLiveData.safePostValue(groupPagerConfigs);

                SLog.info("InputViewModel", "initEmotionConfig targetUid %s", uid);
            }
        });
    }

    public void loadFastInputConfigs(long targetUid) {
        // A target uid of 0 never produces quick replies.
        if(targetUid == 0) return;

        BaseGamePlayInfo info = Transfer.getImpl(IGame.class).getBaseGamePlayInfo(targetUid);
        Map<String, List<String>> fastInputConfig = Transfer.getImpl(IImGameInner.class).getFastInputConfigs();
        // Missing play info or a missing config leaves fastInputLiveData unchanged.
        if (info != null && fastInputConfig != null) {
            SLog.debug("InputViewModel", "configs size = " + fastInputConfig.size());
            // score is tested before rank, so score 2 wins whatever the rank. Example: score 1
            // with rank 3 selects "pkgameDraw", and rank 0 or 4 falls through to "pkgameLost". A
            // key absent from the map yields null, which InputView ignores.
            if (info.score == 2) {
                fastInputLiveData.safeSetValue(fastInputConfig.get("coopGame"));
            } else if (info.rank == 1) {
                fastInputLiveData.safeSetValue(fastInputConfig.get("pkgameWin"));
            } else if (info.rank == 2) {
                fastInputLiveData.safeSetValue(fastInputConfig.get("pkgameLost"));
            } else if (info.rank == 3) {
                fastInputLiveData.safeSetValue(fastInputConfig.get("pkgameDraw"));
            } else {
                fastInputLiveData.safeSetValue(fastInputConfig.get("pkgameLost"));
            }

        }
    }

    /**
     * Must be set before the next game-group update for the games panel to open on its own.
     */
    public void setPendingGameShow(boolean pendingGameShow) {
        this.pendingGameShow = pendingGameShow;
    }
}

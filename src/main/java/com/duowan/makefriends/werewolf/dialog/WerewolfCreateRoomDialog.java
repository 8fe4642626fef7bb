/*
 * Builds the confirm dialog where the user picks a werewolf game mode and creates a room, either a
 * normal room or one listed among nearby rooms. When the content view is built, room configs are
 * taken from the model's cache or, failing that, parsed from a bundled raw JSON resource. They are
 * then written back to the model and split into six-, nine- and twelve-player groups. The three
 * size tabs swap which group the GameTypeItems widget shows, tabs with no enabled configs are
 * disabled, and the last created mode is restored from user preferences. The positive button sends
 * the create request for the checked mode through WerewolfModel or NearbyRoomModel, chosen by
 * mFromType, and reports a click statistic.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ApkResourceHelper;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CreatRoomConfig;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.GameTypeItems;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WerewolfCreateRoomDialog extends BaseComfirmDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    public static final String TAG = "WerewolfCreateRoomDialog";

    /**
     * Configs for the current from-type; the dialog dismisses itself if both the cache and the
     * resource leave this null or empty.
     */
    List<CreatRoomConfig> mCreateRoomConfigs;


    /**
     * Preference default meaning no mode has been saved yet; with it, initContentDatas falls back
     * to the six-player tab.
     */
    public static final int INVALID_GAME_TYPE = -1;

    public static final int FROM_TYPE_NORMAL = 1;
    public static final int FROM_TYPE_NEARBY = 2;
    /**
     * Lint restricts callers of setFromType and showCreateRoomDialog to these two constants;
     * SOURCE retention keeps nothing at runtime.
     */
    @IntDef(value = {
            FROM_TYPE_NORMAL,
            FROM_TYPE_NEARBY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateRoomFromType {}

    /**
     * Read when the content is built and when the positive button is pressed; showCreateRoomDialog
     * sets it before calling show().
     */
    @CreateRoomFromType
    private int mFromType = FROM_TYPE_NORMAL;

    /**
     * Mode 7 is listed for both nine and twelve, but seperateData tries the nine group first, so
     * an enabled mode-7 config always lands there and the twelve group can only receive mode 5.
     */
    private int[] mGame6 = {2, 8, 9};
    private int[] mGame9 = {0, 7, 3};
    private int[] mGame12 = {5, 7};


    /**
     * Filled by seperateData with enabled configs only; an empty group disables its tab in
     * setGameTypeBan.
     */
    private List<CreatRoomConfig> mGame6Configs = new ArrayList<>();
    private List<CreatRoomConfig> mGame9Configs = new ArrayList<>();
    private List<CreatRoomConfig> mGame12Configs = new ArrayList<>();

    /**
     * Config whose gameMode equals the saved mode, found in seperateData; stays null when nothing
     * matches, and setSelectItem then falls back to the six tab.
     */
    private CreatRoomConfig mSelectGameConfig;
    private int mSelectGameType;

    /**
     * SharedPreferences key holding the mode of the last room the user created.
     */
    public final static String LAST_SELECT_GAME_TYPE = "last_select_game_type";

    CheckedTextView mGameTypeSixBtn;

    CheckedTextView mGameTypeNineBtn;

    CheckedTextView mGameTypeTwelveBtn;

    private GameTypeItems mGameTypeItems;

    TextView mGameNineBan;

    TextView mGameSixBan;

    TextView mGameTwelveBan;

    TextView mCreateTip;

    Context mContext;

    View mContentView;


    /**
     * The context is kept for the string lookups in initDialog.
     */
    public WerewolfCreateRoomDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public static void showCreateRoomDialog(Context context){
        showCreateRoomDialog(context, FROM_TYPE_NORMAL);
    }

    /**
     * A null context is ignored and nothing is shown.
     */
    public static void showCreateRoomDialog(Context context, @CreateRoomFromType int fromType){
        if(context != null){
            WerewolfCreateRoomDialog d = new WerewolfCreateRoomDialog(context);
            d.setFromType(fromType);
            d.show();
        }
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setmTitle(mContext.getString(R.string.ww_werewolf_create_game));
        setIsCancleOnTouchOuside(true);
        setNegativeText(mContext.getString(R.string.ww_werewolf_create_game_cancel));
        setPositiveText(mContext.getString(R.string.ww_werewolf_create_game_create));
        setmOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent, saved or reported when no item is checked.
                if (mGameTypeItems.getCheckData() != null) {
                    int gameType = mGameTypeItems.getCheckData().gameMode;
                    // The mode is saved before the request and regardless of its outcome, so the
                    // next dialog reopens on it.
                    saveLastSelectGameType(gameType);
                    switch (mFromType) {
                        case FROM_TYPE_NORMAL:
                            // Sets the shared join-way statistic before the normal create request
                            // goes out; the nearby path leaves it untouched.
                            WereWolfStatistics.sJoinWay = 4;
                            WerewolfModel.instance.sendCreateGameRoom(gameType);
                            break;
                        case FROM_TYPE_NEARBY:
                            NearbyRoomModel.instance.sendCreateRoom(gameType, 1);
                            break;
                        default:
                            break;
                    }
                    // Reporting is keyed by mode: mode 2 reports a different event for nearby
                    // rooms, and modes not listed here report nothing.
                    if(gameType == 2){
                        if (mFromType == FROM_TYPE_NEARBY) {
                            WereWolfStatistics.reportClickEvent(72, 1);
                        } else {
                            WereWolfStatistics.reportClickEvent(29, 1);
                        }
                    }else if(gameType == 0){
                        WereWolfStatistics.reportClickEvent(30, 1);
                    }else if(gameType == 7){
                        WereWolfStatistics.reportClickEvent(36, 1);
                    }else if(gameType == 3){
                        WereWolfStatistics.reportClickEvent(75, 1);
                    }else if(gameType == 1){
                        WereWolfStatistics.reportClickEvent(38, 1);
                    }else if(gameType == 5){
                        WereWolfStatistics.reportClickEvent(39, 1);
                    }
                }
            }
        });
        enableCloseButton(true);
    }

    @Override
    public View getContentView() {
        // The views must be looked up before events and data are set up, because both of those use
        // the fields filled by initContentViews.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_create_werewolf_room, null);
        initContentViews();
        initContentEvents();
        initContentDatas();
        return mContentView;
    }

    @Override
    protected boolean isWhiteBg() {
        return false;
    }

    private void initContentViews(){
        mGameTypeSixBtn = (CheckedTextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_six);
        mGameTypeNineBtn = (CheckedTextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_nine);
        mGameTypeTwelveBtn = (CheckedTextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_twelve);

        mGameTypeItems = (GameTypeItems) mContentView.findViewById(R.id.ww_werewolf_create_room_game_type_items);

        mGameSixBan = (TextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_six_ban);
        mGameNineBan = (TextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_nine_ban);
        mGameTwelveBan = (TextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_twelve_ban);

        mCreateTip = (TextView) mContentView.findViewById(R.id.dialog_create_werewolf_room_tips);
    }

    private void initContentEvents(){
        mGameTypeSixBtn.setOnClickListener(this);
        mGameTypeNineBtn.setOnClickListener(this);
        mGameTypeTwelveBtn.setOnClickListener(this);
        setOnDismissListener(this);
    }

    private void initContentDatas() {
        LogFacade.debug(TAG, "initContentDatas from type: %s", mFromType);
        getConfigFromCache();
        // The bundled resource is only parsed when the model has no cached configs for this
        // from-type.
        if(mCreateRoomConfigs == null || mCreateRoomConfigs.size() == 0){
            getConfigFromFile();
        }

        if(mCreateRoomConfigs == null || mCreateRoomConfigs.size() == 0 ){
            LogFacade.error(TAG, "create room config is null");
            // Returning here leaves the tabs and item list unpopulated.
            dismiss();
            return;
        }

        // Caches the list in the model so later opens skip parsing the resource.
        saveCreateRoomConfigs();

        // Must run before seperateData, which matches each config's gameMode against
        // mSelectGameType to find mSelectGameConfig.
        mSelectGameType = getLastSlelectGameType();
        seperateData();
        initBanTabs();
        // Shows the tab holding the saved config with its first item selected; setCheckedItem then
        // checks the saved mode inside it. For example, saved mode 3 opens the nine tab with mode
        // 3 checked.
        setSelectItem();
        if(mSelectGameType != INVALID_GAME_TYPE){
            mGameTypeItems.setCheckedItem(mSelectGameType);
        }else {
            selectTypeSix();
        }

        if(mFromType == FROM_TYPE_NEARBY)
        {
            mCreateTip.setText("创建的房间将在附近房间列表显示");
        }
    }


    /**
     * Leaves mCreateRoomConfigs untouched when the model instance is null, so initContentDatas
     * then falls back to the file.
     */
    private void getConfigFromCache() {
        if(WerewolfModel.instance == null){
            LogFacade.error(TAG, "getConfigFromCache why the model is null...");
            return;
        }
        switch (mFromType) {
            case FROM_TYPE_NORMAL:
                mCreateRoomConfigs = WerewolfModel.instance.getCreatRoomConfigs();
                break;
            case FROM_TYPE_NEARBY:
                mCreateRoomConfigs = WerewolfModel.instance.getCreatNearbyRoomConfigs();
                break;
            default:
                break;
        }
    }

    private void saveCreateRoomConfigs(){
        if(WerewolfModel.instance == null){
            LogFacade.error(TAG, "saveCreateRoomConfigs why the model is null...");
            return;
        }
        switch (mFromType) {
            case FROM_TYPE_NORMAL:
                WerewolfModel.instance.setCreatRoomConfigs(mCreateRoomConfigs);
                break;
            case FROM_TYPE_NEARBY:
                WerewolfModel.instance.setCreatNearbyRoomConfigs(mCreateRoomConfigs);
                break;
            default:
                break;
        }
    }

    /**
     * Normal type reads the normal resource; any other value, including nearby, reads the nearby
     * resource.
     */
    private void getConfigFromFile() {
        mCreateRoomConfigs = JsonHelper.fromJson(ApkResourceHelper.getResStr(MakeFriendsApplication.getApplication().getResources(),
                mFromType == FROM_TYPE_NORMAL ? R.raw.werewolf_create_room_config : R.raw.werewolf_create_nearby_room_config),
                new TypeToken<List<CreatRoomConfig>>() {}.getType());
    }

    private void setSelectItem() {
        // contains relies on CreatRoomConfig equality, and a null mSelectGameConfig matches no
        // group.
        if (mGame6Configs.contains(mSelectGameConfig)) {
            selectTypeSix();
        }else if(mGame9Configs.contains(mSelectGameConfig)){
            selectTypeNine();
        }else if(mGame12Configs.contains(mSelectGameConfig)){
            selectTypeTwelve();
        }else{
            selectTypeSix();
        }
    }

    // each enabled config goes into the first group (6, 9, 12) whose modes contain it
    private void seperateData() {
        // Example: enabled modes 2 and 7 plus a disabled mode 5 give six [2], nine [7] and an
        // empty twelve group, which disables that tab; a disabled config can still become
        // mSelectGameConfig.
        for(CreatRoomConfig config : mCreateRoomConfigs){
            if(config.gameMode == mSelectGameType){
                mSelectGameConfig = config;
            }
            boolean isFind = false;
            for(int gameSix : mGame6){
                if(gameSix == config.gameMode && config.enabled){
                    mGame6Configs.add(config);
                    isFind = true;
                    break;
                }
            }
            if(!isFind){
                for(int gameNine : mGame9){
                    if(gameNine == config.gameMode && config.enabled){
                        mGame9Configs.add(config);
                        isFind = true;
                        break;
                    }
                }
            }
            if(!isFind){
                for(int gameTwelve : mGame12){
                    if(gameTwelve == config.gameMode && config.enabled){
                        mGame12Configs.add(config);
                        break;
                    }
                }
            }
        }
    }


    private void initBanTabs() {
        setGameTypeBan(mGame6Configs, mGameTypeSixBtn, mGameSixBan);
        setGameTypeBan(mGame9Configs, mGameTypeNineBtn, mGameNineBan);
        setGameTypeBan(mGame12Configs, mGameTypeTwelveBtn, mGameTwelveBan);
    }

    /**
     * Only disables: a non-empty group leaves its tab and ban label as the layout set them; the
     * parameter is used for all three tabs.
     */
    private void setGameTypeBan(List<CreatRoomConfig> configs, CheckedTextView gameSixBtn, TextView ban){
        if(configs == null || configs.size() == 0){
            gameSixBtn.setChecked(false);
            gameSixBtn.setClickable(false);
            ban.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids other than the three tabs fall through here
        // untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dialog_create_werewolf_room_six:
                selectTypeSix();
                break;

            case R.id.dialog_create_werewolf_room_nine:
                selectTypeNine();
                break;

            case R.id.dialog_create_werewolf_room_twelve:
                selectTypeTwelve();
                break;
        }
    }

    /**
     * Each select method unchecks the other two tabs, loads its group into the widget and selects
     * position 0, even when the group is empty.
     */
    private void selectTypeTwelve() {
        changeCheck(mGameTypeSixBtn, false);
        changeCheck(mGameTypeNineBtn, false);
        changeCheck(mGameTypeTwelveBtn, true);
        mGameTypeItems.updateData(mGame12Configs);
        mGameTypeItems.setSelectPosition(0);
    }

    private void selectTypeNine() {
        changeCheck(mGameTypeSixBtn, false);
        changeCheck(mGameTypeTwelveBtn, false);
        changeCheck(mGameTypeNineBtn, true);
        mGameTypeItems.updateData(mGame9Configs);
        mGameTypeItems.setSelectPosition(0);
    }

    private void selectTypeSix() {
        changeCheck(mGameTypeNineBtn, false);
        changeCheck(mGameTypeTwelveBtn, false);
        changeCheck(mGameTypeSixBtn, true);
        mGameTypeItems.updateData(mGame6Configs);
        mGameTypeItems.setSelectPosition(0);
    }

    /**
     * Null-safe so a select call made before the views are found does nothing to them.
     */
    private void changeCheck(CheckedTextView textView, boolean isCheck) {
        if (textView != null) {
            textView.setChecked(isCheck);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    private void saveLastSelectGameType(int type) {
        // apply() commits the edit asynchronously without blocking the click handler.
        CommonModel.getUserPreference().edit().putInt(LAST_SELECT_GAME_TYPE, type).apply();
    }

    private int getLastSlelectGameType() {
        // Also stores the value in mSelectGameType as a side effect, besides returning it.
        mSelectGameType = CommonModel.getUserPreference().getInt(LAST_SELECT_GAME_TYPE, INVALID_GAME_TYPE);
        return mSelectGameType;
    }

    public void setFromType(@CreateRoomFromType int fromType){
        mFromType = fromType;
    }

    @Override
    public void show() {
        super.show();
    }
}

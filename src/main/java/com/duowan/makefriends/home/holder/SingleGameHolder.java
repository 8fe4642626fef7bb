/*
 * Binds one row of a home list that is either the square entry or a single game card, choosing the
 * branch from SingleGameData.isSquare in updateItem. The square branch shows up to three friend
 * portraits and a greeting line taken from static say-hi state. The game branch shows a player
 * count, background, grade badge and a two-child ViewSwitcher that flips between short lines
 * picked at random from the data's repeatTextMap. The greeting text and its counters are static,
 * so every holder shares them and updateUISayHi refreshes them for all. While its item view is
 * attached, the holder listens for user-info notifications and redraws avatars whose info has just
 * arrived.
 */
package com.duowan.makefriends.home.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.home.SquareActivity;
import com.duowan.makefriends.home.adapter.RepeatTimer;
import com.duowan.makefriends.home.data.SingleGameData;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.PKMatchBefore.PKMatchBeforeActivity;
import com.duowan.makefriends.pkgame.facedance.widget.ShakeAnimUtil;
import com.duowan.makefriends.pkgame.gameweb.X5WebViewActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;
import com.duowan.makefriends.singlegame.brs;
import com.duowan.makefriends.toprush.NoNavWebActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Set;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SingleGameHolder extends BaseViewHolder<SingleGameData> implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "SingleGameHolder";

    public static final int SINGLE_GAME_RESOURCE_ID = R.layout.ww_single_game_item;

    /**
     * The fields below are filled by SingleGameHolder_ViewBinding by id, and they stay
     * package-visible because that class assigns them directly.
     */
    @BindView(R.id.item_content)
    RelativeLayout itemContent;
    @BindView(R.id.single_game_content)
    RelativeLayout mSingleGameContent;
    @BindView(R.id.single_game_bg)
    ImageView mSingleGameBg;
    @BindView(R.id.single_game_my_icon)
    RelativeLayout mSingleGameMyIcon;
    @BindView(R.id.single_game_my_grade)
    TextView mSingleNameGrade;
    @BindView(R.id.single_game_tip)
    TextView mSingleGameTip;
    @BindView(R.id.single_game_my_avatar)
    CircledAvatarImageView mSingleGameAvatar;
    @BindView(R.id.single_game_my_descript)
    TextView mSingleGameDes;
    @BindView(R.id.single_game_amount)
    TextView mSingleGameAmount;
    @BindView(R.id.title_square)
    TextView title_square;
    @BindView(R.id.greet_square)
    TextView greet_square;
    @BindView(R.id.portrait)
    PersonCircleImageView portrait;
    @BindView(R.id.portrait1)
    PersonCircleImageView portrait1;
    @BindView(R.id.portrait2)
    PersonCircleImageView portrait2;
    @BindView(R.id.square_layout)
    RelativeLayout square_layout;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.single_game_default_text)
    TextView mDefaultText;

    /**
     * Storage key for the current user's say-hi show time; updateShowTime reads it and passes the
     * value already held as the default.
     */
    private static final String KEY_SQUARE_ITEM_SAYHI_SHOWDATE = "square_sayhi_showdate";
    /**
     * Static, so one show time is shared by every holder, and updateUISayHi shows a count only for
     * greetings dated after it.
     */
    private static long mShowSayhiUITime = 0;

    private Random rand = new Random();
    Activity currentActivity;
    /**
     * Its parity picks which ViewSwitcher child receives the next text and avatar; it grows only
     * when the switcher is meant to flip.
     */
    private int scrollCount;
    /**
     * Uids drawn in the square row; set to null on game rows so the notification handler leaves
     * the square portraits alone.
     */
    private long[] squareFriendAvatarsUid;
    private static int oldCount = 0;//标记之前队友打招呼的数量
    private static int currentCount = 0;//标记当前队友打招呼的数量
    /**
     * Greeting text shown on the square row, rewritten by updateUISayHi and shared by all holders.
     */
    private static String mSayHiNum = "打个招呼马上聊";
    /**
     * Uid parsed from the chosen repeat-text key, kept so a later user-info notification can
     * redraw that avatar.
     */
    long switchUid = 0;
    private PersonModel mPersonModel;

    /**
     * Each new holder re-runs the RepeatTimer set-up and the static say-hi refresh, so the
     * greeting text is recomputed whenever a holder is built; itemContent and viewSwitcher are
     * used right after super, so they must already be bound by then.
     */
    public SingleGameHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mPersonModel = VLApplication.instance().getModel(PersonModel.class);
        RepeatTimer.getInstance().initRepeat(adapter);
        RepeatTimer.getInstance().initThreePortraitRepeat();
        initSayHi();

        // Registering only while attached means rows off screen stop receiving user-info
        // notifications, and detaching removes the observer so a detached row is no longer called.
        itemContent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                NotificationCenter.INSTANCE.addObserver(SingleGameHolder.this);
            }
            @Override
            public void onViewDetachedFromWindow(View v) {
                NotificationCenter.INSTANCE.removeObserver(SingleGameHolder.this);
            }
        });

        // Both animations are set once here; verticalRepeat only changes the displayed child and
        // relies on these to animate it.
        viewSwitcher.setInAnimation(ShakeAnimUtil.sViewSwitcherInUp);
        viewSwitcher.setOutAnimation(ShakeAnimUtil.sViewSwitcherOutUp);
    }

    @Override
    public int getContentViewId() {
        return SINGLE_GAME_RESOURCE_ID;
    }

    @Override
    public void updateItem(final SingleGameData data, int position) {

        // Null data leaves the row showing whatever it was last bound to.
        if (data == null) {
            return;
        }

        // The activity is captured at bind time and reused by the click listeners; when it is
        // null, clicks open nothing, though game rows still send their report.
        currentActivity = MakeFriendsApplication.instance().getCurrentActivity();

        if (data.isSquare) {

            // Portraits come from the uids RepeatTimer holds now; uids whose info is not yet known
            // are redrawn when onUserBaseInfoFetchedNotification fires.
            squareFriendAvatarsUid = RepeatTimer.getInstance().getSquareFriendAvatarsUid();
            setPortrait(squareFriendAvatarsUid);

            setSquareVisibility(View.VISIBLE);
            mSingleGameContent.setVisibility(View.GONE);
            setSquareTitle("交友广场");
            // mSayHiNum is the static text last computed by updateUISayHi, not a value fetched
            // here.
            setGreet(mSayHiNum);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentActivity != null) {
                        SquareActivity.navigateFromWithData(currentActivity, null);
                        resetSayHi();
                    }
                }
            });

        } else {
            // Clearing the uids keeps a reused holder from repainting square portraits onto a game
            // row when user info arrives.
            squareFriendAvatarsUid = null;
            setSquareVisibility(View.GONE);
            mSingleGameContent.setVisibility(View.VISIBLE);

            // Example: an amount of 12345 shows as 12,345 followed by the playing suffix, with the
            // grouping separator of the default locale.
            mSingleGameAmount.setText(randomStr(data.amount));
            Image.load(data.bgImgUrl, mSingleGameBg);
            mSingleGameTip.setText(data.gameDesc);

            // The grade badge shows only for a non-development game with a grade name, and its
            // background is set from the icon once the asynchronous load completes.
            if (!FP.empty(data.gradeName) && !data.isDevelopGame) {
                mSingleGameMyIcon.setVisibility(View.VISIBLE);
                mSingleNameGrade.setText(data.gradeName);
                Image.loadBitmapASyncBg(data.gradeIcon, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        mSingleNameGrade.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    }
                });
            } else {
                mSingleGameMyIcon.setVisibility(View.GONE);
            }

            // Development games show the fixed default text instead of the rotating lines and skip
            // setMarqueeRepeatLimit, so scrollCount does not advance for them.
            if (data.isDevelopGame) {
                viewSwitcher.setVisibility(View.GONE);
                mDefaultText.setVisibility(View.VISIBLE);
            } else {
                viewSwitcher.setVisibility(View.VISIBLE);
                mDefaultText.setVisibility(View.GONE);
                // The result of RepeatTimer.checkRepeat(position) decides whether this bind flips
                // the switcher to the other child or only rewrites the text of the child it
                // targets.
                setMarqueeRepeatLimit(RepeatTimer.getInstance().checkRepeat(position), data);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported before any navigation, so it is counted even when no
                    // screen opens.
                    PKStaticsHelper.reportSingleListEvent("game_click", data.gameId).report();
                    // Native games open the match screen. For H5 games the show type decides: the
                    // game show type passes brs.acsj(data.gameId) to NoNavWebActivity, and the
                    // entrance show type opens h5EntranceUrl. Any other type or show type does
                    // nothing after the report.
                    if (data.gameType == Types.EPKMetaSingleGameType.PKMetaSingleGameTypeNative) {
                        if (currentActivity != null) {
                            PKMatchBeforeActivity.navigateFrom(currentActivity, data.gameId);
                        }
                    } else if (data.gameType == Types.EPKMetaSingleGameType.PKMetaSingleGameTypeH5) {
                        if (data.showType == Types.EPKMetaSingleShowType.PKMetaSingleShowTypeGame) {
                            if (currentActivity != null) {
                                NoNavWebActivity.navigateFrom(currentActivity, brs.acsj(data.gameId), true);
                            }
                        } else if (data.showType == Types.EPKMetaSingleShowType.PKMetaSingleShowTypeH5Entrance) {
                            if (currentActivity != null) {
                                X5WebViewActivity.navigateFrom(currentActivity, data.h5EntranceUrl);
                            }
                        }
                    }
                }
            });
        }
    }

    private static final int AMOUNT_MAX = 15000;//最大在线人数
    private static final int AMOUNT_MIN = 8000;//最少在线人数

    /**
     * 生成AMOUNT_MAX到AMOUNT_MIN之间的随机在线人数
     */
    private int randomAmountProduce() {
        // Math.random() lies in [0, 1), so the product lies in [0, 7001) and truncates to 0..7000;
        // adding 8000 gives 8000..15000 inclusive, for example 0.5 gives 3500 + 8000 = 11500.
        int result = (int) (Math.random() * (AMOUNT_MAX - AMOUNT_MIN + 1)) + AMOUNT_MIN;
        return result;
    }

    /**
     * 把产生的随机数拼凑到随机字符串
     */
    private String randomStr() {
        // The ",###" pattern only adds grouping, so 11500 becomes 11,500 before the suffix.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(randomAmountProduce()) + "在玩";
    }

    private String randomStr(int amount){
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(amount) + "在玩";
    }

    public void setSquareVisibility(int visibility) {
        square_layout.setVisibility(visibility);
    }

    public void setSquareTitle(CharSequence title) {
        title_square.setText(title);
    }

    public void setGreet(CharSequence text) {
        greet_square.setText(text);
    }

    private void setPortrait(Types.SPersonBaseInfo person, ImageView view) {
        // Reads person.portrait directly, so person must not be null on this path.
        setPortrait(person, person.portrait, view);
    }

    private void setPortrait(Types.SPersonBaseInfo person, String url, ImageView view) {
        // A null URL skips loading and leaves the view's previous image; with no person, as on the
        // URL-list path, the male flag is false.
        if (url != null) {
            boolean male = person != null && person.sex == Types.TSex.EMale;
            Image.loadCirclePortrait(url, view, male);
        }
    }

    /**
     * Takes up to three uids. Slots with no uid are reset to the default portrait first, and uids
     * beyond the third are ignored; for example, two uids reset only portrait2 and then look up
     * both infos.
     */
    public void setPortrait(long... persons) {
        if(persons != null) {
            int personSize = persons.length;
            if (personSize == 0) {
                portrait.setImageResource(R.drawable.ww_complete_default_portrait);
                portrait1.setImageResource(R.drawable.ww_complete_default_portrait);
                portrait2.setImageResource(R.drawable.ww_complete_default_portrait);
            } else if (personSize == 1) {
                portrait1.setImageResource(R.drawable.ww_complete_default_portrait);
                portrait2.setImageResource(R.drawable.ww_complete_default_portrait);
            } else if (personSize == 2) {
                portrait2.setImageResource(R.drawable.ww_complete_default_portrait);
            }

            // A lookup that returns null stays null in the array, and the overload below skips it.
            Types.SPersonBaseInfo[] infos = new Types.SPersonBaseInfo[personSize];
            if (personSize > 0) {
                infos[0] = mPersonModel.getPersonBaseInfo(persons[0]);
            }
            if (personSize > 1) {
                infos[1] = mPersonModel.getPersonBaseInfo(persons[1]);
            }
            if (personSize > 2) {
                infos[2] = mPersonModel.getPersonBaseInfo(persons[2]);
            }

            // An empty array draws nothing, leaving the three defaults set above in place.
            setPortrait(infos);
        }
    }

    public void setPortrait(Types.SPersonBaseInfo... persons) {
        if (persons != null) {
            int index = 0;
            // index advances only on non-null entries, so a missing person shifts later ones
            // forward: [null, B, C] draws B in portrait and C in portrait1, while portrait2 keeps
            // its previous image.
            for (Types.SPersonBaseInfo person : persons) {
                if (person != null) {
                    if (index == 0) {
                        setPortrait(person, portrait);
                    } else if (index == 1) {
                        setPortrait(person, portrait1);
                    } else if (index == 2) {
                        setPortrait(person, portrait2);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Fills slots from URLs in the same way, skipping null entries; only the first three non-null
     * URLs are drawn.
     */
    public void setPortrait(List<String> urls) {
        if (urls != null) {
            int index = 0;
            for (String url : urls) {
                if (url != null) {
                    if (index == 0) {
                        setPortrait(null, url, portrait);
                    } else if (index == 1) {
                        setPortrait(null, url, portrait1);
                    } else if (index == 2) {
                        setPortrait(null, url, portrait2);
                    }
                    index++;
                }
            }
        }
    }

    /**
     * Delegates only to verticalRepeat. Nothing happens when repeatText is null or empty, and text
     * is used only when isRepeat is false.
     */
    public void setMarqueeRepeatLimit(boolean isRepeat, CharSequence text, CharSequence repeatText) {
        if (repeatText != null && !repeatText.equals("")) {
            verticalRepeat(isRepeat, text, repeatText);
        }
    }

    /**
     * 水平跑马灯
     */
    private void horizontalRepeat(boolean isRepeat, CharSequence text, CharSequence repeatText) {
        // When repeating, the description narrows to 120dp and is selected; otherwise it returns
        // to 180dp and is deselected. The width changes only when layout params exist.
        ViewGroup.LayoutParams layoutParams = mSingleGameDes.getLayoutParams();
        if (isRepeat) {
            if (layoutParams != null) {
                layoutParams.width = DimensionUtil.dipToPx(120F);
                mSingleGameDes.setLayoutParams(layoutParams);
            }
            mSingleGameDes.setSelected(true);
            mSingleGameDes.setText(repeatText);
        } else {
            if (layoutParams != null) {
                layoutParams.width = DimensionUtil.dipToPx(180F);
                mSingleGameDes.setLayoutParams(layoutParams);
            }
            mSingleGameDes.setSelected(false);
            mSingleGameDes.setText(text);
        }
    }

    /**
     * 竖直跑马灯
     */
    private void verticalRepeat(boolean isRepeat, CharSequence text, CharSequence repeatText) {
        // The parity of scrollCount picks child 0 or 1, and mSingleGameDes is re-pointed at that
        // child's text view, so after the first call the field no longer refers to the view bound
        // at construction.
        int processKey = scrollCount % 2;
        mSingleGameDes = (TextView)viewSwitcher.getChildAt(processKey).findViewById(R.id.single_game_my_descript);
        // When repeating, showing the child that just got its text runs the switcher animations;
        // otherwise the text is written into that child without changing which child is shown.
        if(isRepeat) {
            mSingleGameDes.setText(repeatText);
            viewSwitcher.setDisplayedChild(processKey);
        } else {
            mSingleGameDes.setText(text);
        }
    }

    public void setMarqueeRepeatLimit(boolean isRepeat, SingleGameData data) {
        // A missing map leaves the previous text and avatar in place.
        if (data == null || data.repeatTextMap == null) {
            return;
        }
        // Keys are copied to an array so one can be picked by index. With several keys the pick is
        // random, a single key is always used, and an empty map leaves nums null so nothing
        // changes.
        Set<String> keySet = data.repeatTextMap.keySet();
        String[] keys = new String[keySet.size()];
        keySet.toArray(keys);
        //随机选一条
        int keysSize = keys.length;
        int[] nums = null;
        if (keysSize > 1) {
            nums = new int[] {rand.nextInt(keysSize)};
        } else if (keysSize == 1) {
            nums = new int[]{0};
        }

        if (nums != null) {
            String key = keys[nums[0]];
            // Spaces are stripped from the chosen line, and the result is stored back on
            // data.defaultText, replacing whatever it held.
            data.defaultText = data.repeatTextMap.get(key).replace(" ", "");
            // The same string is passed as both text and repeatText, so the line shown is the same
            // whether or not the switcher flips.
            setMarqueeRepeatLimit(isRepeat, data.defaultText, data.defaultText);
            try {
                // The key, with its first "#" removed, must parse as a uid. If parsing or the
                // avatar update throws, the trace is printed and the text already set is kept;
                // when the parse fails, switchUid stays unchanged.
                switchUid = Long.parseLong(key.replaceFirst("#", ""));
                setGameAvatar(switchUid);
            }catch (Exception e) {
                e.printStackTrace();
            }
            // scrollCount rises only after text and avatar have both been written with the old
            // parity, so they land in the same child and the next flip targets the other one.
            if(isRepeat) {
                scrollCount++;
            }
        }
    }

    private void setGameAvatar(long uid) {
        // Uses the same parity as verticalRepeat, so the avatar goes into the child that just
        // received the text.
        int processKey = scrollCount % 2;
        mSingleGameAvatar = (CircledAvatarImageView)viewSwitcher.getChildAt(processKey).findViewById(R.id.single_game_my_avatar);
        Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(uid);
        // Unknown info is only logged; the avatar is drawn later, when the notification handler
        // sees this uid.
        if (info == null) {
            LogFacade.debug(TAG, "info:" + info);
        } else {
            setPortrait(info, mSingleGameAvatar);
        }
    }


    /**
     * Called from every constructor: it reloads the stored show time, then recomputes the shared
     * greeting text.
     */
    private static void initSayHi() {
        updateShowTime();
        LogFacade.debug(TAG, "read config finish, "+"ShowSayhiUITime="+mShowSayhiUITime);
        updateUISayHi();
    }

    private static void updateShowTime() {
        mShowSayhiUITime = CommonModel.getCurrentUserStorage().getLong(KEY_SQUARE_ITEM_SAYHI_SHOWDATE, mShowSayhiUITime);
    }

    private static void resetSayHi() {
    }

    /**
     * Public and static, so the shared greeting can be refreshed without a holder; it reloads the
     * show time first so the date check uses the stored value.
     */
    public static void updateUISayHi() {
        updateShowTime();
        currentCount = VLModelManager.getModel(MsgModel.class).getSquareSayhiMsgCount();
        long lastDateFromGreetSession = VLModelManager.getModel(MsgModel.class).getLastDateFromGreetSession();
        LogFacade.debug(TAG, "call updateUISayHi() sayhicount=" + currentCount
                + " lastdate=" + TimeUtil.milliseconds2DateString(lastDateFromGreetSession)
                + " showsayhidate=" + TimeUtil.milliseconds2DateString(mShowSayhiUITime));

        // Counts greetings since oldCount. Example: 130 now against 0 before, with the latest
        // greeting newer than the show time, gives 130 > 99 and a text containing "130+"; a count
        // of 42 gives "42".
        int newCount = currentCount - oldCount;
        if(lastDateFromGreetSession > mShowSayhiUITime && newCount > 0) {
            if (newCount > 99) {
                mSayHiNum = String.format("有%s条打招呼消息", newCount + "+");
            } else {
                mSayHiNum = String.format("有%s条打招呼消息", "" + newCount);
            }
        } else {
            mSayHiNum = "打个招呼马上聊";
            // When the count has dropped, for example 5 now against 8 before, oldCount moves down
            // by 3 to 5, so later counts are measured from the lower total.
            if (newCount < 0) {
                oldCount += newCount;
                LogFacade.debug(TAG, "被清理 N:"+ newCount + " oldCount:" + oldCount);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo userBaseInfo) {
        // A match on switchUid redraws the game avatar into the child for the current parity.
        // Otherwise, on a square row, all three portraits are redrawn from squareFriendAvatarsUid,
        // whichever user was fetched.
        if (userBaseInfo.uid == switchUid) {
            setGameAvatar(switchUid);
        } else if (squareFriendAvatarsUid != null) {
            for (long uid : squareFriendAvatarsUid) {
                if (uid == userBaseInfo.uid) {
                    break;
                }
            }
            setPortrait(squareFriendAvatarsUid);
        }
    }
}

/*
 * Side drawer for the current user: a header with portrait, nickname with a sex icon and id, above
 * a list of five fixed rows built by ItemFactory. Each row holds its own click action, so a tap on
 * a row opens its screen without going through the view. init inflates the layout, binds the views
 * and rows, asks for the coin balance and registers with NotificationCenter. The person-info,
 * base-info and coin callbacks then refresh the header and the tip on the recharge row. The
 * observer is removed in onDetachedFromWindow.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.clientservices.MachineServicesActivity;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.WerewolfMainActivity;
import com.yy.mobile.main.personalcenter.SettingsActivity;
import com.yy.mobile.main.personalcenter.SmallRoomsActivity;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.StatisticCoreHolder;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfDrawerView extends RelativeLayout implements PersonCallBack.OnPersonInfoListener,
                                                                  PersonCallBack.OnUpdatePersonInfoListener,
                                                                  PersonCallBack.sendGetPhotoCheckAndMatchingDelayConfigCallBack,
                                                                  IWWGiftCallback.ICoinCallback,
                                                                  NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private final static String TAG = "WerewolfDrawerView";

    private ImageView backgroundView;
    private PersonCircleImageView headerImageView;
    private TextView nameTextView;
    private TextView idTextView;
    private RecyclerView itemListView;

    /**
     * Field initializers run before the constructor bodies, so personModel is ready when init uses
     * it.
     */
    private PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);

    private ItemAdapter adapter;
    /**
     * Holds the same ItemData objects the adapter binds, so changing a tipText here shows after
     * notifyDataSetChanged.
     */
    private List<ItemData> itemDataList = null;

    /**
     * Index of the "充值" row in ItemFactory's order (狼人杀, 语音交友, 充值, 设置, 提问与建议); it must change if
     * that order changes.
     */
    private int rechargeItemIndex = 2;

    public WerewolfDrawerView(Context context) {
        super(context);
        init(context);
    }

    public WerewolfDrawerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WerewolfDrawerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initViews runs first because updateViewBaseInfo and setId write into its views; the balance
     * query and observer registration follow, and cached profile data fills the header at once.
     */
    public void init(final Context context) {
        View.inflate(context, R.layout.ww_layout_werewolf_drawer, this);
        initViews();


        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        NotificationCenter.INSTANCE.addObserver(this);
        Types.SPersonBaseInfo player = personModel.getPersonBaseInfo(SdkWrapper.instance().getMyUid());
        if (player != null) {
            updateViewBaseInfo(player);
        }
        // The id text is set only for a positive id; otherwise the layout's default text stays.
        if (personModel.getMyYYId() > 0) {
            setId(personModel.getMyYYId());
        }
    }

    @Override
    public void onCoinQueried() {
        // Balances above 10000 are shown in whole units of ten thousand, truncated: 25300 gives
        // "余额：2W", while exactly 10000 stays "余额：10000".
        long diamond = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
        // The size check keeps a short or missing list from causing an index error.
        if (itemDataList != null && itemDataList.size() > rechargeItemIndex) {
            String tip = "";
            if (diamond > 10000) {
                 tip = "余额：" + (diamond/10000) + "W";
            } else {
                 tip = "余额：" + diamond;
            }
            itemDataList.get(rechargeItemIndex).tipText = tip;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops callbacks from reaching a detached view; clearing the bitmap drops the reference
        // to the background image.
        NotificationCenter.INSTANCE.removeObserver(this);
        backgroundView.setImageBitmap(null);
    }

    /** Old main screen (main/MainActivity): told of the option picked (R.id.opt_xh, opt_werewolf, opt_im, opt_setting). */
    public interface OnDrawerItemClickListener {
        void onDrawerItemClick(int id);
    }

    private OnDrawerItemClickListener onDrawerItemClickListener;

    /** Kept for the old main screen; this drawer's rows carry their own click actions. */
    public void setOnDrawerItemClickListener(OnDrawerItemClickListener listener) {
        onDrawerItemClickListener = listener;
    }

    /** The screen is back: asks for the balance again (onCoinQueried fills the recharge row's tip). */
    public void onResume() {
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
    }

    /** The selected tab changed: the rows are drawn again. */
    public void updateUISelectStatus() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The unread count changed: this drawer has no messages row, so nothing shows it. */
    public void updateMsgUnReadView() {
    }

    private void initViews() {
        backgroundView = (ImageView) findViewById(R.id.iv_bg);

        headerImageView = (PersonCircleImageView) findViewById(R.id.iv_header);
        // The portrait and the name/id area both open the user's own profile and report the same
        // "header_click" event.
        headerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                PKStaticsHelper.reportDrawerClickEvent("header_click");
            }
        });
        findViewById(R.id.name_id_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(getContext(), NativeMapModel.myUid());
                PKStaticsHelper.reportDrawerClickEvent("header_click");
            }
        });
        nameTextView = (TextView) findViewById(R.id.tv_name);
        idTextView = (TextView) findViewById(R.id.tv_id);
        itemListView = (RecyclerView) findViewById(R.id.cv_list);
        adapter = new ItemAdapter();
        itemListView.setAdapter(adapter);
        itemListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Draws a 1-pixel #e5e5e5 line along the bottom of each visible row, starting 42dp in from
        // the left edge and ending at the row's right edge.
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#e5e5e5"));
        final int dividerPadding = DimensionUtil.dipToPx(42);
        itemListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(dividerPadding, child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
                }
            }
        });
        // The adapter copies the list's references into its own list, so the ItemData objects are
        // shared with itemDataList.
        itemDataList = ItemFactory.genItemData();
        adapter.setDataList(itemDataList);

        // A drawer background URL from HomeModel is used when present; an empty one falls back to
        // the bundled drawable.
        String urlBg = HomeModel.instance.getDrawerBackground();
        if(FP.empty(urlBg)) {
            backgroundView.setImageResource(R.drawable.ww_bg_drawer);
        } else {
            Image.load(urlBg, backgroundView);
        }

        // Fills the recharge tip from whatever balance the gift model holds now, before the query
        // sent in init answers.
        onCoinQueried();
    }

    private void updateViewBaseInfo(Types.SPersonBaseInfo info) {
        // Base-info notifications can be about any user, so only the signed-in user's info changes
        // the header.
        if (info == null || info.uid != NativeMapModel.myUid()) {
            return;
        }
        Drawable drawable;
        // Only EMale gets the boy icon; every other sex value gets the girl icon.
        if (info.sex == Types.TSex.EMale) {
            drawable = getResources().getDrawable(R.drawable.ww_icon_boy);
        }
        else {
            drawable = getResources().getDrawable(R.drawable.ww_icon_girl);
        }
        nameTextView.setText(info.nickname);
        int drawablePadding = DimensionUtil.dipToPx(15);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a 15dp
        // square.
        drawable.setBounds(0, 0, drawablePadding, drawablePadding);
        nameTextView.setCompoundDrawables(null, null, drawable, null);
        Image.loadPortrait(info.portrait, headerImageView);
    }

    /**
     * Has no body, so the calls from onGetPhotoCheckStatus, onPersonInfo and onUpdatePersonInfo do
     * nothing.
     */
    public void updateGameMatchSpeedupStatus() {

    }

    public void setId(long id) {
        if (idTextView != null) {
            // Formats the id into the ww_personal_center_id_format string resource.
            idTextView.setText(getResources().getString(R.string.ww_personal_center_id_format, id));
        }
    }

    @Override
    public void onGetPhotoCheckStatus() {
        updateGameMatchSpeedupStatus();
    }

    @Override
    public void onPersonInfo(Types.TResponseCode code, Types.SPersonInfo personInfo) {
        // Only a successful response for the signed-in user updates the header; personInfo is read
        // only after the code check passes.
        if (code == Types.TResponseCode.kRespOK &&
                personInfo.uid == NativeMapModel.myUid()) {
            updateGameMatchSpeedupStatus();
            updateViewBaseInfo(personInfo.baseInfo);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        // Ignores the response code and reloads the user's cached base info instead.
        Types.SPersonBaseInfo player = personModel.getPersonBaseInfo(SdkWrapper.instance().getMyUid());
        if (player != null) {
            updateViewBaseInfo(player);
        }
        updateGameMatchSpeedupStatus();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        updateViewBaseInfo(personBaseInfo);
    }

    private static class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<ItemData> dataList = new ArrayList<>();

        /**
         * Copies the given rows into the adapter's own list; null leaves the list empty.
         */
        public void setDataList(List<ItemData> dataList) {
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_drawer, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The holder keeps its row so its click listener runs that row's action.
            holder.itemData = dataList.get(position);
            holder.labelImageView.setImageResource(holder.itemData.drawableId);
            holder.labelTextView.setText(holder.itemData.labelName);
            // An empty tip is made INVISIBLE and keeps its space, while the red dot and tip image
            // use GONE and take none.
            if (TextUtils.isEmpty(holder.itemData.tipText)) {
                holder.tipTextView.setVisibility(INVISIBLE);
            } else {
                holder.tipTextView.setText(holder.itemData.tipText);
                holder.tipTextView.setVisibility(VISIBLE);
            }
            holder.redDotView.setVisibility(holder.itemData.hasRedDot ? VISIBLE : GONE);
            // A tipResId of 0 means no tip image; the recharge row is the only one built with one.
            if(holder.itemData.tipResId > 0) {
                holder.tipImageView.setImageResource(holder.itemData.tipResId);
                holder.tipImageView.setVisibility(VISIBLE);
            } else {
                holder.tipImageView.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    private interface ItemClickAction {
        public void onItemClick(Context context);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemData itemData;
        ImageView labelImageView;
        TextView labelTextView;
        TextView tipTextView;
        ImageView redDotView;
        private ImageView tipImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            labelImageView = (ImageView) itemView.findViewById(R.id.iv_label);
            labelTextView = (TextView) itemView.findViewById(R.id.tv_label);
            tipTextView = (TextView) itemView.findViewById(R.id.tv_tip);
            redDotView = (ImageView) itemView.findViewById(R.id.iv_red_dot);
            tipImageView = (ImageView) itemView.findViewById(R.id.iv_tip);
            // One listener per holder reads itemData at click time, so a recycled holder runs the
            // action of the row bound to it last.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemData != null) {
                        itemData.onItemClick(v.getContext());
                    }
                }
            });

        }
    }

    private static class ItemData {

        private ItemClickAction clickAction;
        private String labelName;
        private String tipText;
        private int tipResId;
        private boolean hasRedDot;
        private int drawableId;

        public ItemData(String label, String tip, int tipResId, boolean hasRedDot, int drawableId, ItemClickAction action) {
            this.clickAction = action;
            this.labelName = label;
            this.tipText = tip;
            this.tipResId = tipResId;
            this.hasRedDot = hasRedDot;
            this.drawableId = drawableId;
        }

        public void onItemClick(Context context) {
            // A row built without an action ignores taps.
            if (clickAction != null) {
                clickAction.onItemClick(context);
            }
        }
    }

    private static class ItemFactory {
        /**
         * Builds the rows in a fixed order; rechargeItemIndex depends on the third position.
         */
        public static List<ItemData> genItemData() {
            List<ItemData> list = new ArrayList<>();
            ItemData killWerewolfData = new ItemData("狼人杀", "", 0, false, R.drawable.ww_icon_drawer_werewolf, new ItemClickAction() {
                @Override
                public void onItemClick(Context context) {
                    WerewolfMainActivity.navigateFrom(context);
                    PKStaticsHelper.reportDrawerClickEvent("langren_kill");
                }
            });
            list.add(killWerewolfData);
            ItemData smallRoomData = new ItemData("语音交友", "", 0, false, R.drawable.ww_icon_make_friends, new ItemClickAction() {
                @Override
                public void onItemClick(Context context) {
                    // Opens small rooms from the current activity rather than the given context,
                    // and does nothing when there is none.
                    VLActivity activity = VLApplication.instance().getCurrentActivity();
                    if (activity != null) {
                        SmallRoomsActivity.navigateFrom(activity);
                    }
                }
            });
            list.add(smallRoomData);
            // The recharge tip starts empty; onCoinQueried fills it with the balance.
            ItemData giftData = new ItemData("充值",
                    "",
                    R.drawable.ww_gift_diamond_small,
                    false,
                    R.drawable.ww_icon_drawer_recharge,
                    new ItemClickAction() {
                        @Override
                        public void onItemClick(Context context) {
                            WerewolfRechargeActivity.navigateFrom(context);
                            PKStaticsHelper.reportDrawerClickEvent("pay");

                        }
                    });
            list.add(giftData);
            ItemData accountData = new ItemData("设置", "", 0, false, R.drawable.ww_icon_drawer_settings, new ItemClickAction() {
                @Override
                public void onItemClick(Context context) {
                    SettingsActivity.navigateFrom(context);
                    PKStaticsHelper.reportDrawerClickEvent("setting");
                    LogFacade.debug("DrawerSetting", "setting is click");
                }
            });
            list.add(accountData);
            ItemData feedbackData = new ItemData("提问与建议", "", 0, false, R.drawable.ww_icon_drawer_feed_back, new ItemClickAction() {
                @Override
                public void onItemClick(Context context) {
                    MachineServicesActivity.navigateFrom(context);
                    StatisticCoreHolder.getStatisticCore().meTabClickFeedback();
                    WereWolfStatistics.reportAccountClickEvent("suggest");
                    PKStaticsHelper.reportDrawerClickEvent("ask");
                }
            });
            list.add(feedbackData);

            return list;
        }
    }
}

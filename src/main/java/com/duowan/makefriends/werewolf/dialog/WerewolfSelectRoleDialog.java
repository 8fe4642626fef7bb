/*
 * Shows a full-screen dialog that offers two role cards to snatch, with a five-second countdown
 * that closes it on its own. showDialog calls setData, which turns the server message into
 * SelectInfo entries, and then shows the dialog on the current activity. On the first layout pass,
 * initData fills the left and right ViewHolders (indexes 0 and 1, matching selectInfos) and the
 * fade and scale animations start. A click on a card records selectIndex and mySelectRole and
 * requests an encrypted account token. onEncryptAccountToken then sends the snatch request, and
 * onSnatchCardResult either moves the chosen card into the result slot or shows the failure text.
 * Callbacks arrive only while the dialog is registered with NotificationCenter, from onCreateView
 * until dismiss or onDestroyView.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * Listens for clicks on both select buttons and the close button, and listens for layout so that
 * bitmaps are decoded only once views have real sizes.
 */
public class WerewolfSelectRoleDialog extends SafeDialogFragment implements View.OnClickListener ,
        ViewTreeObserver.OnGlobalLayoutListener, IWWCallback.ISnatchCard,
        IWWGiftCallback.ICoinCallback, IWWGiftCallback.IEncryptAccountCallback {
    private static final String TAG = "WerewolfSelectRole";

    /**
     * Bound to the main looper, so the countdown and click-throttle runnables run on the UI thread
     * where they touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second. It is kept in a field so dismiss can remove the pending post.
     */
    private Runnable mDismissRunnable;

    /**
     * Entry i drives viewHolders.get(i), and click index i. After setData it always holds at least
     * two entries, using placeholders when the message is unusable.
     */
    private List<SelectInfo> selectInfos;

    private TextView mTimeView;
    private ImageView mBGView;
    private View mBGColorView;
    private View mTitleView;

    private View mSelectRoleContent;
    private ImageView mSelectRoleView;
    private TextView mSuccessTextView;
    private View mFailTextView;

    /**
     * Whole seconds left before the dialog closes itself.
     */
    private int mRemainTime;
    private AnimatorSet mBGAnimSet;
    private AnimatorSet contentAnimSet;
    private AnimatorSet selectAnimSet;

    /**
     * Holds exactly two holders, left first, then right, in the order findViews adds them.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>(2);

    /**
     * Role of the card whose snatch was requested. It stays -1 until a click is accepted, and
     * onSnatchCardResult reads it.
     */
    private int mySelectRole = -1;
    /**
     * True if any card came with cardMode 3. It switches the whole dialog to free mode and changes
     * what reportCard sends.
     */
    private boolean isCommonCard;

    /**
     * Cleared when a click is accepted and restored by mClickRunnable two seconds later.
     */
    private boolean isClickable = true;
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            isClickable = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tapping outside does not close the dialog. Only the close button, the countdown or a
        // failed bitmap load closes it.
        getDialog().setCanceledOnTouchOutside(false);
        // Registered here and removed in dismiss and onDestroyView; the snatch and coin callbacks
        // arrive through this observer.
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_dialog_werewolf_select_role, container);
        findViews(view);
        // The countdown starts when the view is created, before layout and before the animations.
        updateTimeView();
        // Views have no size until they are laid out. getRoleBitmap and loadImage decode at the
        // view's size, and selectAnim reads window positions, so data setup waits for this
        // callback.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    /**
     * The left holder must be added before the right one, because holder indexes must match
     * selectInfos indexes and the indexes passed to selectRole.
     */
    private void findViews(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.selectBtn = (PercentRelativeLayout) view.findViewById(R.id.iv_left_select);
        viewHolder.cardCountView = (TextView) view.findViewById(R.id.tv_my_role_card_count_left);
        viewHolder.roleView = (ImageView) view.findViewById(R.id.iv_first_role);
        viewHolder.layout = view.findViewById(R.id.rl_left_select);
        viewHolder.mSelectBtnTextView = (TextView) view.findViewById(R.id.iv_left_select_text_btn);
        viewHolder.mCoinIconView = (ImageView) view.findViewById(R.id.iv_left_coin_icon);
        viewHolder.mSaleCoinView = (TextView) view.findViewById(R.id.iv_left_select_coin);
        viewHolder.mOriginalCoinView = (TextView) view.findViewById(R.id.iv_left_select_original_coin);
        viewHolder.mSaleMsgView = (TextView) view.findViewById(R.id.ww_left_sale_lab);

        viewHolder.selectBtn.setOnClickListener(this);
        viewHolders.add(viewHolder);

        viewHolder = new ViewHolder();
        viewHolder.selectBtn = (PercentRelativeLayout) view.findViewById(R.id.iv_right_select);
        viewHolder.cardCountView = (TextView) view.findViewById(R.id.tv_my_role_card_count_right);
        viewHolder.roleView = (ImageView) view.findViewById(R.id.iv_right_role);
        viewHolder.layout = view.findViewById(R.id.rl_right_select);
        viewHolder.mSelectBtnTextView = (TextView) view.findViewById(R.id.iv_right_select_text_btn);
        viewHolder.mCoinIconView = (ImageView) view.findViewById(R.id.iv_right_coin_icon);
        viewHolder.mSaleCoinView = (TextView) view.findViewById(R.id.iv_right_select_coin);
        viewHolder.mOriginalCoinView = (TextView) view.findViewById(R.id.iv_right_select_original_coin);
        viewHolder.mSaleMsgView = (TextView) view.findViewById(R.id.ww_right_sale_lab);

        viewHolder.selectBtn.setOnClickListener(this);
        viewHolders.add(viewHolder);

        mSelectRoleContent = view.findViewById(R.id.rl_select_role_content);
        mSelectRoleView = (ImageView) view.findViewById(R.id.iv_result_role);
        mSuccessTextView = (TextView) view.findViewById(R.id.tv_result_text);
        mFailTextView = view.findViewById(R.id.tv_result_fail);
        mTimeView = (TextView) view.findViewById(R.id.tv_select_time);
        mBGView = (ImageView) view.findViewById(R.id.ww_werewolf_select_role_bg_view);
        mBGColorView = view.findViewById(R.id.ww_werewolf_select_role_bg_color_view);
        mTitleView = view.findViewById(R.id.tv_select_title);

        view.findViewById(R.id.iv_dialog_close).setOnClickListener(this);
    }

    /**
     * onGlobalLayout fires on every layout pass and the listener is never removed, so this flag
     * limits setup and animations to the first pass.
     */
    private boolean hasLayout = false;
    @Override
    public void onGlobalLayout() {
        if (!hasLayout) {
            hasLayout = true;
            initData();
            // An animation failure is only logged. The dialog stays open with its data already
            // set.
            try {
                playBGAnim();
                playContentAnim();
            } catch (Exception e) {
                LogUtil.error(this, "play anim fail:%s", e.toString());
            }
        }
    }

    /**
     * Decodes the background sampled to the view's size. If decoding returns null, the view keeps
     * whatever drawable it already had.
     */
    private void loadImage() {
        if (mBGView != null) {
            Bitmap bitmap = YYImageUtils.decodeSampledBitmapFromResource(R.drawable.ww_werewolf_select_role_bg, mBGView.getWidth(), mBGView.getHeight());
            if (bitmap != null) {
                mBGView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Also runs again from onCoinQueried, which re-applies the same values to the views. Any role
     * image that fails to decode closes the dialog at once.
     */
    private void initData() {
        // Nothing to offer, so close before touching any holder.
        if (FP.empty(selectInfos)) {
            dismiss();
            return;
        }
        loadImage();
        // Free mode sets only the role images and the free labels. Counts and price buttons are
        // skipped.
        if (isCommonCard) {
            freeSelect();
            // The loop bound is the two holders, so selectInfos must have at least two entries.
            // setData guarantees this, and any entries past the second are never shown.
            for (int i = 0; i < viewHolders.size(); i++) {
                ImageView roleView = viewHolders.get(i).roleView;
                int role = selectInfos.get(i).role;
                Bitmap bitmap = getRoleBitmap(roleView, role);
                if(bitmap == null) {
                    LogUtil.error(this, "[initData-CommonCard] null bitmap for role: %d", role);
                    dismiss();
                    return;
                } else {
                    roleView.setImageBitmap(bitmap);
                }
            }
            return;
        }
        for (int i = 0; i < viewHolders.size(); i++) {
            // Cards the user owns get the count string and the normal background. A count of zero
            // or less gets the "none" string and the _non background.
            if (selectInfos.get(i).myCardCount > 0) {
                viewHolders.get(i).cardCountView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count, selectInfos.get(i).myCardCount)));
                viewHolders.get(i).cardCountView.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count);

            } else {
                viewHolders.get(i).cardCountView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count_none, selectInfos.get(i).myCardCount)));
                viewHolders.get(i).cardCountView.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count_non);
            }

            ImageView roleView = viewHolders.get(i).roleView;
            int role = selectInfos.get(i).role;
            Bitmap bitmap = getRoleBitmap(roleView, role);
            if (bitmap == null) {
                LogUtil.error(this, "[initData] null bitmap for role: %d", role);
                dismiss();
                return;
            } else {
                roleView.setImageBitmap(bitmap);
            }
            initSelectBtn(viewHolders.get(i), selectInfos.get(i));
        }
    }

    /**
     * The count starts at 5 and drops by one each second. The view shows 5, 4, 3, 2, 1, and on the
     * fifth tick it reaches 0 and the dialog closes, about five seconds after creation. TimeUtil
     * takes milliseconds, hence the *1000.
     */
    private void updateTimeView() {
        mRemainTime = 5;
        mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                mRemainTime --;
                mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
                if (mRemainTime <= 0) {
                    dismiss();
                } else {
                    // The chain ends either at zero or when dismiss removes the pending post.
                    handler.postDelayed(mDismissRunnable, 1000L);
                }
            }
        };
        handler.postDelayed(mDismissRunnable, 1000L);
    }

    /**
     * Marks the card for the given role as taken: its image is redrawn through Image.grayBitmap
     * and its count gets the _non background. The count text always uses the normal count string,
     * even for zero.
     */
    private void disableSelect(int role) {
        int index = getIndex(role);
        ImageView roleView = viewHolders.get(index).roleView;
        PercentRelativeLayout selectBtn = viewHolders.get(index).selectBtn;

        TextView cardCountView = viewHolders.get(index).cardCountView;
        int count = selectInfos.get(index).myCardCount;

        Bitmap bitmap = getRoleBitmap(roleView, role);
        if (bitmap == null) {
            LogUtil.error(this, "[disableSelect] can not get role bitmap, maybe oom");
            dismiss();
            return;
        }
        roleView.setImageBitmap(Image.grayBitmap(bitmap, 0f));
        cardCountView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_select_role_card_count, count)));
        cardCountView.setBackgroundResource(R.drawable.ww_bg_werewolf_select_role_count_non);
    }

    /**
     * In free mode both buttons read "免费抢" and the card counts are hidden.
     */
    private void freeSelect() {
        for (ViewHolder viewHolder : viewHolders) {
            viewHolder.cardCountView.setVisibility(View.GONE);
            viewHolder.mSelectBtnTextView.setText("免费抢");
        }
    }

    /**
     * actionType 1 shows a coin price, 2 the card label, 3 the free label. Any other value leaves
     * the button as the layout defined it.
     */
    private void initSelectBtn(ViewHolder viewHolder, SelectInfo info) {
        switch (info.actionType) {
            case 1: // buy with coins
                // A sale shows the discounted price, the struck-through original and the sale
                // message, and hides the plain text label.
                if (info.isOnSale) {
                    viewHolder.mSelectBtnTextView.setVisibility(View.GONE);
                    viewHolder.mCoinIconView.setVisibility(View.VISIBLE);
                    viewHolder.mSaleCoinView.setVisibility(View.VISIBLE);
                    viewHolder.mOriginalCoinView.setVisibility(View.VISIBLE);
                    // 显示打折信息
                    viewHolder.mSaleMsgView.setVisibility(View.VISIBLE);
                    viewHolder.mSaleMsgView.setText(info.saleMsg);
                    viewHolder.mSaleCoinView.setText(String.valueOf(info.saleCoin));
                    // setFlags replaces every paint flag with just strike-through and anti-alias.
                    viewHolder.mOriginalCoinView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);//加横线
                    viewHolder.mOriginalCoinView.setText(String.valueOf(info.originalCoin));
                } else {
                    viewHolder.mCoinIconView.setVisibility(View.VISIBLE);
                    viewHolder.mSelectBtnTextView.setVisibility(View.VISIBLE);
                    viewHolder.mSelectBtnTextView.setText(String.valueOf(info.originalCoin));
                }
                break;
            case 2: // use a role card
                viewHolder.mSelectBtnTextView.setVisibility(View.VISIBLE);
                viewHolder.mSelectBtnTextView.setText("用卡抢");
                break;
            case 3: // free
                viewHolder.mSelectBtnTextView.setText("免费抢");
                break;
        }
    }

    /**
     * Hides both card areas before the result or the failure text is shown.
     */
    private void hideContent() {
        for (ViewHolder viewHolder : viewHolders) {
            viewHolder.layout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports success for the entry picked by the click, then loads the result image, sets the
     * text and starts the move animation.
     */
    private void selectRoleSuccess(int role) {
        if (selectInfos != null && selectInfos.size() > 0 && selectIndex < selectInfos.size()) {
            reportCard(selectInfos.get(selectIndex), "success");
        }
        setSelectCard(role);
        setSuccessText(role);
        selectAnim(role);
    }

    private void selectRoleFail() {
        hideContent();
        mFailTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The result view starts offset by the gap between the two centres, so it first appears over
     * the chosen card and slides home. For example, a card centred at (200,900) and a result slot
     * at (540,600) give a start of translationX -340 and translationY 300, both easing to 0 while
     * the scale grows from 0.86 to 1 over one second.
     */
    private void selectAnim(int role) {
        int index = getIndex(role);
        int[] fromCenter = ViewUtils.getCenterOfViewLocationInWindow(viewHolders.get(index).roleView);
        int[] toCenter = ViewUtils.getCenterOfViewLocationInWindow(mSelectRoleView);
        selectAnimSet = new AnimatorSet();
        float oriFromX = 0.86f;
        float oriFromY = 0.86f;
        selectAnimSet.playTogether(
                ObjectAnimator.ofFloat(mSelectRoleView, "translationY",
                    fromCenter[1] - toCenter[1], 0),
                ObjectAnimator.ofFloat(mSelectRoleView, "translationX",
                        fromCenter[0] - toCenter[0], 0),
                ObjectAnimator.ofFloat(mSelectRoleView, "scaleY", oriFromY, 1),
                ObjectAnimator.ofFloat(mSelectRoleView, "scaleX", oriFromX, 1)
                );
        // The card choices are hidden and the result view is shown when the move begins. The
        // success text is shown only once it ends.
        selectAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hideContent();
                mSelectRoleView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSuccessTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        selectAnimSet.setDuration(1000);
        selectAnimSet.start();
    }

    /**
     * Unlike initData, a failed decode here is only logged, and the result view keeps its previous
     * image.
     */
    private void setSelectCard(int role) {
        Bitmap bitmap = getRoleBitmap(mSelectRoleView, role);
        if (bitmap == null) {
            LogUtil.error(this, "[setSelectCard] null bitmap for role: %d", role);
        } else {
            mSelectRoleView.setImageBitmap(bitmap);
        }
    }

    /**
     * Only the first card's role is compared, and every other role maps to 1. With cards of roles
     * 1 and 3, role 3 and also role 5 both give index 1.
     */
    private int getIndex(int role) {
        return  role == selectInfos.get(0).role ? 0: 1;
    }

    private void setSuccessText(int role) {
        // Role 1 is shown in one font colour and every other role in another.
        String content =  role == 1 ? "发牌后身份必为<font color='#f44336'><b>%s</b></font>" : "发牌后身份必为<font color='#2f95f3'><b>%s</b></font>";
        mSuccessTextView.setText(Html.fromHtml(String.format(content, getRoleName(role))));
    }

    private String getRoleName(int role) {
        return WerewolfUtils.getRoleRes(role).fullName;
    }

    /**
     * Must run before the dialog is shown. A null message or fewer than two cards yields two
     * default entries with role 0. getRoleDrawableId has no drawable for role 0, so initData later
     * closes the dialog.
     */
    public void setData(Types.SWerewolfSnatchRole info) {
        selectInfos = new ArrayList<>();
        if (info == null || info.roleCardsAlls == null || info.roleCardsAlls.size() < 2) {
            LogUtil.info(TAG, "info :" + null);
            for (int i = 0; i < 2; i++) {
                SelectInfo selectInfo = new SelectInfo();
                selectInfos.add(selectInfo);
            }
            return;
        }
        for (Types.SWerewolfSnatchCardInfo snatchCardInfo : info.roleCardsAlls) {
            SelectInfo selectInfo = new SelectInfo();
            selectInfo.role = snatchCardInfo.role;
            selectInfo.actionType = snatchCardInfo.cardMode;
            selectInfo.myCardCount = snatchCardInfo.count;
            selectInfo.item = snatchCardInfo.itemId;
            selectInfo.isOnSale = snatchCardInfo.discount;
            selectInfo.saleMsg = snatchCardInfo.discountReason;
            selectInfo.originalCoin = snatchCardInfo.price;
            selectInfo.saleCoin = snatchCardInfo.discountPrice;
            selectInfos.add(selectInfo);
            // The free flag builds up as the loop runs, so earlier "show" reports use the value
            // found so far. For cards with modes [1, 3], the first report goes out with false and
            // the second with true.
            isCommonCard = isCommonCard || snatchCardInfo.cardMode == 3;
            reportCard(selectInfo, "show");
            LogUtil.info(TAG, "snatchCardInfo :%s", JsonHelper.toJson(snatchCardInfo));
        }
    }

    /**
     * Shows nothing if there is no current activity or it is finishing.
     */
    public static void showDialog(Types.SWerewolfSnatchRole info) {
        WerewolfSelectRoleDialog dialog = new WerewolfSelectRoleDialog();
        VLActivity act = VLApplication.instance().getCurrentActivity();
        if (act == null || act.isFinishing()) {
            LogUtil.info(TAG, "activity is null or finished");
            return;
        }
        dialog.setData(info);
        dialog.show(act.getSupportFragmentManager(), "");
    }

    /**
     * Besides closing, this stops the countdown and the click throttle, unregisters the observer,
     * and cancels the result animation after removing its listeners.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(mDismissRunnable);
        handler.removeCallbacks(mClickRunnable);
        NotificationCenter.INSTANCE.removeObserver(this);
        if (selectAnimSet != null) {
            selectAnimSet.cancel();
            selectAnimSet.removeAllListeners();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here too covers a view teardown that happens without this dismiss running.
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_select) {
            selectRole(0);
        } else if (id == R.id.iv_right_select) {
            selectRole(1);
        } else if (id == R.id.iv_dialog_close) {
            dismiss();
        }
    }

    /**
     * Set only when a click is accepted and never reset, so at most one snatch request is started
     * per dialog.
     */
    private int selectIndex = -1;
    /**
     * Every click is reported, even one that is then rejected. With no network, nothing more
     * happens.
     */
    private void selectRole(int selectIndex) {
        if (selectInfos != null && selectInfos.size() > 0 && selectIndex < selectInfos.size()) {
            SelectInfo info = selectInfos.get(selectIndex);
            int role = info.role;
            reportCard(info, "click");
            if (NetworkUtils.isNetworkAvailable()) {
                // A request is already under way, so any later click stops here.
                if (this.selectIndex != -1) { // 同时点击两次
                    return;
                }
                // The price paid is the sale price when discounted. For example, on sale at 80
                // against 100, the check uses 80.
                int coinCount = info.isOnSale ? info.saleCoin : info.originalCoin;
                // Only a coin card can be refused, and only when the price exceeds both the
                // happy-diamond count and the Y count divided by ten, using integer division. A
                // price of 80 with 50 diamonds and 900 Y passes, because 900/10 is 90.
                if (info.actionType == 1
                        && coinCount > WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount() && coinCount > WerewolfModel.instance.giftModel().getWerewolfYCount() / 10) {
                    ToastUtil.show("欢乐钻不足，请充值");
                } else {
                    if (isClickable) {
                        this.selectIndex = selectIndex;
                        mySelectRole = role;
                        // The snatch itself is sent from onEncryptAccountToken once the token
                        // arrives.
                        WerewolfModel.instance.giftModel().sendGetEncryptAccount();
                        isClickable = false;
                        handler.postDelayed(mClickRunnable, 2000);
                    } else {
                        ToastUtil.show("点击太快了");
                    }
                }
            }
        } else {
            LogUtil.error(TAG, "selectRole error null");
        }
    }
    
    /**
     * Free mode reports the role as 100. The flag is false in free mode and when a card is used
     * while the user owns at least one. So actionType 2 with count 3 gives false, actionType 2
     * with count 0 gives true, and actionType 1 gives true.
     */
    private void reportCard(SelectInfo info, String event) {
        int role = info.role;
        int click_role = isCommonCard ? 100 : role;
        boolean card = !isCommonCard
                && (info.actionType != 2 ||
                info.myCardCount <= 0);
        WereWolfStatistics.reportSnatchCardEvent(card, click_role, event);
    }

    /**
     * 从资源中读取对应的图片，并生成一份适合View大小的bitmap
     */
    private Bitmap getRoleBitmap(View design, int resource) {
        // Returns null for a null view, for a role with no drawable (id 0) or when decoding fails.
        // initData and disableSelect close the dialog on null, while setSelectCard only logs it.
        int id = getRoleDrawableId(resource);
        if (design == null || id == 0) {
            LogUtil.error(this, "[getRoleBitmap] wrong params, view: %s, res: %d", design, resource);
            return null;
        }

        int w = design.getWidth();
        int h = design.getHeight();
        Bitmap bitmap = YYImageUtils.decodeSampledBitmapFromResource(id, w, h);
        if(bitmap == null) {
            LogUtil.error(this, "[getRoleBitmap] null bitmap for role: %d, maybe oom", resource);
        }
        return bitmap;
    }


    /**
     * Each view is made visible as the fade starts, so any that the layout hides appear together
     * over one second.
     */
    private void playContentAnim() {
        contentAnimSet = new AnimatorSet();
        contentAnimSet.playTogether(
                  ObjectAnimator.ofFloat(mTimeView, "alpha", 0, 1),
                  ObjectAnimator.ofFloat(mBGColorView, "alpha", 0, 1),
                 ObjectAnimator.ofFloat(mTitleView, "alpha", 0, 1),
                 ObjectAnimator.ofFloat(viewHolders.get(0).selectBtn, "alpha", 0, 1),
                 ObjectAnimator.ofFloat(viewHolders.get(1).selectBtn, "alpha", 0, 1)
        );

        contentAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for(ViewHolder viewHolder : viewHolders) {
                    viewHolder.selectBtn.setVisibility(View.VISIBLE);
                }
                mTimeView.setVisibility(View.VISIBLE);
                mBGColorView.setVisibility(View.VISIBLE);
                mTitleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        contentAnimSet.setDuration(1000);
        contentAnimSet.start();
    }

    /**
     * Shrinks the background from 1.5 times to normal size over one second, running alongside the
     * content fade.
     */
    private void playBGAnim() {
        mBGAnimSet = new AnimatorSet();
        float oriFromX = 1.5f;
        float oriFromY = 1.5f;
        mBGAnimSet.playTogether(
                ObjectAnimator.ofFloat(mBGView, "scaleY", oriFromY, 1),
                ObjectAnimator.ofFloat(mBGView, "scaleX", oriFromX, 1)
        );

        mBGAnimSet.setDuration(1000);
        mBGAnimSet.start();
    }
    
    /**
     * Roles 1 to 9 each have a card drawable. Any other value gives 0, which getRoleBitmap
     * rejects.
     */
    private static int getRoleDrawableId(int role) {
        switch (role) {
            case 1:
                return R.drawable.ww_werewolf_select_id_card_wolf;
            case 2:
                return R.drawable.ww_werewolf_select_id_card_villager;
            case 3:
                return R.drawable.ww_werewolf_select_id_card_prophet;
            case 4:
                return R.drawable.ww_werewolf_select_id_card_witch;
            case 5:
                return R.drawable.ww_werewolf_select_id_card_hunter;
            case 6:
                return R.drawable.ww_werewolf_select_id_card_guard;
            case 7:
                return R.drawable.ww_werewolf_select_id_card_boom;
            case 8:
                return R.drawable.ww_werewolf_select_id_card_avenger;
            case 9:
                return R.drawable.ww_werewolf_select_id_card_grandma;
        }

        return 0;
    }

    @Override
    public void onCardSnatchedNotify(int role) {
        LogUtil.debug(TAG, "onCardSnatchedNotify role: %d", role);
        disableSelect(role);
    }

    @Override
    public void onSnatchCardResult(boolean success) {
        LogUtil.debug(TAG, "onSnatchCardResult success:" + success);
        if (success) {
            selectRoleSuccess(mySelectRole);
        } else {
            selectRoleFail();
        }
    }

    @Override
    public void onEncryptAccountToken(String token) {
        LogUtil.info(TAG, " select role sendGetEncryptAccount,select index:%d,token:%s", selectIndex, token);
        if (selectIndex != -1) {
            WerewolfModel.instance.sendSnatchRole(selectInfos.get(selectIndex).role, token, false);
        }
    }

    @Override
    public void onCoinQueried() {
        initData();
    }

    /**
     * actionType follows initSelectBtn: 1 pays coins, 2 uses a card, 3 is free. isOnSale chooses
     * between saleCoin and originalCoin.
     */
    public static class SelectInfo {
        int role;
        private int actionType;
        int myCardCount;
        int item;
        int originalCoin;
        int saleCoin;
        boolean isOnSale;
        String saleMsg;
    }

    /**
     * The views for one side of the dialog. The left holder is at index 0 and the right at index
     * 1.
     */
    static class ViewHolder {
        PercentRelativeLayout selectBtn;
        TextView cardCountView;
        ImageView roleView;
        View layout;
        TextView mSelectBtnTextView;
        ImageView mCoinIconView;
        TextView mSaleCoinView;
        TextView mOriginalCoinView;
        TextView mSaleMsgView;
    }
}

/*
 * Shows one red-packet card in the sign-in dialog and runs its steal and play-game actions. The
 * constructor inflates the layout, wires the two click listeners and prepares two animators;
 * bindData then chooses which child views are visible from the ready and stolen flags of the bound
 * CardDataItem. A steal click calls IRedPackets.stealMoney and observes the returned live data. On
 * success it marks the item stolen, stores the amount, binds again to start the amount animation,
 * and notifies listeners to lock the view and later remove the card. dataItem must be bound before
 * the steal button is clicked, and the view's context must be a BaseSupportActivity.
 */
package com.duowan.makefriends.signin.ui.view.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.common.provider.redpackets.data.EStealType;
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.RoundRectRelativeLayout;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.signin.R;
import com.duowan.makefriends.signin.SignDialog;
import com.duowan.makefriends.signin.api.ISignInner;
import com.duowan.makefriends.signin.statics.SigninStatics;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * 设置背景颜色与数据
 */

public class CardItemView extends BaseCardItemView {

    private RoundRectRelativeLayout rootLayout;
    private TextView nameView;
    private TextView subTitleView;
    private TextView goPlayTextView;
    private TextView goPlayView;
    private TextView stealView;
    private TextView stealNumView;
    private TextView stealResultView;
    private ImageView avatarView;
    private ImageView redpackView;

    /**
     * Slides the amount label up from a 20-pixel offset while raising its alpha from 0.5 to 1 over
     * 400 ms.
     */
    private ObjectAnimator translateAnimator;
    /**
     * Fades the red-packet image in over 200 ms; only playRedpackAnimation starts it.
     */
    private ObjectAnimator alphaAnimator;
    /**
     * Last item passed to bindData; the click handlers and playRedpackAnimation read it, and other
     * classes can read it too.
     */
    public CardDataItem dataItem;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the findViewById calls below search the card's own children.
        inflate(context, R.layout.card_item, this);
        rootLayout = findViewById(R.id.card_item);
        nameView = findViewById(R.id.name);
        subTitleView = findViewById(R.id.sub_title);
        goPlayTextView = findViewById(R.id.go_play_text);
        goPlayView = findViewById(R.id.go_play);
        stealView = findViewById(R.id.steal);
        stealNumView = findViewById(R.id.steal_num);
        stealResultView = findViewById(R.id.steal_result);
        avatarView = findViewById(R.id.avatar);
        redpackView = findViewById(R.id.redpack);
        stealView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore clicks that come too quickly after the previous one
                if (System.currentTimeMillis() - lastClickTime < 700) {
                    // A click within 700 ms of the previous one, for example 500 ms later, is
                    // dropped but still resets the timestamp, so rapid repeated taps keep
                    // extending the quiet window.
                    SLog.info("SignIn.SignDialog", "cannot click=====");
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                SLog.info("SignIn.SignDialog", "carditem click ========" + dataItem.name);
                lastClickTime = System.currentTimeMillis();
                // Requests a DAILY steal of the bound red packet, passing 0L and null for the last
                // two arguments.
                final SafeLiveData liveData = Transfer.getImpl(IRedPackets.class).stealMoney(EStealType.DAILY, dataItem.redpackId, 0L, null);
                // observeForever ignores lifecycle state, so the observer has to remove itself
                // once a result arrives.
                liveData.observeForever(new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        onStealResult((StealResBean) o);
                    }

                    public void onStealResult(@Nullable StealResBean bean) {
                        // A null value is skipped and leaves the observer registered; the first
                        // non-null result detaches it, so each click handles one result.
                        if (bean != null) {
                            liveData.removeObserver(this);
                            // Codes 0 and 9701 both take the success path; any other code only
                            // detaches the observer and leaves the card unchanged.
                            if (bean.getCode() == 0 || bean.getCode() == 9701) {
                                if (dataItem == null) {
                                    return;
                                }
                                SLog.info("SignIn.SignDialog", "carditem receive result ========" + dataItem.name);
                                // Requests the wallet again after a successful steal.
                                Transfer.getImpl(IRedPackets.class).getMyWallet();
                                // Reports the steal with the current user's uid, relation 1 and
                                // source 1.
                                SigninStatics.getInstance(AppContext.INSTANCE.getContext()).getReport().
                                        stealRedpacket(Transfer.getImpl(IPersonal.class).getMyUserInfo().safeGetValue().uid, 1, 1);
                                dataItem.stolen = true;
                                // The amount is divided by 100.0 and shown as a double, so 150
                                // becomes "1.5" and 100 becomes "1.0".
                                dataItem.money = ""+(bean.getStealMoney()/100.0) + "";
                                // Binding again with stolen set hides the steal button, starts
                                // translateAnimator and shows the result label.
                                bindData(dataItem);
                                // Listeners are told to lock at once and, 800 ms later, to remove
                                // the card, which is after the 400 ms amount animation has
                                // finished.
                                Transfer.getNotifier(ISignInner.IRedpackCard.class).lockTheView();
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Transfer.getNotifier(ISignInner.IRedpackCard.class).vanishRedpackCard();
                                    }
                                }, 800);
                            }
                        }
                    }
                });
            }
        });
        goPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to BaseSupportActivity, starts a random game from its default
                // root, then reports the click.
                IFragmentSupport defaultRoot = ((BaseSupportActivity) getContext()).getDefaultRoot();
                Transfer.getImpl(IGame.class).toRandomGameForRpBattle(defaultRoot);
                SigninStatics.getInstance(AppContext.INSTANCE.getContext()).getReport().
                        go2PlayGameFromSignin();
            }
        });
        translateAnimator = ObjectAnimator.ofPropertyValuesHolder(stealNumView,
                PropertyValuesHolder.ofFloat("translationY", 20, 0), PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f));
        translateAnimator.setInterpolator(new LinearInterpolator());
        // The listener controls visibility: the label is shown when the slide starts and hidden
        // when it ends, so the amount is visible only while the animation runs.
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                stealNumView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stealNumView.setVisibility(View.GONE);
            }
        });
        translateAnimator.setDuration(400);

        alphaAnimator = ObjectAnimator.ofFloat(redpackView, "alpha", 0f, 1f);
        // Only the start is handled: the image becomes visible as the fade begins and stays
        // visible afterwards.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                redpackView.setVisibility(View.VISIBLE);
            }
        });
        alphaAnimator.setDuration(200);
    }

    /**
     * Time in ms of the last steal click, dropped clicks included; it starts at 0, so the first
     * click always passes the 700 ms check.
     */
    private long lastClickTime;

    public void playRedpackAnimation() {
        // Does nothing before bindData, or when ready is false, because the card then shows the
        // play-game prompt instead.
        if (dataItem != null && dataItem.ready) {
            alphaAnimator.start();
        }
    }

    @Override
    public void bindData(BaseCardDataItem cardDataItem) {
        // Throws ClassCastException for any other BaseCardDataItem subtype; the item is stored in
        // dataItem before any view is changed.
        CardDataItem data = (CardDataItem) cardDataItem;
        dataItem = data;
        nameView.setText(data.name);
        subTitleView.setText(data.subTitle);
        BaseSupportFragment supportFragment = (BaseSupportFragment) ((BaseSupportActivity) getContext()).getDefaultRoot();
        // The avatar load is tied to the SignDialog fragment found under the activity's default
        // root. If none is found, the result of restartApplication is used, and no avatar is
        // loaded when that is null as well.
        ISupportFragment fragment = supportFragment == null ? null : SupportHelper.findFragment(supportFragment.getFragmentManager(), SignDialog.class);
        if (fragment == null) {
            fragment = ((BaseSupportActivity) getContext()).restartApplication();
        }
        if (fragment != null) {
            Images.with((Fragment) fragment).load(data.avatarUrl).transformCircle().dontAnimate().placeholder(R.drawable.fw_empty_friend).into(avatarView);
        }

        // Every bind hides the red-packet image; only playRedpackAnimation shows it again.
        redpackView.setVisibility(View.GONE);

        // Not ready: only the play-game prompt and button are shown, and the user and steal views
        // are hidden.
        if (!data.ready) {
            goPlayTextView.setVisibility(View.VISIBLE);
            goPlayView.setVisibility(View.VISIBLE);
            stealView.setVisibility(GONE);
            nameView.setVisibility(GONE);
            subTitleView.setVisibility(GONE);
            avatarView.setVisibility(GONE);
            stealNumView.setVisibility(GONE);
            stealResultView.setVisibility(GONE);
        } else {
            goPlayTextView.setVisibility(GONE);
            goPlayView.setVisibility(GONE);
            nameView.setVisibility(VISIBLE);
            subTitleView.setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);
            // Stolen: hide the steal button, slide in the amount and show the result label;
            // otherwise show only the steal button.
            if (data.stolen) {
                stealView.setVisibility(GONE);
                translateAnimator.start();
                stealNumView.setText(data.money);
                stealResultView.setVisibility(VISIBLE);
            } else {
                stealView.setVisibility(VISIBLE);
                stealNumView.setVisibility(GONE);
                stealResultView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setBackgropColor(int index) {
        // The int is used as an ARGB color, so 0xFFFF0000 gives opaque red.
        rootLayout.setBackgroundColor(index);
    }
}

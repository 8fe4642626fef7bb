/*
 * Shows a game's role cards in a swipeable pager inside a dialog, highlighting the card on screen
 * and, when enabled, closing itself after a countdown. IdCardData supplies the roles, the player's
 * own role and the display flags, and it also builds each card view and configures the rule
 * button. onCreate inflates the layout and fills the adapter, and show() then centres the pager on
 * the player's card. Every page change re-greys the non-current cards and retitles the dialog, and
 * MyPageTransform scales and overlaps the neighbouring cards. The countdown and the dismissal
 * share one main-looper handler and the mDismissRunnable field.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.main.widget.CustomDrawOrderViewPager;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WerewolfIDCardDialog extends SafeDialog {
    public static final int ID_CARD_SHOW_COMPETITION = 2;
    public static final int ID_CARD_SHOW_TIME = 8;
    private static String TAG = "WerewolfIDCardDialog";
    LinearLayout mRoleBg;
    TextView identifyTitle_tv;
    TextView remainTime_Tv;
    CustomDrawOrderViewPager mCardsPager;
    View centerView;
    private LinearLayout mRootView;

    /**
     * Runs on the main looper, so countdown ticks can touch views directly.
     */
    Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    String remainTimeStr;
    /**
     * Seconds left before auto-dismiss; countToDismissDialog resets it before the first tick.
     */
    int remainShowTime = 8;
    MyPagerAdapter adapter = new MyPagerAdapter();
    Context context;


    /**
     * Read throughout: isShowOneCard and roles decide the pager contents, and isAutoDismiss is
     * checked in initDialog and show.
     */
    IdCardData idCardData;
    Runnable mDismissRunnable;

    /**
     * No views exist until onCreate runs on the first show(), so nothing view-related may be
     * touched before then.
     */
    public WerewolfIDCardDialog(Context context, IdCardData idCardData) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        this.context = context;
        this.idCardData = idCardData;
    }

    private void initDialog() {
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ww_werewolf_id_card_dialog, null, false);
        remainTime_Tv = (TextView) mRootView.findViewById(R.id.werewolf_id_card_remain_time);
        // The countdown label is only visible when auto-dismiss is on; this is decided once, at
        // creation.
        remainTime_Tv.setVisibility(idCardData.isAutoDismiss ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.werewolf_id_card_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        remainTimeStr = getContext().getString(R.string.ww_werewolf_id_card_dialog_remain_time);
        mRoleBg = (LinearLayout) mRootView.findViewById(R.id.werewolf_id_card_bg);
        identifyTitle_tv = (TextView) mRootView.findViewById(R.id.werewolf_id_card_title);

        mCardsPager = (CustomDrawOrderViewPager) mRootView.findViewById(R.id.werewolf_id_card_bg_pager);
        // Must run before the rule button is configured, since its click handler reads mCardsPager
        // and its adapter.
        initPager();

        TextView mBtnGameRule = (TextView) mRootView.findViewById(R.id.werewolf_id_card_game_rule);
        // The data object, not the dialog, decides the rule button's look and click behaviour.
        idCardData.fitRuleView(this, mBtnGameRule);
    }

    private void initPager() {

        initAdapter();
        mCardsPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Applies the initial grey-out once the pager is attached; one-card mode has no
                // other cards to dim.
                if (!idCardData.isShowOneCard) {
                    setIDCardColorFilter();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
        mCardsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIDCardColorFilter();
                // Pages repeat the roles list, so the position modulo its length gives the role on
                // screen.
                if (idCardData.roles[position % idCardData.roles.length] == idCardData.myRole) {
                    identifyTitle_tv.setText(getContext().getString(R.string.ww_werewolf_id_card_title));
                    identifyTitle_tv.setTextColor(Color.WHITE);
                } else {
                    identifyTitle_tv.setText(getContext().getString(R.string.ww_werewolf_id_card_title_other));
                    int cc = ContextCompat.getColor(getContext(), R.color.ww_werewolf_id_card_title);
                    identifyTitle_tv.setTextColor(cc);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mCardsPager.setAdapter(adapter);
        mCardsPager.setPageTransformer(false, new MyPageTransform());
        // Keeps two pages on each side alive, so the overlapping neighbours drawn by
        // MyPageTransform exist.
        mCardsPager.setOffscreenPageLimit(2);

    }

    /**
     * Clears the filter on the current card's image and multiplies every other card by grey, so
     * only the selected role stays in full colour.
     */
    private void setIDCardColorFilter() {
        try {
            // Only indices 0 to roles.length - 1 are visited, so only the first copy of the
            // repeated roles is filtered. With 12 roles and current item 50, currentRole is 2.
            int currentRole = mCardsPager.getCurrentItem() % idCardData.roles.length;
            for (int i = 0; i < idCardData.roles.length; i++) {
                Drawable drawable = adapter.imageViewList.get(i).getDrawable();
                if (drawable != null) {
                    if (currentRole == i) {
                        drawable.clearColorFilter();
                    } else {
                        drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        } catch (Throwable e) {
            LogFacade.errorThrowable(TAG, e);
            dismiss();
        }
    }


    /**
     * getRoleView must return at least two views, the page first and its ImageView second;
     * anything shorter adds no card.
     */
    private void addCard(int roleId) {
        if (adapter != null && adapter.viewList != null) {
            View[] vs = idCardData.getRoleView(roleId, LayoutInflater.from(getContext()));
            if (vs != null && vs.length > 1) {
                adapter.viewList.add(vs[0]);
                adapter.imageViewList.add((ImageView) vs[1]);
            }
        }
    }
    /**
     * Fills the adapter once, before it is set on the pager. One-card mode adds only myRole.
     */
    private void initAdapter() {
        adapter.viewList = new ArrayList<>();
        adapter.imageViewList = new ArrayList<>();
        try {
            if (idCardData.isShowOneCard) {
                addCard(idCardData.myRole);
            } else {
                if (idCardData.roles != null) {
                    // With more than two roles, the list is repeated so the pager can be swiped
                    // far both ways. For 12 roles, the size passes 100 after the 9th round, which
                    // leaves 108 cards.
                    if (idCardData.roles.length > 2) {
                        for (int cardIndex = 0; cardIndex < 50; cardIndex++) {
                            for (int roleId : idCardData.roles) {
                                addCard(roleId);
                            }
                            if (adapter.viewList.size() > 100) {
                                break;
                            }
                        }
                    } else {
                        for (int roleId : idCardData.roles) {
                            addCard(roleId);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // A failure leaves whatever cards were already added; the dialog still opens.
            LogFacade.exception(this, "initAdapter error:", e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        // The root view comes from initDialog, so this order cannot be swapped.
        setContentView(mRootView);
        Window mWindow = getWindow();
        // No decor padding, full width and wrap-content height make the dialog span the screen
        // horizontally.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // super.show() triggers onCreate the first time, so the adapter and views exist before the
        // code below uses them.
        super.show();
        if (idCardData.isAutoDismiss) {
            countToDismissDialog();
        }
        if (!idCardData.isShowOneCard && idCardData.roles != null) {
            // Picks a page near the middle of the repeated list whose index is a multiple of
            // roles.length. For 108 cards and 12 roles, 108/12 = 9, 9/2 = 4, and 4*12 = 48.
            int offset = adapter.viewList.size() / idCardData.roles.length / 2 * idCardData.roles.length;
            if (idCardData.myRole == 0) {
                // When myRole is 0, the pager centres on the role whose value is 2. binarySearch
                // needs roles sorted ascending.
                int pos = offset + Arrays.binarySearch(idCardData.roles, 2);
                mCardsPager.setCurrentItem(pos);
            } else {
                // Otherwise it centres on the player's own index inside roles.
                int pos = offset + idCardData.myRoleIndex;
                mCardsPager.setCurrentItem(pos);
            }
        }
    }

    private int getRemainShowTime() {
        return 8;
    }

    /**
     * 自动关闭对话框
     */
    private void countToDismissDialog() {
        // Shows 8 and posts a tick every second; each tick decrements and redraws, so the 8th tick
        // reaches 0 and dismisses.
        remainShowTime = getRemainShowTime();
        remainTime_Tv.setText(remainShowTime + "");
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                remainShowTime--;
                remainTime_Tv.setText(remainShowTime + "");
                if (remainShowTime <= 0) {
                    dismiss();
                } else {
                    handler.postDelayed(mDismissRunnable, 1000);
                }
            }
        };
        handler.postDelayed(mDismissRunnable, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops any pending countdown tick so it cannot redraw or dismiss again after closing.
        handler.removeCallbacks(mDismissRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observer registration lasts from attach to detach.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching without dismiss() also cancels the countdown.
        handler.removeCallbacks(mDismissRunnable);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Only effective before show(), since both the label visibility and the countdown start are
     * decided during the first show.
     */
    public void setIsAutoDismiss(boolean isAutoDismiss) {
        idCardData.isAutoDismiss = isAutoDismiss;
    }

    /**
     * Shrinks and pulls the side cards inward so they sit partly behind the centred card.
     */
    class MyPageTransform implements ViewPager.PageTransformer {
        /**
         * ---------------最大显示的比例----------------
         */
        final float SCALE_MAX = 0.7f;
        /**
         * ---------------最大显示的透明度----------------
         */
        final float ALPHA_MAX = 1.0f;

        @Override
        public void transformPage(View page, float position) {
            float scale;
            // Scale is 1 - 0.3 * |position|, so an adjacent page (position ±1) is drawn at 0.7.
            if (position < 0) {
                scale = (1 + 0.3f * position);
            } else {
                scale = (1 - 0.3f * position);
            }


            float alpha;
            if (position < 0) {
                alpha = 1 + 0.0f * position;
            } else {
                alpha = (1 + 0.0f * position);
            }

            float offset = 0f;
            // Pages half a step or more away are shifted toward the centre. Position 1 gives (0.5
            // - 1) * 1200 = -600 px, and position -1 gives +600 px.
            if (position > 0.0f && position >= 0.5) {
                offset = (float) ((0.5 - position) * 1200.0);
            }
            if (position < 0.0f && position <= -0.5) {
                offset = -(float) ((position + 0.5) * 1200.0);
            }

            // The exactly centred page goes on top and is recorded so instantiateItem can restore
            // it on top later.
            if (position == 0.0f) {
                page.bringToFront();
                centerView = page;
                offset = 0f;
            }

            ViewCompat.setScaleX(page, scale);
            ViewCompat.setScaleY(page, scale);
            ViewCompat.setTranslationX(page, offset);
            // Pages 1.5 or more steps away are scaled to zero, which hides them.
            if (position >= 1.5 || position <= -1.5) {
                ViewCompat.setScaleX(page, 0);
                ViewCompat.setScaleY(page, 0);
            } else {
                page.setVisibility(View.VISIBLE);
            }

            // During a swipe, whichever page is within half a step of the centre is raised above
            // its neighbours.
            if (position > 0f && position < 0.5) {
                page.bringToFront();
            }
            if (position < 0f && position > -0.5) {
                page.bringToFront();
            }
        }
    }

    public class MyPagerAdapter extends PagerAdapter {

        private List<View> viewList;
        private List<ImageView> imageViewList;

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are prebuilt in viewList, so this only attaches the stored view for the position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            // Because destroyItem never removes views, a page can come back still attached; it is
            // detached first, since addView would fail on a view that already has a parent.
            if (view != null && view.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);

                LogFacade.error(TAG, "[instantiateItem] view has added for position: %d", position);
            }
            container.addView(view);
            // A newly added page would otherwise draw above the centred card.
            if (centerView != null) {
                centerView.bringToFront();
            }
            return view;
        }

        /**
         * Intentionally empty, so page views stay in the container and are reused.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position + "//";
        }
    }

    /**
     * Inputs for the dialog: roles lists the role ids in pager order, and myRoleIndex is the
     * player's index within it.
     */
    public static class IdCardData {
        public int[] roles;
        public int myRole;
        public int myRoleIndex;
        public boolean isAutoDismiss;
        public boolean isShowOneCard;

        /**
         * Inflates one card as an ImageView and sets the role image only when a resource id above
         * zero is found. The player's own card also gets a highlight background.
         */
        public View[] getRoleView(int roleId, LayoutInflater layoutInflater) {
            ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.ww_werewolf_idcard, null);
            int resId = WerewolfModel.instance.getRoldCardId(roleId);
            if (resId > 0) {
                imageView.setImageResource(resId);
                if (roleId == myRole) {
                    imageView.setBackgroundResource(R.drawable.ww_werewolf_idcard_bg);
                }
            }
            // The same view fills both slots, page and image, which is the two-element shape that
            // addCard expects.
            return new View[]{imageView, imageView};
        }


        /**
         * 配置规则说明按钮默认UI
         *
         */
        public void fitRuleView(final WerewolfIDCardDialog dialog, TextView textView) {
            // Replaces any text with the rule-guide background.
            textView.setText("");
            textView.setBackgroundResource(R.drawable.ww_werewolf_role_guide);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog closes first; with no cards there is no role to explain.
                    if (dialog.mCardsPager.getAdapter().getCount() == 0) {
                        return;
                    }
                    if (dialog.idCardData.isShowOneCard) {
                        WerewolfModel.instance.showGameRule(dialog.getContext(), WerewolfModel.instance.getRole(), true);
                    } else {
                        // Shows the rules for the role on the current page, again using the
                        // position modulo the number of roles.
                        WerewolfModel.instance.showGameRule(dialog.getContext(), dialog.idCardData.roles[dialog.mCardsPager.getCurrentItem() % dialog.idCardData.roles.length], true);
                    }
                }
            });
        }

    }
}

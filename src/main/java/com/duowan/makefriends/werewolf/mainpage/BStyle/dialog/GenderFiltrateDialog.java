/*
 * Bottom-sheet dialog for choosing a gender filter (all, boys or girls), stored as an int in user
 * preferences under a key chosen by the caller. showDialog attaches it to the current activity
 * with that key; when the view is created it highlights the stored choice, and each resume slides
 * the button panel up. Picking an option saves it, tells GenderFiltrateCallback observers which
 * key changed, then slides the panel down and dismisses once the slide ends. Cancel or a tap on
 * the root view only slides the panel out and dismisses.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleCallBack;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

/**
 * 性别筛选对话框
 */
public class GenderFiltrateDialog extends SafeDialogFragment implements View.OnClickListener {

    /**
     * These are the values written to preferences; ALL is also the default when the key has no
     * stored value.
     */
    public static final int ALL = 0;
    public static final int BOY = 1;
    public static final int GIRL = 2;
    private static final String TAG = "GenderFiltrateDialog";
    private static final String KEY_TYPE = "dialog_type";
    TextView mAllView;
    TextView mGirlView;
    TextView mBoyView;
    TextView mCancelView;
    View    mEmptyView;
    View mBtnView;

    /**
     * Serves both as the preference key and as the tag sent to observers. It is set by a method
     * rather than by fragment arguments, so it is saved in the instance state; otherwise it would
     * be lost when the dialog is recreated.
     */
    String mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
        if (savedInstanceState != null) {
            mType = savedInstanceState.getString(KEY_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TYPE, mType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside touches don't cancel the dialog; dismissal goes through the click handler so the
        // slide-out runs first.
        getDialog().setCanceledOnTouchOutside(false);
        // Registered here and removed in onDestroyView, which ties the registration to the view's
        // lifetime.
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_dialog_gender_filtrate, container);
        findViews(view);
        // Because this read happens before any click, a key with no stored value shows ALL
        // highlighted, and selectFiltrate also writes that value back.
        selectFiltrate(CommonModel.getUserPreference().getInt(mType, 0));
        return view;
    }

    private void findViews(View view){
        mEmptyView = view.findViewById(R.id.ww_gender_filtrate_root);
        mAllView = (TextView) view.findViewById(R.id.ww_gender_all);
        mGirlView = (TextView) view.findViewById(R.id.ww_gender_girl);
        mBoyView = (TextView) view.findViewById(R.id.ww_gender_boy);
        mCancelView = (TextView) view.findViewById(R.id.ww_gender_cancel);
        mBtnView = view.findViewById(R.id.ww_gender_filtrate_btn_layout);
        mAllView.setOnClickListener(this);
        mGirlView.setOnClickListener(this);
        mBoyView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAnim();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ww_gender_all:
            case R.id.ww_gender_girl:
            case R.id.ww_gender_boy:
                selectByViewId(view.getId());
                break;
            case R.id.ww_gender_cancel:
            case R.id.ww_gender_filtrate_root:
                dismissDialogWithAnim();
                break;
        }
    }

    private void selectByViewId(int id){
        // -1 marks an id outside the three options; in that case nothing is saved and the dialog
        // stays open.
        int select = -1;
        switch (id){
            case R.id.ww_gender_all:
                select = ALL;
                break;
            case R.id.ww_gender_girl:
                select = GIRL;
                break;
            case R.id.ww_gender_boy:
                select = BOY;
                break;
        }
        if (select != -1){
            selectFiltrate(select);
            closeDialog();
        }
        // Statistics are sent only for the main page key, with each option under its own function
        // id on tab 4.
        if (!TextUtils.isEmpty(mType) && mType.equals("WereWolfMainPageViewB")){
            switch (id){
                case R.id.ww_gender_all:
                    ABTestStatisticHelper.start().addFunctionId("filter_all")
                            .addTabId(4).end();
                    break;
                case R.id.ww_gender_girl:
                    ABTestStatisticHelper.start().addFunctionId("filter_greil")
                            .addTabId(4).end();
                    break;
                case R.id.ww_gender_boy:
                    ABTestStatisticHelper.start().addFunctionId("filter_man")
                            .addTabId(4).end();
                    break;

            }
        }
    }

    private void selectFiltrate(int select) {
        resetTextColor();
        switch (select){
            case ALL:
                mAllView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_select_color));
                break;
            case BOY:
                mBoyView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_select_color));
                break;
            case GIRL:
                mGirlView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_select_color));
                break;
        }
        // Saved on every call, including the initial highlight in onCreateView.
        CommonModel.getUserPreference().edit().putInt(mType, select).apply();
    }

    private void resetTextColor(){
        mBoyView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_normal_color));
        mGirlView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_normal_color));
        mAllView.setTextColor(getResources().getColor(R.color.ww_gender_filtrate_normal_color));
    }

    public void setDialogType(String type){
        mType = type;
    }

    /**
     * Uses whichever activity is current; if there is none or it is finishing, the request is only
     * logged and the dialog is not shown.
     */
    public static void showDialog(String type){
        GenderFiltrateDialog dialog = new GenderFiltrateDialog();
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()){
            dialog.setDialogType(type);
            dialog.show(activity.getSupportFragmentManager(), "");
        } else {
            LogFacade.info(TAG, "activity is null or finished");
        }

    }

    private void closeDialog(){
        // Observers are notified right after the choice is saved and before the slide-out begins.
        NotificationCenter.INSTANCE.getObserver(BStyleCallBack.GenderFiltrateCallback.class).onGenderFiltrateCallback(mType);
        dismissDialogWithAnim();
    }

    private void dismissDialogWithAnim() {
        hideAnim();
    }

    private void showAnim() {
        // The panel starts 190 dp below its place and rises to it over 300 ms; the distance is
        // converted to pixels for the screen density.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mBtnView, "translationY", DimensionUtil.dipToPx(190f), 0f).setDuration(300);
        anim.start();
    }

    private void hideAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mBtnView, "translationY", 0, DimensionUtil.dipToPx(190f)).setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissing only when the slide ends keeps the panel on screen for the whole 300
                // ms slide-out.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }
}

/*
 * Shows the account page with two rows, phone binding and account evaluation, each with a red dot,
 * plus a text that says whether a phone is bound. On every resume it asks PersonAccountManager for
 * both dots and for the bind state, and the answers arrive later through onRedDot and
 * onAcountBindState. Tapping a row opens a web page and records which row may have led to a
 * binding. onRedDot checks the persisted clicked flags and keeps a clicked dot hidden on later
 * visits.
 */
package com.yy.mobile.main.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.mobile.util.log.LogFacade;

/**
 * 账号信息界面
 * 提供：
 *  1，手机绑定
 *  2，账号评估
 */
public class PersonAccountActivity extends MakeFriendsActivity implements IWWUserCallback.IWWRedDotCallback, IPersonAccount.IAccountBind {

    public static final String TAG = "PersonAccountActivity";

    @BindView(R.id.person_account_phone)
    RelativeLayout mPersonAccountPhone;
    @BindView(R.id.person_account_evaluate)
    RelativeLayout mPersonAccountEvaluate;
    @BindView(R.id.person_account_phone_bind_state)
    TextView mPhoneBindState;
    @BindView(R.id.person_account_phone_red_point)
    ImageView mPhoneRedPoint;
    @BindView(R.id.person_account_evaluate_red_point)
    ImageView mAccountValueRedPoint;

    /**
     * Starts this screen from any context. A null context is logged and ignored instead of
     * throwing.
     */
    public static void navigateFrom(Context context) {
        if (context == null) {
            LogFacade.error(TAG, "navigate error, context is null");
            return ;
        }
        context.startActivity(new Intent(context, PersonAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_person_account);
        // Binding must come after setContentView, because the annotated fields and click handlers
        // are looked up in the inflated layout.
        ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from the web pages refreshes
        // both dots and the bind text.
        initRedPoint();
        //刷新手机绑定状态
        PersonAccountManager.getInstance().reqPhoneBindState();
    }

    /**
     * No request is made for a dot whose clicked flag is already stored, so that view keeps its
     * current visibility.
     */
    private void initRedPoint() {
        if (!PersonAccountManager.getInstance().isAccountBindClick()) {
            PersonAccountManager.getInstance().getBindPhoneRedDot();
        }

        if (!PersonAccountManager.getInstance().isAccountEvaluateClick()) {
            PersonAccountManager.getInstance().getAccountValueRedDot();
        }
    }

    private void initTitle() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_personal_center_acount_safe);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.person_account_phone)
    public void navBindPhoneNumberWeb() {
        PersonAccountManager.navBindPhoneNumberWeb(this);
        // Stores way 2, so that if the next status poll finds the phone newly bound, onPhoneBinded
        // reports this row as the origin.
        PersonAccountManager.getInstance().updateBindPhoneWay(PersonAccountManager.BIND_PHONE_WAY_FROM_BIND_PHONE);
        // This check must run before the dot is hidden below. If the dot were hidden first, the
        // clicked flag would never be saved and the dot could come back on the next resume.
        if (mPhoneRedPoint.getVisibility() == View.VISIBLE) {
            PersonAccountManager.getInstance().setAccountBindClick();
        }
        WereWolfStatistics.reportAccountClickEvent("mb_binding");
        mPhoneRedPoint.setVisibility(View.GONE);
    }

    @OnClick(R.id.person_account_evaluate)
    public void navAccountEvaluate() {
        // A visible dot is cleared locally and also by a clear request for id 4 sent through the
        // user model. The null checks cover an unbound view and a model that does not exist yet.
        if (mAccountValueRedPoint != null && mAccountValueRedPoint.getVisibility() == View.VISIBLE) {
            if (WerewolfModel.instance != null) {
                WerewolfModel.instance.userModel().clearRedDotReq(4);
            }
            mAccountValueRedPoint.setVisibility(View.GONE);
        }
        PersonAccountManager.navAccountEvaluate(this);
        // Records way 3, so a binding finished from the evaluation page is reported with that
        // origin.
        PersonAccountManager.getInstance().updateBindPhoneWay(PersonAccountManager.BIND_PHONE_WAY_FROM_ACOUNT_EVALUATE);
        if (mAccountValueRedPoint.getVisibility() == View.VISIBLE) {
            PersonAccountManager.getInstance().setAccountEvaluateClick();
        }
        WereWolfStatistics.reportAccountClickEvent("account_value");
    }

    @Override
    public void onAcountBindState(int state) {
        LogFacade.info(TAG, "onAcountBindState, state:%d", state);
        if (mPhoneBindState != null) {
            // State 0 means bound. Any other value, including the -1 sent when the status request
            // fails, shows the unbound text, colour and icon.
            if (state == 0) {
                mPhoneBindState.setText(getResources().getString(R.string.ww_personal_center_bind_phone));
                mPhoneBindState.setTextColor(getResources().getColor(R.color.ww_person_account_phone_bind));
                Drawable drawable = getResources().getDrawable(R.drawable.ww_person_account_phone_bind);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. Without this the icon would be drawn with empty
                    // bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPhoneBindState.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                mPhoneBindState.setText(getResources().getString(R.string.ww_personal_center_unbind_phone));
                mPhoneBindState.setTextColor(getResources().getColor(R.color.ww_person_account_phone_unbind));
                Drawable drawable = getResources().getDrawable(R.drawable.ww_person_account_phone_unbind);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mPhoneBindState.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }
    }

    @Override
    public void onPhoneBinded(int bindWay) {
        LogFacade.info(TAG, "onPhoneBinded, bind way: %d", bindWay);
        // -1 is what getBindPhoneWay returns when no row has ever been tapped, so only a recorded
        // origin is reported.
        if (bindWay != PersonAccountManager.BIND_PHPONE_WAY_NONE) {
            WereWolfStatistics.reportPhoneBindedEvent(bindWay);
        }
    }

    @Override
    public void onRedDot(int count, int systemId) {
        LogFacade.debug(TAG, "onRedDot count:%d, systemid:%d", count, systemId);
        // System id 3 drives the phone dot and id 4 the evaluation dot; other ids are ignored. A
        // stored clicked flag overrides the count. Otherwise the dot shows for any count above
        // zero: count 2 shows it, count 0 hides it.
        switch (systemId) {
            case 3: {
                if (mPhoneRedPoint != null) {
                    if (PersonAccountManager.getInstance().isAccountBindClick()) {
                        mPhoneRedPoint.setVisibility(View.GONE);
                    } else {
                        mPhoneRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
            break;
            case 4: {
                if (mAccountValueRedPoint != null) {
                    if (PersonAccountManager.getInstance().isAccountEvaluateClick()) {
                        mAccountValueRedPoint.setVisibility(View.GONE);
                    } else {
                        mAccountValueRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
            break;
        }
    }
}

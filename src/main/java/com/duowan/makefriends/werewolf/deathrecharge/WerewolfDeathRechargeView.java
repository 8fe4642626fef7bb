/*
 * Shows a per-role overlay inside a werewolf game, built from a role config list that the static
 * fetchConfig loads over HTTP and that each view reads when its role is set. setRole picks the
 * enabled config entry for the role, or a bare bean when none matches. It hands that bean to a
 * DeathRechargeLogic, which fills the image and text views, using remote URLs when present and
 * built-in drawables and strings otherwise. show then applies a PreferenceUtil gate before making
 * the view visible. The role buttons open a web dialog and set isRecharging until the dialog is
 * dismissed, so a charge success is reported only while that dialog is open.
 */
package com.duowan.makefriends.werewolf.deathrecharge;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.dialog.TransparentWebDialog;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens for web dialog dismissal and recharge results as well as clicks, so all flag handling
 * for a recharge attempt stays in this view.
 */
public class WerewolfDeathRechargeView extends FrameLayout implements View.OnClickListener, TransparentWebDialog.OnWebDialogDismissListener, IWWGiftCallback.IRechargeCallback {

    private static final String TAG = "WerewolfDeathRechargeVi";

    @BindView(R.id.role_img)
    ImageView mRoleImg;
    @BindView(R.id.tip_title)
    ImageView mTitleImg;
    @BindView(R.id.tip_sub_title)
    TextView mSubTitleTV;
    @BindView(R.id.btn_role)
    TextView mRoleBtn;
    @BindView(R.id.death_bg)
    ImageView mBg;

    /**
     * Shared by every instance and replaced as a whole by fetchConfig; it stays null until a fetch
     * succeeds with a "data" array, and views built before then fall back to the built-in
     * defaults.
     */
    private static List<DeathRechargeBean> deathRechargeConfigList;
    private DeathRechargeLogic mLogic;
    /**
     * 0 means no role has been set yet; setRole rejects 0, so once set it is never reset to 0.
     */
    private int mRole = 0;
    /**
     * Starts at 0, so hasSetForGame(0) is true before setGameId is ever called.
     */
    private long mGameId;
    /**
     * True from opening a role web dialog until onWebDialogDismiss; only while it is true does
     * onChargeSucc report a payment.
     */
    private boolean isRecharging = false;

    public WerewolfDeathRechargeView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfDeathRechargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_death_recharge, this);
        ButterKnife.bind(this);
        // consume clicks on the view itself
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the view is an observer only while
        // it is attached to a window.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @OnClick(R.id.btn_role)
    void onRoleClick() {
        // Assumes setRole or show already ran, because mLogic is created only there.
        WebActivity.navigateWebDialog(mLogic.getUrlForRole(false), true, true, this);
        isRecharging = true;
        WereWolfStatistics.reportDeathRechargeEvent(mRole, "click_role");
    }

    @OnClick(R.id.btn_more_role)
    void onMoreRoleClick() {
        WebActivity.navigateWebDialog(mLogic.getUrlForRole(true), true, true, this);
        isRecharging = true;
        WereWolfStatistics.reportDeathRechargeEvent(mRole, "click_more");
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        setVisibility(View.GONE);
    }

    /**
     * Intentionally does nothing; its registration in init is what makes taps on the overlay land
     * here.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilds mLogic and redraws every bound view only when the role actually changes. Because of
     * that early return, a config fetched after the first call for the same role is not picked up.
     */
    public void setRole(int role) {
        if (role == 0) {
            LogFacade.error(TAG, "[setRole] wrong role");
            return;
        }

        if (mRole == role)
            return;

        mRole = role;
        // Fallback bean with only the role set: enable is false and the URLs and strings are null,
        // so the logic uses built-in drawables and text.
        DeathRechargeBean realBean = new DeathRechargeBean(mRole);
        if (deathRechargeConfigList != null) {
            for (DeathRechargeBean bean : deathRechargeConfigList) {
                // The first enabled entry for the role wins; disabled or null entries are skipped,
                // so a role whose only entry is disabled gets the fallback bean.
                if (bean != null && bean.role == role && bean.enable) {
                    realBean = bean;
                    break;
                }
            }
        }
        mLogic = new DeathRechargeLogic(realBean);
        mLogic.setRoleImage(mRoleImg);
        mLogic.setTitle(mTitleImg);
        mLogic.setSubTitle(mSubTitleTV);
        mLogic.setRoleBtnStr(mRoleBtn);
        mLogic.setBackground(mBg);
    }

    public boolean hasSetForGame(long gameId) {
        return mGameId == gameId;
    }

    public void setGameId(long gameId) {
        mGameId = gameId;
    }

    /**
     * If role is 0, setRole returns early and the gate below checks whichever role was set before.
     */
    public void show(int role) {
        setRole(role);
        if (canShow()) {
            setVisibility(View.VISIBLE);
            // Records the display for this role, which the canShowDeathRecharge check in canShow
            // reads on later calls.
            PreferenceUtil.markDeathRecharge(mRole);
            WereWolfStatistics.reportDeathRechargeEvent(mRole, "show");
        }
        else {
            LogFacade.info(TAG, "[show] can not show for this role: %d", mRole);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private boolean canShow() {
        return PreferenceUtil.canShowDeathRecharge(mRole);
    }

    /**
     * Static and not tied to any view; it only updates deathRechargeConfigList, which each view
     * reads at its next setRole with a new role.
     */
    public static void fetchConfig() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfRoleDeathRecharge(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[fetchConfig] fail", e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info(TAG, "[fetchConfig], result: %s", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray array = jo.optJSONArray("data");
                    // A response without a "data" array leaves the previous list in place. A parse
                    // error is caught below, and the old list is also kept.
                    if (array != null) {
                        deathRechargeConfigList = JsonHelper.fromJson(array.toString(), new TypeToken<ArrayList<DeathRechargeBean>>(){}.getType());
                    }
                }
                catch (Exception e) {
                    LogFacade.exception(TAG, "[fetchConfig] suc", e);
                }
            }
        });
    }

    /**
     * Gson maps each field by its serialized name. Any field missing from the JSON keeps its
     * default, so missing strings trigger the built-in fallbacks in DeathRechargeLogic.
     */
    public static class DeathRechargeBean {
        @SerializedName(value = "role")
        int role;
        @SerializedName(value = "enable")
        boolean enable;
        @SerializedName(value = "titleUrl")
        String titleUrl;
        @SerializedName(value = "bgUrl")
        String bgUrl;
        @SerializedName(value = "subTitle")
        String subTitle;
        @SerializedName(value = "roleBtnStr")
        String roleBtnStr;

        public DeathRechargeBean(int role) {
            this.role = role;
        }
    }

    public static class DeathRechargeLogic {

        private DeathRechargeBean mBean;

        private static final String url = "https://game.example/a/death_recharge/index.html";

        /**
         * -1 marks "not resolved yet" and also "no drawable for this role", so an unknown role
         * goes through the switch and logs again on every call.
         */
        int titleRes = -1;
        int roleRes = -1;

        public DeathRechargeLogic(@NonNull DeathRechargeBean bean) {
            mBean = bean;
        }

        /**
         * A non-empty bgUrl takes priority over the bundled background; null and "" both count as
         * empty.
         */
        void setBackground(ImageView imageView) {
            if (TextUtils.isEmpty(mBean.bgUrl)) {
                imageView.setImageResource(R.drawable.ww_death_recharge_bg);
            }
            else {
                Image.load(mBean.bgUrl, imageView);
            }
        }

        /**
         * With no titleUrl, the image is left unchanged for roles without a drawable, that is,
         * when getTitleTip returns -1.
         */
        void setTitle(ImageView imageView) {
            if (TextUtils.isEmpty(mBean.titleUrl)) {
                if (getTitleTip() != -1) {
                    imageView.setImageResource(getTitleTip());
                }
            }
            else {
                Image.load(mBean.titleUrl, imageView);
            }
        }

        void setRoleImage(ImageView imageView) {
            if (getRoleImage() != -1) {
                imageView.setImageResource(getRoleImage());
            }
        }

        void setSubTitle(TextView textView) {
            textView.setText(getSubTitle());
        }

        void setRoleBtnStr(TextView textView) {
            textView.setText(getRoleBtnStr());
        }

        /**
         * Only roles 1, 3, 4 and 5 map to a drawable; for example role 4 resolves once and is
         * cached in titleRes, while role 2 stays -1.
         */
        int getTitleTip() {
            if (titleRes == -1) {
                switch (mBean.role) {
                    case 1:
                        titleRes = R.drawable.ww_death_recharge_tip_wolf;
                        break;
                    case 3:
                        titleRes = R.drawable.ww_death_recharge_tip_prophet;
                        break;
                    case 4:
                        titleRes = R.drawable.ww_death_recharge_tip_witch;
                        break;
                    case 5:
                        titleRes = R.drawable.ww_death_recharge_tip_hunter;
                        break;
                    default:
                        LogFacade.error(TAG, "[getTitleTip] wrong role: %d", mBean.role);
                        titleRes = -1;
                }
            }
            return titleRes;
        }
        /**
         * Same mapping and caching as getTitleTip, but for the role picture, cached in roleRes.
         */
        int getRoleImage() {
            if (roleRes == -1) {
                switch (mBean.role) {
                    case 1:
                        roleRes = R.drawable.ww_death_recharge_role_wolf;
                        break;
                    case 3:
                        roleRes = R.drawable.ww_death_recharge_role_prophet;
                        break;
                    case 4:
                        roleRes = R.drawable.ww_death_recharge_role_witch;
                        break;
                    case 5:
                        roleRes = R.drawable.ww_death_recharge_role_hunter;
                        break;
                    default:
                        LogFacade.error(TAG, "[getTitleImageRes] wrong role: %d", mBean.role);
                        roleRes = -1;
                }
            }
            return roleRes;
        }
        /**
         * Writes the default into the bean, so later calls return it directly, and an entry taken
         * from the shared config list is changed for every view. Roles outside 1, 3, 4 and 5 keep
         * an empty subtitle.
         */
        String getSubTitle() {
            if (TextUtils.isEmpty(mBean.subTitle)) {
                switch (mBean.role) {
                    case 1:
                        mBean.subTitle = "不想被杀？那就成为狼人，主宰黑夜";
                        break;
                    case 3:
                        mBean.subTitle = "不擅长伪装？那就成为预言家，识别真假狼人";
                        break;
                    case 4:
                        mBean.subTitle = "不想喝毒药？那就成为女巫，赐狼人毒药";
                        break;
                    case 5:
                        mBean.subTitle = "不想吃子弹？那就成为猎人，带走狼人";
                        break;
                }
            }
            return mBean.subTitle;
        }
        /**
         * Like getSubTitle, stores the built string back into the bean. If WerewolfUtils has no
         * resource for the role, the field stays empty and the button text is set to that empty
         * value.
         */
        String getRoleBtnStr() {
            if (TextUtils.isEmpty(mBean.roleBtnStr)) {
                WerewolfUtils.WerewolfRoleRes res = WerewolfUtils.getRoleRes(mBean.role);
                if (res != null) {
                    mBean.roleBtnStr = String.format("我要当%s", res.fullName);
                }
                else {
                    LogFacade.error(TAG, "[getRoleBtnStr] null res, role: %s", mBean.role);
                }
            }
            return mBean.roleBtnStr;
        }

        /**
         * The token-appended base URL gets a role parameter: role 4 yields "...&role=4", while the
         * "more roles" button passes isMore=true and always sends role=0.
         */
        String getUrlForRole(boolean isMore) {
            String urlTemp = WebUtils.appendWebToken(url, "", true, true, false);
            return String.format("%s&role=%d", urlTemp, ! isMore ? mBean.role : 0);
        }
    }

    /**
     * Called when the web dialog opened by a role button closes, ending the window in which a
     * charge success counts.
     */
    @Override
    public void onWebDialogDismiss() {
        isRecharging = false;
    }

    /**
     * A success arriving while no role dialog is open is only logged, not reported.
     */
    @Override
    public void onChargeSucc() {
        LogFacade.info(TAG, "[onChargeSucc] isRecharging: %b", isRecharging);
        if (isRecharging) {
            WereWolfStatistics.reportDeathRechargeEvent(mRole, "pay_success");
        }
    }

    @Override
    public void onChargeFail() {

    }
}

/*
 * Shows the logged-in user's profile and the calling app's name and icon, then lets the user
 * authorize or change account. onCreateView raises a loading cover and asks the presenter for the
 * profile. The profile, from cache or from the IUserClient event, triggers an app-info request,
 * and a successful AppInfoEvent hides the cover and shows the buttons. Authorizing sends a request
 * whose AuthResultEvent becomes a JSON result stored in OpenSdkLoginManager before the activity
 * finishes. While the cover is up, an answer that misses the timeout cancels the authorization and
 * closes the activity.
 */
package com.yy.mobile.ui.authoritylogin;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.backgroundprocess.ContextManager;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.sdkwrapper.login.event.AppInfoEvent;
import com.yy.mobile.sdkwrapper.login.event.AuthResultEvent;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.opensdklogin.OpenSdkLoginManager;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class AuthorizingProfileFragment extends BaseFragment implements AuthorizingLoginView {

    private RecycleImageView mAppIcon;
    private CircleImageView mHeadIcon;
    private TextView mNickName, mProfile, mAppName;
    private TextView mChangeAcccount, mAuthLogin;
    private TextView mLoadingTxt;
    private RelativeLayout mCover;
    private ProgressBar mShowLoading;
    /**
     * Caller details from the arguments bundle; appid, calling_sign and the device id go into both
     * the app-info and the authorize requests.
     */
    private String mPackageName,
            mAppId,
            mAppSign,
            appName,
            mSdkVer,
            mAppVer,
            mAppKey,
            mAppDeviceId,
            mAppDeviceInfo;
    private Bundle bundle;
    private AuthorizingLoginPresenter presenter;
    /**
     * Loading timeout in milliseconds: 10000 ms gives ten seconds for each answer while the cover
     * is shown.
     */
    private static final int mTimeOut = 10000;
    private String TAG = "AuthorizingProfileFragment";
    private boolean hasAuth = false;
    private boolean isShowLoadingProgressbar;
    /**
     * Profile being authorized, set once a profile is shown and passed to requestAuthorize; it is
     * null before that.
     */
    private UserInfo info;
    /**
     * Event bus subscriptions made in onCreate; onDestroy disposes them so no event reaches this
     * fragment after it is destroyed.
     */
    private Disposable mAppInfoDisposable, mAuthResultDisposable;

    public static AuthorizingProfileFragment newInstance(Bundle bundle) {
        AuthorizingProfileFragment f = new AuthorizingProfileFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set through newInstance, because the reads below expect a non-null
        // bundle.
        bundle = getArguments();
        presenter = new AuthorizingLoginPresenterImp(bundle, this);
        mPackageName = bundle.getString("calling_package");
        mAppSign = bundle.getString("calling_sign");
        mAppId = bundle.getString("appid");
        mAppKey = bundle.getString("appkey");
        appName = bundle.getString("appname");
        mAppVer = bundle.getString("appver");
        mAppDeviceId = bundle.getString("appdeviceid");
        mAppDeviceInfo = bundle.getString("appdeviceinfo");
        mSdkVer = bundle.getString("sdkver");
        Logger.info(TAG, "onCreate");
        // Both subscriptions deliver on the main thread because their handlers update views, show
        // toasts and finish the activity.
        mAppInfoDisposable = EventBus.getDefault().register(AppInfoEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AppInfoEvent>() {
            @Override
            public void accept(@NonNull AppInfoEvent appInfoEvent) throws Exception {
                onGetAppInfo(appInfoEvent);
            }
        });
        mAuthResultDisposable = EventBus.getDefault().register(AuthResultEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AuthResultEvent>() {
            @Override
            public void accept(@NonNull AuthResultEvent authResultEvent) throws Exception {
                onGetAuthResult(authResultEvent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_authorized_opensdk_login, container, false);
        initView(v);
        // The cover goes up before the profile request so the timeout covers the whole load;
        // showAuthorizingAppInfo needs no network and fills in the app name and icon immediately.
        showLoadingBar();
        showAuthorizingAppInfo();
        presenter.showAuthorizingProfile();
        return v;
    }

    private void initView(View v) {
        mAppIcon = v.findViewById(R.id.authorized_apps_icon);
        mHeadIcon = v.findViewById(R.id.authorized_yy_header_icon);
        mNickName = v.findViewById(R.id.authorized_yy_nickname);
        mProfile = v.findViewById(R.id.authorized_yy_profile);
        mAppName = v.findViewById(R.id.authorized_app_name);
        mAuthLogin = v.findViewById(R.id.authorized_login);
        mChangeAcccount = v.findViewById(R.id.authorize_change_account);
        // The cover, progress bar and loading text are looked up in the host activity's views, not
        // in v.
        mCover = (RelativeLayout) getActivity().findViewById(R.id.authorized_loading_cover);
        mShowLoading = (ProgressBar) getActivity().findViewById(R.id.authorized_loading_progress);
        mLoadingTxt = (TextView) getActivity().findViewById(R.id.authorized_loading_state);

        mAuthLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a logged-in user, the cover is raised again and a new ten-second timeout
                // covers the authorize request; without one, the authorization is cancelled and
                // the activity closed.
                if (isLogined()) {
                    // request the authorization for the calling app
                    showLoadingBar();
                    OpenSdkLoginManager.getInstance().requestAuthorize(info, mAppId, mAppSign, mAppDeviceId);
                } else {
                    OpenSdkLoginManager.getInstance().cancelAuth("");
                    getActivity().finish();
                }
            }
        });
        mChangeAcccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the host activity and request code YY_NOT_LOGIN, the pair that
                // AuthoritedLoginActivity.onActivityResult checks for a successful account change.
                NavigationUtils.toSDKLogin(getActivity(), bundle, AuthorityActivity.YY_NOT_LOGIN);
            }
        });
    }

    public void hideLoadingBar() {
        // Handler.removeCallbacks drops every pending post of loadingTimeOut, so the timeouts
        // posted by several showLoadingBar calls are all cancelled together.
        if (isShowLoadingProgressbar) {
            this.getHandler().removeCallbacks(loadingTimeOut);
            isShowLoadingProgressbar = false;
            mShowLoading.setVisibility(View.GONE);
            mLoadingTxt.setVisibility(View.GONE);
            mCover.setVisibility(View.GONE);
        }
    }

    public void showLoadingBar() {
        isShowLoadingProgressbar = true;
        mShowLoading.setVisibility(View.VISIBLE);
        mLoadingTxt.setVisibility(View.VISIBLE);
        mCover.setVisibility(View.VISIBLE);
        // Each call posts another timeout; for example, shown at t=0 and again at t=4000 without
        // hiding, the first one fires at t=10000.
        this.getHandler().postDelayed(loadingTimeOut, mTimeOut);
    }

    /**
     * Fires when hideLoadingBar was not called within mTimeOut, for instance when the profile
     * request fails, since onRequestDetailUserInfo ignores errors.
     */
    private Runnable loadingTimeOut = new Runnable() {
        @Override
        public void run() {
            Logger.info(this, "laoding timeout");
            Toast.makeText(getActivity(), R.string.str_login_timeout, Toast.LENGTH_LONG).show();
            hideLoadingBar();
            OpenSdkLoginManager.getInstance().cancelAuth("");
            getActivity().finish();
        }
    };

    @Override
    public void showAuthorizedProfileView(UserInfo info) {
        this.info=info;
        // Example: nickName "Ann" and yyId 123 give "Ann（123）", with full-width parentheses.
        String yyId = "（" + info.yyId + "）";
        mNickName.setText(info.nickName + yyId);
        // The 100×100 URL is used when it is non-empty or an icon index is set; only when both are
        // empty does it fall back to iconUrl.
        if (!info.iconUrl_100_100.equals("") || info.iconIndex != 0) {
            FaceHelperFactory.setFaceImage(info.iconUrl_100_100, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHeadIcon, ImageOptions.getFaceOptions(), R.drawable.default_portrait);
        } else {
            FaceHelperFactory.setFaceImage(info.iconUrl, info.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHeadIcon, ImageOptions.getFaceOptions(), R.drawable.default_portrait);
        }
        // Showing a profile is what starts the app-info request, whose AppInfoEvent later hides
        // the loading cover.
        OpenSdkLoginManager.getInstance().requestAppInfo(String.valueOf(info.userId), mAppId, mAppSign, mAppDeviceId);
    }

    @Override
    public void showAuthorizingAppInfo() {
        mAppName.setText(appName);
        PackageManager packageManager = getContext().getApplicationContext().getPackageManager();
        if (!CheckUtils.isEmpty(mPackageName)) {
            Drawable icon = null;
            try {
                // getApplicationIcon throws when the package is not installed; the error is logged
                // and the icon is left unchanged.
                icon = packageManager.getApplicationIcon(mPackageName);
                mAppIcon.setImageDrawable(icon);
            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }
    }

    @CoreEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long requestUserId, UserInfo info, boolean fromCache, CoreError coreError) {
        // Errors and replies for other users are ignored, which leaves the cover up until the
        // timeout; a reply for the current uid is shown whether or not it came from cache.
        if (coreError == null && requestUserId == LoginHelper.getCurrentUid()) {
            this.info=info;
            showAuthorizedProfileView(info);
        }
    }


    public void onGetAppInfo(AppInfoEvent event) {
        // The cover is hidden first, so it is gone in both the failure and the success branch.
        hideLoadingBar();
        // A null event or any non-zero resultCode counts as a failure, which cancels the
        // authorization and closes the activity.
        if (event == null ||
                event.resultCode != 0) {
            Toast.makeText(getContext(), R.string.str_authorized_app_info_failed, Toast.LENGTH_SHORT).show();
            OpenSdkLoginManager.getInstance().cancelAuth("");
            getActivity().finish();
        } else {
            mAuthLogin.setVisibility(View.VISIBLE);
            mChangeAcccount.setVisibility(View.VISIBLE);
            // Only the button label depends on whether the app was authorized before; the profile
            // text is the same in both branches.
            if (event.isAuthorized) {
                mAuthLogin.setText("登录");
                mProfile.setText("该应用将访问你的公开资料");
                hasAuth = true;
            } else {
                mAuthLogin.setText("授权并登录");
                mProfile.setText("该应用将访问你的公开资料");
            }

        }
    }

    public void onGetAuthResult(AuthResultEvent event) {
        hideLoadingBar();
        // On failure an empty result is stored and sent, and the activity closes.
        if (event == null ||
                event.resultCode != 0) {
            Toast.makeText(getContext(), R.string.str_authorized_login_failed, Toast.LENGTH_SHORT).show();
            OpenSdkLoginManager.getInstance().setAuthResult("");
            OpenSdkLoginManager.getInstance().sendAuthResult();
            getActivity().finish();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // loginType 1 yields {"uid":…,"credit":…}; any other type yields
                // {"openid":…,"access_code":…}.
                if (event.loginType == 1) {
                    jsonObject.put("uid", event.uid);
                    jsonObject.put("credit", event.credit);
                } else {
                    jsonObject.put("openid", event.openid);
                    jsonObject.put("access_code", event.accessCode);
                }
            } catch (Exception e) {
                // If building the JSON throws, only a toast is shown: no result is sent and the
                // activity stays open, with the cover already hidden.
                Toast.makeText(ContextManager.getApplicationContext(), "数据打包失败了", Toast.LENGTH_LONG).show();
                return;
            }
            OpenSdkLoginManager.getInstance().setAuthResult(jsonObject.toString());
            OpenSdkLoginManager.getInstance().sendAuthResult();
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAppInfoDisposable != null) {
            mAppInfoDisposable.dispose();
        }
        if (mAuthResultDisposable != null) {
            mAuthResultDisposable.dispose();
        }
        super.onDestroy();
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLoginSucceed(long userId) {
        // After any login, the app info and profile are loaded again so the screen shows the new
        // user.
        showAuthorizingAppInfo();
        presenter.showAuthorizingProfile();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBundle("bundle", bundle);
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLogout() {

    }

    @CoreEvent(value = IAuthClient.class)
    public void onKickOff(byte[] reason, int KickOffType) {

    }

}

/*
 * Builds a fragment whose only view is a clickable image. The image shows a preset default
 * portrait when no user is logged in or no cached login user info exists. The current user id is
 * recorded when the view is created. On resume, if the user is logged in and a MobileLiveUiHost
 * core exists, that id is passed to setGiftId. IUserClient events that match the stored id and
 * carry no user info also reset the image to the default portrait, and getUserInfo feeds cached
 * info into that same handler.
 */
package com.yy.mobile.ui.ylink.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.pluginmanager.IPluginManagerClient;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.user.UserInfoManager;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

/**
 * 获取用户信息
 */
public class YLUserInfoFragment extends BaseFragment implements View.OnClickListener {

    private RecycleImageView avatar;

    long uid;

    public static YLUserInfoFragment newInstance() {
        return new YLUserInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        avatar = new RecycleImageView(getContext());
        avatar.setId(R.id.id_avatar);
        avatar.setOnClickListener(this);
        // The id is read once per view creation; onResume and the event handler use this stored
        // value instead of asking LoginUtil again.
        uid = LoginUtil.getCurrentUserId();

        UserInfo ui = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        // The image is left untouched when the user is logged in and cached info exists.
        if (!isLogined() || ui == null)
            YyImageLoader.setPresetBitmap(R.drawable.default_portrait, avatar, ImageConfig.getDefault());

        return avatar;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips setGiftId when the MobileLiveUiHost core is not available.
        if (isLogined() && CoreManager.getCore(MobileLiveUiHost.class) != null) {
            CoreManager.getCore(MobileLiveUiHost.class).setGiftId(uid);
        }
    }

    /**
     * When cached info exists, the event handler is called directly with inited true and no error;
     * otherwise details for the stored uid are requested from UserInfoManager, with false as the
     * second argument.
     */
    private void getUserInfo() {
        UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            onRequestDetailUserInfo(userInfo.userId, userInfo, true, null);
            LogFacade.info(this, "onRequestDetailUserInfo");
        } else {
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(uid, false);
            LogFacade.info(this, "requestDetailUserInfo");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only a view whose id equals 10086 triggers the plugin call; every other id falls
            // through to the empty default.
            case 10086:
                CoreManager.callClient(IPluginManagerClient.class, "onGetAnnotationMsg", "Hello from UI");
                break;
            default:
        }
    }

    @CoreEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean inited, CoreError error) {
        // Events are ignored when logged out or for a different uid; non-null user info leaves the
        // image as it is.
        if (isLogined() && uid == this.uid && userInfo == null)
            YyImageLoader.setPresetBitmap(R.drawable.default_portrait, avatar, ImageConfig.getDefault());
    }
}

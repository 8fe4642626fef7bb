/*
 * Contract for opening user-info screens: completing one's own profile from a Context, and showing
 * a uid's profile from a fragment host, with or without chat.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import android.content.Context;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * <p> 展现用户信息的Activity </p>
 */
public interface IPersonInfoActivitys extends ICoreApi {

    /**
     * 显示完善个人信息Activity
     */
    void showCompletePersonInfo(Context context);

    /**
     * 显示展示个人信息Activity
     */
    void showPersonInfo(IFragmentSupport fragmentSupport, long uid);

    void showPersonInfoWithoutChat(IFragmentSupport fragmentSupport, long uid);
}

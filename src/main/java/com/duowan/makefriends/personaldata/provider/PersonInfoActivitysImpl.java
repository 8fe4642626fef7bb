/*
 * Opens personal-info screens on request. Both showPersonInfo variants open PersonInfoFragment for
 * the given uid through the supplied fragment support, and showCompletePersonInfo starts
 * CompletePersonInfoActivity from a context.
 */
package com.duowan.makefriends.personaldata.provider;

import android.content.Context;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.personaldata.ui.activity.CompletePersonInfoActivity;
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = {IPersonInfoActivitys.class})
public class PersonInfoActivitysImpl implements IPersonInfoActivitys {
    @Override
    public void onCreate() {
    }

    @Override
    public void showPersonInfo(IFragmentSupport fmSupport, long uid) {
        PersonInfoFragment.show(fmSupport, uid, false);
    }

    @Override
    public void showPersonInfoWithoutChat(IFragmentSupport fmSupport, long uid) {
        // Differs from showPersonInfo only in passing true instead of false as the fragment's
        // third argument.
        PersonInfoFragment.show(fmSupport, uid, true);
    }

    @Override
    public void showCompletePersonInfo(Context context) {
        CompletePersonInfoActivity.start(context);
    }
}

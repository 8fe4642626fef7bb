/*
 * Registers this class with the hub, through HubInject, as the implementation of the feedback API,
 * and forwards each call to a static launcher of a feedback page. The two machine-services
 * overloads open that page either plainly or with a tags string passed to launchWithUrl. The
 * feedback calls open FeedBackFragment with no arguments or with a tag list. onCreate does
 * nothing.
 */
package com.duowan.makefriends.feedback.provider;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.feedback.IFeedback;
import com.duowan.makefriends.feedback.ui.activity.FeedBackFragment;
import com.duowan.makefriends.feedback.ui.activity.MachineServicesFragment;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;

@HubInject(api = IFeedback.class)
public class IFeedbackImpl implements IFeedback{
    @Override
    public void onCreate() {

    }

    @Override
    public void showMachineServicesActivity(IFragmentSupport support) {
        MachineServicesFragment.launch(support);
    }

    @Override
    public void showMachineServicesActivity(IFragmentSupport support, String tagsStr) {
        MachineServicesFragment.launchWithUrl(support, tagsStr);
    }

    @Override
    public void showFeedbackActivity(IFragmentSupport support) {
        FeedBackFragment.start2(support);
    }

    @Override
    public void showFeedback(IFragmentSupport support, ArrayList<String> tags) {
        FeedBackFragment.startWithTags(support, tags);
    }
}

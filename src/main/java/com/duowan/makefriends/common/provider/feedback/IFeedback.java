/*
 * Contract for opening the feedback and customer service screens, each from an IFragmentSupport
 * host. showMachineServicesActivity is overloaded with an extra path string, and showFeedback also
 * takes a list of path strings.
 */
package com.duowan.makefriends.common.provider.feedback;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.ArrayList;

public interface IFeedback extends ICoreApi {

    /**
     * 跳转反馈入口
     */
    void showFeedbackActivity(IFragmentSupport fragmentSupport);

    /**
     * 跳转客服入口
     */
    void showMachineServicesActivity(IFragmentSupport fragmentSupport);

    /**
     * The list is typed as ArrayList rather than List, so callers must pass that concrete type.
     */
    void showFeedback(IFragmentSupport fragmentSupport, ArrayList<String> compressPathList);

    void showMachineServicesActivity(IFragmentSupport fragmentSupport, String path);

}

package com.yy.mobile.sdkwrapper.video.camera;

/**
 * Pre-processing status and animation events. PreProcessListenerAdapter delivers them and drops
 * them when no listener is set.
 */
public interface PreProcessListener {

    int STATUS_CODE_0 = 0x000;

    int STATUS_CODE_1 = 0x001;

    int STATUS_CODE_2 = 0x002;

    int STATUS_CODE_3 = 0x003;

    int STATUS_CODE_4 = 0x004;

    int STATUS_CODE_5 = 0x005;

    int STATUS_CODE_6 = 0x006;

    int STATUS_CODE_7 = 0x007;

    int STATUS_CODE_8 = 0x008;

    int STATUS_CODE_9 = 0x009;

    int STATUS_CODE_10 = 0x00A;

    /**
     * 预处理状态回调
     * @see #STATUS_CODE_0
     * @see #STATUS_CODE_1
     * @see #STATUS_CODE_2
     * @see #STATUS_CODE_3
     * @see #STATUS_CODE_4
     * @see #STATUS_CODE_5
     * @see #STATUS_CODE_6
     * @see #STATUS_CODE_7
     * @see #STATUS_CODE_8
     * @see #STATUS_CODE_9
     * @see #STATUS_CODE_10
     * @param status 状态码
     */
    void onPreProcessStatus(int status);

    /**
     * 动画渲染状态回调
     *
     * @param action     动作
     * @param stateStart 动作状态
     * @param stateEnd   一个动作结束
     */
    void onAnimationCallback(String action, int stateStart, int stateEnd);
}

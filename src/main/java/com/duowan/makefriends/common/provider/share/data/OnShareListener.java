/*
 * Receives a share's outcome as completion, error or cancel. Each method gets the current action
 * and the action, and only onError also carries the failure cause.
 */
package com.duowan.makefriends.common.provider.share.data;

/**
 * onError中的Throwable包含了失败的信息
 */
public interface OnShareListener {

     void onComplete(final int currentAction, final int action);

     void onError(final int currentAction, final int action, Throwable t);

    void onCancel(final int currentAction, final int action);
}

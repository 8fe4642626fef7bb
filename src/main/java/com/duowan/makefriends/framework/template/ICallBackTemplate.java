package com.duowan.makefriends.framework.template;

/**
 * Callback shapes by argument count.
 */
public interface ICallBackTemplate {
    interface IP1<P1> {
        void onCallBack(P1 value);
    }
}

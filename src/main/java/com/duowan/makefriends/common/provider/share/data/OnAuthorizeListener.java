/*
 * Receives the result of an authorize call. Each method gets the authorization type and the action
 * identifier, and only onComplete also receives credentials.
 */
package com.duowan.makefriends.common.provider.share.data;

/**
 * 前两个参数分别为授权的类型和操作的标识；
 * onError中的Throwable包含了失败的信息
 */
public interface OnAuthorizeListener {
    
     /**
      * userId and accessToken are the credentials that a successful authorization delivers.
      */
     void onComplete(int authorType , int action , final String userId, final String accessToken);

     void onError(int authorType , int action , Throwable t);

     void onCancel(int authorType , int action);
}

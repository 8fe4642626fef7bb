/*
 * Carries an update response: a result code, a message, the updated user and a success flag.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

public class UpdateUserInfoResp {
    public int result ;
    public UserInfo userInfo;

    /**
     * success has no access modifier, so code outside this package cannot read it.
     */
    boolean success;

    public String message;

    public UpdateUserInfoResp(int result , String message , UserInfo userInfo , boolean success) {
        this.result = result;
        this.userInfo =  userInfo;
        this.success = success;
        this.message = message;
    }

}

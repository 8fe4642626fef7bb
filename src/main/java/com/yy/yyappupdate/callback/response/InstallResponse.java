package com.yy.yyappupdate.callback.response;

/**
 * Has no fields or accessors, so an instance carries nothing beyond its presence.
 */
public class InstallResponse {

    //安装失败属性

    public InstallResponse() {

    }
}

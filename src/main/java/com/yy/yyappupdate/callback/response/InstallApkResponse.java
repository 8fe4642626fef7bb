package com.yy.yyappupdate.callback.response;

/**
 * What a failed install reports (see {@link InstallResponse}).
 */
public class InstallApkResponse extends InstallResponse {
}

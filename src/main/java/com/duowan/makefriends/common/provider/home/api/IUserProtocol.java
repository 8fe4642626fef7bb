/*
 * Declares one check that may show a privacy dialog. It takes a code for where to go when not
 * logged in, a fragment host, a callback and a license-dialog flag, and returns a boolean.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.home.callback.IUserProtocolCallback;

public interface IUserProtocol extends ICoreApi {

    boolean checkAndShowPrivacyDialog(int notLoginGoto, IFragmentSupport fragment, IUserProtocolCallback callback, boolean needShowUserLicenseDialog);

}

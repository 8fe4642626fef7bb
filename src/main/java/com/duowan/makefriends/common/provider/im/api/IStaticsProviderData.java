/*
 * Core API contract that keeps a ChatArguments object and derives a statistics code String from
 * it.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.im.ChatArguments;

public interface IStaticsProviderData extends ICoreApi {
    void setAgruments(ChatArguments polymericInviteArguments);
    ChatArguments getArguments();
    String getChatFromForStatics() ;
}

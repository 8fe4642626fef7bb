package com.duowan.makefriends.common.provider.gift.data;

import java.util.List;

/**
 * One gift sent to several receivers at once (the multi-receiver gift broadcast). expand is the
 * server's JSON extra, comboInfo is read from it; level depends on the gift, count and receivers.
 */
public class MultiGiftInfo {
    public UserInfoMessage senderUserInfo;
    public List<UserInfoMessage> recverUserInfos;
    public long businessType;
    public long propsId;
    public long propsCount;
    public String expand;
    public ComboInfo comboInfo;
    public int level;
}

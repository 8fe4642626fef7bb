/*
 * Gift-send payload adding room ids, prop id and count, sender and receiver identity, payment and
 * extension fields to those of BaseRequest. Receivers appear both as single uid, imid and nickname
 * fields and as a UserInfoMessage list.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.UserInfoMessage;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class SendGiftRequest extends BaseRequest {
    public long sid;
    public long ssid;
    public long propsId;
    public int count;

    public long senderuid;
    public String senderimid;
    public String sendernickname;
    public long recveruid;
    public String recverimid;
    public String recvernickname;
    public int payWay;
    public int usedChannel;

    public List<UserInfoMessage> recverUserInfos;
    public UserInfoMessage senderUserInfo;

    public String payAdditionInfo;
    /**
     * A boxed Long may be null, and unboxing a null value throws NullPointerException.
     */
    public Long senderExternUid;
    public String senderExternUname;
    public String payGateOrderId;
    public String expand;

}

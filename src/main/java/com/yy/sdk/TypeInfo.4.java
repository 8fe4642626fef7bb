package com.yy.sdk;

import java.util.List;
import java.util.Map;

/**
 * Holder for wire types and their enum codes. Each Packable writes its fields in marshal and reads
 * them back in unmarshal in exactly the same order and width. That order is the wire format, not
 * the declaration order, so reordering either side alone shifts every later field.
 */
public class TypeInfo {
    
    public static class MyChannel extends FavoriteChannel {
        public long contribution;//当前频道的贡献值
        public ChannelRole role;
        
        /**
         * role must never be null, because marshal calls role.getValue() without a check.
         */
        public MyChannel() {
            role = ChannelRole.ChannelRoleUnknown;
        }

        /**
         * The FavoriteChannel fields go first and this class's fields are appended after them, so
         * unmarshal must call super before it pops contribution and role.
         */
        public boolean marshal(PackHelper _helper) {
            super.marshal(_helper);
            // The cast keeps only the low 32 bits. For example, 3000000000 is written as
            // -1294967296 with the same bits, and 4294967296 is written as 0. The same holds for
            // every (int) cast of a long in this file.
            _helper.push((int)contribution);
            _helper.push(role.getValue());
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            super.unmarshal(_helper);
            contribution = _helper.popUint();
            role = ChannelRole.valueOf(_helper.popInt());
        }

    }
    
    /**
     * 验证类型
     *
     */
    public enum VerificationStatus {
        VerificationStatusProcessing(0),//新请求或者未处理的请求
        VerificationStatusPass(1),      //通过的请求
        VerificationStatusFail(2);;     //被拒绝的请求

        private int value;
        private VerificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 0, 1 or 2 falls back to Processing. A status the client doesn't know
         * is therefore sent back out as 0, not as the code it received.
         */
        public static VerificationStatus valueOf(int t) {
            switch (t) {
                case 0:
                    return VerificationStatusProcessing;
                case 1:
                    return VerificationStatusPass;
                case 2:
                    return  VerificationStatusFail;
                default:
                    return VerificationStatusProcessing;
            }
        }
    }
    
    /**
     * 验证图片
     *
     */
    public static class FriendPictureItem implements Packable {
        public VerificationStatus verificationStatus;      //验证状态
        public long pictureId;                            //验证图片的临时ID

        /**
         * A default is set so that marshal can call getValue() on a fresh item.
         */
        public FriendPictureItem() {
            verificationStatus = VerificationStatus.VerificationStatusProcessing;
        }

        /**
         * The status goes first and the picture id second; unmarshal reads them in the same order.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(verificationStatus.getValue());
            _helper.push((int)pictureId);
            return true;
        }

        public void unmarshal(UnPackHelper _helper) {
            verificationStatus = VerificationStatus.valueOf(_helper.popInt());
            pictureId = _helper.popUint();
        }
    }
    
    /**
     * 自定义头像信息
     *
     */
    public static class CustomPortraitItem implements Packable {
        public long portraitType;           //头像类型
        public String portraitUrl;          //头像url

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)portraitType);
            _helper.push(portraitUrl);

            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            portraitType = _helper.popUint();
            portraitUrl = _helper.popString();
        }
    }
    
    public enum GroupAuthMode {
        GROUP_NO_AUTH(0),
        GROUP_NEED_AUTH(1),
        GROUP_NO_ADDING(2),
        GROUP_BY_SESSION(3),
        GROUP_UNKNOWN_MODE(4);

        private int value;
        private GroupAuthMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Code 4 maps to GROUP_UNKNOWN_MODE, but any code outside 0 to 4 maps to GROUP_NO_AUTH,
         * not to GROUP_UNKNOWN_MODE.
         */
        public static GroupAuthMode valueOf(int t) {
            switch (t) {
                case 1:
                    return GROUP_NEED_AUTH;
                case 2:
                    return GROUP_NO_ADDING;
                case 3:
                    return GROUP_BY_SESSION;
                case 4:
                    return GROUP_UNKNOWN_MODE;
                case 0:
                default:
                    return GROUP_NO_AUTH;
            }
        }
    }
    
    public static class GroupProperty implements Packable {
        public long groupId;
        public String logoUrl;
        public long number;
        
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push(logoUrl);
            _helper.push((int)number);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            logoUrl = _helper.popString();
            number = _helper.popUint();
        }
    }
    
    public static class GFolderFullProps implements Packable {
        public long groupId;
        public long folderId;
        public String folderName;
        public String folderDesc;
        public String remark;
        public String folderBulletin;
        public int memberCount;
        public Map<Long, Integer> channelRoleType;
        public GroupAuthMode authMod;
        public long createTime;
        public boolean hasJoined;

        /**
         * A default is needed because marshal calls authMod.getValue().
         */
        public GFolderFullProps() {
            authMod = GroupAuthMode.GROUP_NO_AUTH;
        }

        /**
         * The wire order differs from the declaration order. createTime follows folderId and comes
         * before the four strings, memberCount and hasJoined come before authMod, and the map is
         * last.
         */
        @Override
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push((int)folderId);
            _helper.push((int)createTime);
            _helper.push(folderName);
            _helper.push(folderDesc);
            _helper.push(remark);
            _helper.push(folderBulletin);
            _helper.push(memberCount);
            _helper.push(hasJoined);
            _helper.push(authMod.getValue());
            _helper.pushUintKeyMap(channelRoleType);
            return true;
        }
        
        @Override
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            folderId = _helper.popUint();
            createTime = _helper.popUint();
            folderName = _helper.popString();
            folderDesc = _helper.popString();
            remark = _helper.popString();
            folderBulletin = _helper.popString();
            memberCount = _helper.popInt();
            hasJoined = _helper.popBool();
            authMod = GroupAuthMode.valueOf(_helper.popInt());
            channelRoleType = _helper.popUintKeyMap(Integer.class);
        }

    }
    
    public static class GroupFullProps implements Packable {
        public long groupId;
        public long aliasId;
        public int memberCount;                 // 成员总数
        public String logoUrl;                  // 分组的logo
        public long logoIdex;                   // 分组的logo index
        public String groupName;
        public String groupDesc;
        public String remark;                   // 备注
        public String groupBulletin;
        public GroupAuthMode authMod;           //group auth mod 用于群的权限
        public int category;                    // 群的分类
        public int subCategory;                 // 群的子分类
        public long createTime;
        public boolean allowAdhocChat;          // 是否允许临时会话
        public boolean isPrivate;               // 是否是不对外显示的企业群
        public Map<Long, Integer> channelRoleType;
        public List<Long> gfolderList;

        /**
         * A default is needed because marshal calls authMod.getValue().
         */
        public GroupFullProps() {
            authMod = GroupAuthMode.GROUP_NO_AUTH;
        }

        /**
         * Wire order: logoIdex comes before logoUrl, remark comes before groupName, memberCount
         * follows the two flags, and the map and folder list come last. unmarshal mirrors this
         * exactly.
         */
        @Override
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push((int)aliasId);
            _helper.push((int)createTime);
            _helper.push((int)logoIdex);
            _helper.push(logoUrl);
            _helper.push(remark);
            _helper.push(groupName);
            _helper.push(groupDesc);
            _helper.push(groupBulletin);
            _helper.push(category);
            _helper.push(subCategory);
            _helper.push(allowAdhocChat);
            _helper.push(isPrivate);
            _helper.push(memberCount);
            _helper.push(authMod.getValue());
            _helper.pushUintKeyMap(channelRoleType);
            _helper.pushUintCollection(gfolderList);
            return true;
        }
        
        @Override
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            aliasId = _helper.popUint();
            createTime = _helper.popUint();
            logoIdex = _helper.popUint();
            logoUrl = _helper.popString();
            remark = _helper.popString();
            groupName = _helper.popString();
            groupDesc = _helper.popString();
            groupBulletin = _helper.popString();
            category = _helper.popInt();
            subCategory = _helper.popInt();
            allowAdhocChat = _helper.popBool();
            isPrivate = _helper.popBool();
            memberCount = _helper.popInt();
            authMod = GroupAuthMode.valueOf(_helper.popInt());
            channelRoleType = _helper.popUintKeyMap(Integer.class);
            gfolderList = _helper.popUintList();
        }

    }

    public enum RecentContactItemType {
        ContactTypeBuddy(0),      //好友
        ContactTypeFolder(1),     //企业群分组
        ContactTypeGroup(2);      //企业群

        private int value;
        private RecentContactItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Any code other than 0, 1 or 2 becomes ContactTypeBuddy.
         */
        public static RecentContactItemType valueOf(int t) {
            switch (t) {
                case 0:
                    return ContactTypeBuddy;
                case 1:
                    return ContactTypeFolder;
                case 2:
                    return ContactTypeGroup;
                default:
                    return ContactTypeBuddy;
            }
        }
    }

    public static class RecentContactItem implements Packable {
        public RecentContactItemType contactType;//参考 RecentContactItemType
        public long uid;                          //好友ID
        public long groupId;                      //企业群Id
        public long folderId;                     //分组Id

        /**
         * A default is needed because marshal calls contactType.getValue().
         */
        public RecentContactItem(){
            contactType = RecentContactItemType.ContactTypeBuddy;
        }
        
        /**
         * All three ids are always written, whatever contactType is, so the layout is always four
         * ints.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(contactType.getValue());
            _helper.push((int)uid);
            _helper.push((int)groupId);
            _helper.push((int)folderId);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            contactType = RecentContactItemType.valueOf(_helper.popInt());
            uid = _helper.popUint();
            groupId = _helper.popUint();
            folderId = _helper.popUint();
        }
    }
    
    public static class MyBuddyVerify implements Packable {
        public BuddyVerifyType verifyType;  //Buddy好友验证方式
        public long minExp;
        public String question;             //Buddy好友验证的问题
        public String answer;               //Buddy好友验证的答案
        public boolean checkWhenRight;      //Buddy好友验证方式是问答或者正确率时,每次是否需要验证一下类型
        
        /**
         * A default is needed because marshal calls verifyType.getValue().
         */
        public MyBuddyVerify() {
            verifyType =  BuddyVerifyType.BuddyVerifyTypeCheckNothing;
        }
        
        /**
         * Here minExp is written before question, which is the reverse of BuddyVerify.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(verifyType.getValue());
            _helper.push((int)minExp);
            _helper.push(question);
            _helper.push(answer);
            _helper.push(checkWhenRight);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            verifyType = BuddyVerifyType.valueOf(_helper.popInt());
            minExp = _helper.popUint();
            question = _helper.popString();
            answer = _helper.popString();
            checkWhenRight = _helper.popBool();
            
        }
    }
    
    public static class BuddyVerify implements Packable {
        public BuddyVerifyType verifyType;//Buddy好友验证方式
        public long minExp;
        public String question;           //Buddy好友验证的问题
        public boolean canAddByExp;       //是否支持根据等级自动验证等级类型
        
        /**
         * A default is needed because marshal calls verifyType.getValue().
         */
        public BuddyVerify() {
            verifyType = BuddyVerifyType.BuddyVerifyTypeCheckNothing;
        }

        /**
         * question is written before minExp, unlike in MyBuddyVerify, so the two types can't read
         * each other's bytes.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(verifyType.getValue());
            _helper.push(question);
            _helper.push((int)minExp);
            _helper.push(canAddByExp);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            verifyType = BuddyVerifyType.valueOf(_helper.popInt());
            question = _helper.popString();
            minExp = _helper.popUint();
            canAddByExp = _helper.popBool();
        }
    }
    
    public static class CurChannelInfo implements Packable {
        public long uid;
        public long sid;
        public String description;
        public String data2;

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push((int)sid);
            _helper.push(description);
            _helper.push(data2);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            sid = _helper.popUint();
            description = _helper.popString();
            data2 = _helper.popString();
        }
    }
    
    public static class UserPortrait implements Packable {
        public long mask;//Portrait 内容掩码
        public long uid;
        public long valueID;
        public String portraitUrl;
        public Map<Long, String> portraitInfo;

        /**
         * mask is declared first but goes last on the wire, after the map.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push((int)valueID);
            _helper.push(portraitUrl);
            _helper.pushUintKeyMap(portraitInfo);
            _helper.push((int)mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            valueID = _helper.popUint();
            portraitUrl = _helper.popString();
            portraitInfo = _helper.popUintKeyMap(String.class);
            mask = _helper.popUint();
        }

    }
    
    public static class UserStatus implements Packable {
        public OnLineStatus status;
        public AppType appType;
        public PlatformType platform;//  平台类型
        public NetworkType networkType;//  网络状态
        public int mask;

        /**
         * All four enum fields get defaults because marshal calls getValue() on each of them.
         */
        public UserStatus() {
            status = OnLineStatus.OnlineStatusOnline;
            appType = AppType.AppTypeNone;
            platform = PlatformType.PlatformTypeUnknown;
            networkType = NetworkType.NT_Unknown;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push(status.getValue());
            _helper.push(appType.getValue());
            _helper.push(platform.getValue());
            _helper.push(networkType.getValue());
            // This mask is an int written and read as a signed int, unlike the long masks
            // elsewhere that go through popUint.
            _helper.push(mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            status = OnLineStatus.valueOf(_helper.popInt());
            appType = AppType.valueOf(_helper.popInt());
            platform = PlatformType.valueOf(_helper.popInt());
            networkType = NetworkType.valueOf(_helper.popInt());
            mask = _helper.popInt();


        }
    }
    
    public enum ImLoginState {
        ImLoginStateOffLine(0),
        ImLoginStateConnecting(1),
        ImLoginStateOk(2);


        private int value;
        private ImLoginState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 0, 1 or 2 reads as ImLoginStateOffLine.
         */
        public static ImLoginState valueOf(int t) {
            switch (t) {
                case 0:
                    return ImLoginStateOffLine;
                case 1:
                    return ImLoginStateConnecting ;
                case 2:
                    return  ImLoginStateOk ;
                default:
                    return ImLoginStateOffLine;
            }
        }
    }
    
    public enum ClientShowType {
        ClientShowTypePc(0),//PC客户端
        ClientShowTypeMobileYY(1),//手机YY客户端
        ClientShowTypeWebYY(2),//网页版YY客户端
        ClientShowTypeXman(3),//xman客户端
        ClientShowTypePad(4),
        ClientShowTypeHD(5),
        /**
         * The codes jump from 5 to 64; values 6 to 63 have no constant.
         */
        ClientShowTypeWonder(64),
        ClientShowTypeXunhuan(65),
        ClientShowTypeShenqu(66);

        private int value;
        private ClientShowType (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 6 to 63, codes above 66 and negative codes all fall back to ClientShowTypePc.
         */
        public static ClientShowType valueOf(int t) {
            switch (t) {
                case 0:
                    return ClientShowTypePc;
                case 1:
                    return ClientShowTypeMobileYY;
                case 2:
                    return ClientShowTypeWebYY;
                case 3:
                    return ClientShowTypeXman;
                case 4:
                    return ClientShowTypePad;
                case 5:
                    return ClientShowTypeHD;
                case 64:
                    return ClientShowTypeWonder;
                case 65:
                    return ClientShowTypeXunhuan;
                case 66:
                    return ClientShowTypeShenqu;
                default:
                    return ClientShowTypePc;
            }
        }
    }
    
    public static class UserVipInfo implements Packable {
        public long uid;
        public long grade;//等级
        public long type;//类型

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push((int)grade);
            _helper.push((int)type);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            grade = _helper.popUint();
            type = _helper.popUint();
        }
    }
    
    public static class BuddyInfo implements Packable {
        public UserInfo userInfo;
        //备注
        public String remark;
        //VIP
        public UserVipInfo vipInfo;
        //好友的状态
        public UserStatus status;
        //好友的头像信息
        public UserPortrait portrait;
        //好友的当前所在的频道信息
        public CurChannelInfo channelData;
        //好友已经加入的频道列表
        public List<MyChannel> userGuilds;

        /**
         * Each nested object is written with push and read back with popPackable or popList of the
         * matching class, in this order. Changing a field's type means changing both sides.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(userInfo);
            _helper.push(remark);
            _helper.push(vipInfo);
            _helper.push(status);
            _helper.push(portrait);
            _helper.push(channelData);
            _helper.push(userGuilds);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            userInfo = _helper.popPackable(UserInfo.class);
            remark = _helper.popString();
            vipInfo = _helper.popPackable(UserVipInfo.class);
            status = _helper.popPackable(UserStatus.class);
            portrait = _helper.popPackable(UserPortrait.class);
            channelData = _helper.popPackable(CurChannelInfo.class);
            userGuilds = _helper.popList(MyChannel.class);
        }

    }

    public static class UserDetailInfo  implements Packable  {
        public UserInfo userInfo;
        public String birthday;         //生日
        public int area;                //地区
        public int province;            //省份
        public int city;                //城市
        public int version;             //信息的版本号
        public String intro;            //用户自己填写的介绍
        
        /**
         * The three location fields are plain ints, written in the order area, province, city.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push(userInfo);
            _helper.push(birthday);
            _helper.push(area);
            _helper.push(province);
            _helper.push(city);
            _helper.push(version);
            _helper.push(intro);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            userInfo = _helper.popPackable(UserInfo.class);
            birthday = _helper.popString();
            area = _helper.popInt();
            province = _helper.popInt();
            city = _helper.popInt();
            version = _helper.popInt();
            intro = _helper.popString();
        }
    }
    
    public static class UserInfo  implements Packable  {
        public UserBaseInfo baseInfo;
        public String signature;
        public long imId;
        public long exp;
        public long pid;
        public long fansCount;
        
        public boolean marshal(PackHelper _helper) {
            _helper.push(baseInfo);
            _helper.push(signature);
            _helper.push((int)imId);
            _helper.push((int)exp);
            _helper.push((int)pid);
            _helper.push((int)fansCount);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            baseInfo = _helper.popPackable(UserBaseInfo.class);
            signature = _helper.popString();
            imId = _helper.popUint();
            exp = _helper.popUint();
            pid = _helper.popUint();
            fansCount = _helper.popUint();
        }
    }

    public static class UserBaseInfo implements Packable {
        public long uid;
        public String nick;
        public long mask;//用户信息的字段掩码
        public Gender gender;   //用户的性别

        /**
         * gender defaults to FEMALE, so an object whose gender was never set marshals as FEMALE's
         * code.
         */
        public UserBaseInfo() {
            this.gender = Gender.FEMALE;
        }

        /**
         * gender is written before mask, although it is declared after it.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push(nick);
            _helper.push(gender.getValue());
            _helper.push((int)mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            nick = _helper.popString();
            gender = Gender.valueOf(_helper.popInt());
            mask = _helper.popUint();
        }

    }
    
    public static class AccountInfo implements Packable {
        public long uid;
        public String name;
        public String password;
        public String md5Password;                                                      // 经过md5处理后的密码
        public String token;
        public LoginOption loginOption;
        public long portraitIndex;
        public String portraitUrl;
        public boolean isAuthed;                                                        // 是否是授权登录用户
        public boolean isThirdPrity;

        /**
         * Wire order: after password come loginOption, isAuthed, portraitIndex, portraitUrl and
         * isThirdPrity; token and md5Password come last. unmarshal has to pop in this same
         * sequence.
         */
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push(name);
            _helper.push(password);
            _helper.push(loginOption);
            _helper.push(isAuthed);
            _helper.push((int)portraitIndex);
            _helper.push(portraitUrl);
            _helper.push(isThirdPrity);
            _helper.push(token);
            _helper.push(md5Password);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            name = _helper.popString();
            password = _helper.popString();
            loginOption = _helper.popPackable(LoginOption.class);
            isAuthed = _helper.popBool();
            portraitIndex = _helper.popUint();
            portraitUrl = _helper.popString();
            isThirdPrity = _helper.popBool();
            token = _helper.popString();
            md5Password = _helper.popString();
        }

    }

    public static class LoginOption implements Packable {
        public OnLineStatus onlineStatus;
        public boolean isOnlineLogin;//是否在线登陆
        public boolean isAutoLogin;
        public boolean isSavePassword;

        /**
         * A default is needed because marshal calls onlineStatus.getValue().
         */
        public LoginOption() {
            onlineStatus = OnLineStatus.OnlineStatusOnline;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push(onlineStatus.getValue());
            _helper.push(isOnlineLogin);
            _helper.push(isAutoLogin);
            _helper.push(isSavePassword);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            onlineStatus = OnLineStatus.valueOf(_helper.popInt());
            isOnlineLogin = _helper.popBool();
            isAutoLogin = _helper.popBool();
            isSavePassword = _helper.popBool();
        }

    }
    
    public static class SendTextResultInfo implements Packable {
        public SendTextResult result;
        public int waitingSecondsLeft;//等待时间剩余秒数
        
        /**
         * A default is needed because marshal calls result.getValue().
         */
        public SendTextResultInfo() {
            result = SendTextResult.SendTextResultOk;
        }
        
        public boolean marshal(PackHelper _helper) {
            _helper.push(result.getValue());
            _helper.push(waitingSecondsLeft);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            result = SendTextResult.valueOf(_helper.popInt());
            waitingSecondsLeft = _helper.popInt();
        }

    }
    
    public enum DKeyErrType {
        /**
         * The codes are 8, 9, 11 and 12; 10 has no constant.
         */
        DKeyErrTypeMobToken(8),     //动态密码错误
        DKeyErrTypeHWToken(9),      //硬件令牌错误
        DKeyErrTypeSecQuesiont(11),  //密保问题错误
        DKeyErrTypeSMSCode(12);      //短信校验码错误

        private int value; 
        private DKeyErrType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Code 10 and any code other than 8, 9, 11 or 12 map to DKeyErrTypeMobToken. An
         * unrecognised error type therefore reads as a dynamic password error.
         */
        public static DKeyErrType valueOf(int t) {
            switch (t) {
                case 8:
                    return DKeyErrTypeMobToken;
                case 9:
                    return DKeyErrTypeHWToken;
                case 11:
                    return DKeyErrTypeSecQuesiont;
                case 12:
                    return DKeyErrTypeSMSCode;
                default:
                    return DKeyErrTypeMobToken;
            }
        }
    }
    
    public enum EDynamicKeyType {
        ENUM_DYNAMICKEYTYPE_NONE(0),                //未设置动态保护
        /**
         * The values are single bits starting at 1 << 1, so 2, 4, 8 and 16; the value 1 isn't
         * used.
         */
        ENUM_DYNAMICKEYTYPE_MOBTOKEN(1 << 1),       //手机令牌
        ENUM_DYNAMICKEYTYPE_HWTOKEN(1 << 2),        //硬件令牌
        ENUM_DYNAMICKEYTYPE_SMSCODE(1 << 3),        //短信校验码
		ENUM_DYNAMICKEYTYPE_SEC_QESTION(1 << 4);    //密保问题

        private int value;
        private EDynamicKeyType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Only exact single-bit values match. A combined mask such as 2 | 4 = 6 has no case and
         * returns ENUM_DYNAMICKEYTYPE_NONE, so a value holding several protections can't be
         * decoded with this method.
         */
        public static EDynamicKeyType valueOf(int t) {
            switch (t) {
                case 0:
                    return ENUM_DYNAMICKEYTYPE_NONE;
                case 1 << 1:
                    return ENUM_DYNAMICKEYTYPE_MOBTOKEN;
                case 1 << 2:
                    return ENUM_DYNAMICKEYTYPE_HWTOKEN;
                case 1 << 3:
                    return ENUM_DYNAMICKEYTYPE_SMSCODE;
                case 1 << 4:
                    return ENUM_DYNAMICKEYTYPE_SEC_QESTION;
                default:
                    return ENUM_DYNAMICKEYTYPE_NONE;
            }
        }
        
    }
}

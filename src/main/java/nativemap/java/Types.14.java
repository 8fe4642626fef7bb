package nativemap.java;

/**
 * Holder for int-coded enums. Each constant stores the integer exchanged with other code, read
 * back through getValue(), and each static valueOf(int) turns such an integer back into a
 * constant. These valueOf(int) methods overload the built-in valueOf(String), which still looks up
 * by constant name and throws IllegalArgumentException for an unknown name. The int versions never
 * throw and never return null, because every switch ends in a default branch. Adding a constant
 * without a matching case makes valueOf(int) return the default for its code.
 */
public class Types {

    public enum TRoomReportType {
        ERoomReportTypePorn(1),//色情骚扰
        ERoomReportTypeDisturb(2),//房间扰乱
        ERoomReportTypeBadInfo(3),//不良信息
        ERoomReportTypeAD(4);//广告欺诈
        private int value;

        TRoomReportType(int _value) {
            this.value = _value;
        }

        /**
         * Returns the code given to the constructor, not ordinal(). ERoomReportTypePorn is 1 here
         * but has ordinal 0, so ordinal() must not stand in for this value.
         */
        public int getValue() {
            return this.value;
        }

        /**
         * Codes outside 1 to 4, including 0 and negative numbers, fall back to
         * ERoomReportTypePorn, so an unknown report code cannot be told apart from a real 1.
         */
        public static TRoomReportType valueOf(int value) {
            TRoomReportType reportType = ERoomReportTypePorn;
            switch (value) {
                case 1:
                    reportType = ERoomReportTypePorn;
                    break;
                case 2:
                    reportType = ERoomReportTypeDisturb;
                    break;
                case 3:
                    reportType = ERoomReportTypeBadInfo;
                    break;
                case 4:
                    reportType = ERoomReportTypeAD;
                    break;
                default:
                    reportType = ERoomReportTypePorn;
                    break;
            }
            return reportType;
        }
    }


    public enum TRoomPluginType {
        ERoomPluginTypeDice(0),
        ERoomPluginTypeTallot(1);
        private int value;

        TRoomPluginType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns ERoomPluginTypeDice, the same constant as 0.
         */
        public static TRoomPluginType valueOf(int value) {
            TRoomPluginType pluginType = ERoomPluginTypeDice;
            switch (value) {
                case 0:
                    pluginType = ERoomPluginTypeDice;
                    break;
                case 1:
                    pluginType = ERoomPluginTypeTallot;
                    break;
                default:
                    pluginType = ERoomPluginTypeDice;
                    break;
            }
            return pluginType;
        }
    }

    public enum TRoomPlatformType {
        ERoomPlatformTypePc(0);
        private int value;

        TRoomPlatformType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * With a single constant, every input returns ERoomPlatformTypePc. The switch only starts
         * to matter once more constants are added.
         */
        public static TRoomPlatformType valueOf(int value) {
            TRoomPlatformType platformType = ERoomPlatformTypePc;
            switch (value) {
                case 0:
                    platformType = ERoomPlatformTypePc;
                    break;
                default:
                    platformType = ERoomPlatformTypePc;
                    break;
            }
            return platformType;
        }
    }


    public enum TRoomOwnerStatusType {
        ERoomOwnerStatusOnline(0),
        ERoomOwnerStatusOffline(1);
        private int value;

        TRoomOwnerStatusType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown status codes read as online, so a value such as 2 is treated like 0.
         */
        public static TRoomOwnerStatusType valueOf(int value) {
            TRoomOwnerStatusType statusType = ERoomOwnerStatusOnline;
            switch (value) {
                case 0:
                    statusType = ERoomOwnerStatusOnline;
                    break;
                case 1:
                    statusType =  ERoomOwnerStatusOffline;
                    break;
                default:
                    statusType = ERoomOwnerStatusOnline;
                    break;
            }
            return statusType;
        }
    }


    /**
     * Values skip 3, so ordinal() and getValue() drift apart after ERoomOrderTypeRecommend:
     * ERoomOrderTypeMasterLastIn has ordinal 2 and value 4.
     */
    public enum TRoomOrderType {
        ERoomOrderTypeNormal(1),//正常排序
        ERoomOrderTypeRecommend(2),//推荐排序
        ERoomOrderTypeMasterLastIn(4),//主持人最近登陆
        ERoomOrderTypeParticipantNumber(5),//人气排序
        ERoomOrderTypeLocation(6);//地区排序
        private int value;

        TRoomOrderType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * No constant exists for 3. Like any other unlisted value, 3 returns ERoomOrderTypeNormal.
         */
        public static TRoomOrderType valueOf(int value) {
            TRoomOrderType orderType = ERoomOrderTypeNormal;
            switch (value) {
                case 1:
                    orderType = ERoomOrderTypeNormal;
                    break;
                case 2:
                    orderType = ERoomOrderTypeRecommend;
                    break;
                case 4:
                    orderType = ERoomOrderTypeMasterLastIn;
                    break;
                case 5:
                    orderType = ERoomOrderTypeParticipantNumber;
                    break;
                case 6:
                    orderType = ERoomOrderTypeLocation;
                    break;
                default:
                    orderType = ERoomOrderTypeNormal;
                    break;
            }
            return orderType;
        }
    }

    public enum TRoomMusicAction {
        kRoomMusicStart(1),
        kRoomMusicStop(2),
        kRoomMusicPause(3),
        kRoomMusicResume(4);
        private int value;

        TRoomMusicAction(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Values outside 1 to 4 resolve to kRoomMusicStart, so an unknown action code is handled
         * as a start.
         */
        public static TRoomMusicAction valueOf(int value) {
            TRoomMusicAction musicAction = TRoomMusicAction.kRoomMusicStart;
            switch (value) {
                case 1:
                    musicAction =  TRoomMusicAction.kRoomMusicStart;
                    break;
                case 2:
                    musicAction =  kRoomMusicStop;
                    break;
                case 3:
                    musicAction = kRoomMusicPause;
                    break;
                case 4:
                    musicAction = kRoomMusicResume;
                    break;
                default:
                    musicAction =  TRoomMusicAction.kRoomMusicStart;
                    break;
            }
            return musicAction;
        }
    }

    public enum TRoomMatchSexType {
        ESexTypeAll(1),//男女
        ESexTypeDifferent(2);//异性
        private int value;

        TRoomMatchSexType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns ESexTypeAll, including 0 and negative values.
         */
        public static TRoomMatchSexType valueOf(int value) {
            TRoomMatchSexType matchSexType = ESexTypeAll;
            switch (value) {
                case 1:
                    matchSexType = ESexTypeAll;
                    break;
                case 2:
                    matchSexType = ESexTypeDifferent;
                    break;
                default:
                    matchSexType = ESexTypeAll;
                    break;
            }
            return matchSexType;
        }
    }

    public enum TRoomMasterStatus {
        ERoomMasterStatusOnline(0),
        ERoomMasterStatusOffline(1);
        private int value;

        TRoomMasterStatus(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown status codes read as online, so a value such as 2 is treated like 0.
         */
        public static TRoomMasterStatus valueOf(int value) {
            TRoomMasterStatus masterStatus = ERoomMasterStatusOnline;
            switch (value) {
                case 0:
                    masterStatus = ERoomMasterStatusOnline;
                    break;
                case 1:
                    masterStatus = ERoomMasterStatusOffline;
                    break;
                default:
                    masterStatus = ERoomMasterStatusOnline;
                    break;
            }
            return masterStatus;
        }
    }



    public enum TRoomLabelType {
        ERoomLabelTypeUser(0),  // 用户创建标签
        ERoomLabelTypeSystem(1);// 系统创建标签
        private int value;

        TRoomLabelType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns ERoomLabelTypeUser, the constant for 0.
         */
        public static TRoomLabelType valueOf(int value) {
            TRoomLabelType labelType = ERoomLabelTypeUser;
            switch (value) {
                case 0:
                    labelType = ERoomLabelTypeUser;
                    break;
                case 1:
                    labelType = ERoomLabelTypeSystem;
                    break;
                default:
                    labelType = ERoomLabelTypeUser;
                    break;
            }
            return labelType;
        }
    }

    /**
     * Values double from 1 to 32, one bit each. getValue() gives that bit, not ordinal(), which
     * runs 0 to 5.
     */
    public enum TRoomEmotionType {
        ERoomEmotionTypeMood(1),//心情表情
        ERoomEmotionTypeEvent(2),//事件表情
        ERoomEmotionTypeSaveRandom(4),//收藏用户随机
        ERoomEmotionTypeGuestCountRandom(8),//上麦用户随机
        ERoomEmotionTypeAuditCountRandom(16),//收听用户随机
        ERoomEmotionTypeStatic(32);//纯静态
        private int value;

        TRoomEmotionType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Only an exact single value matches. The constants are powers of two, but a combined
         * value such as 5 (1 | 4) has no case, nor has 0, so both return ERoomEmotionTypeMood.
         */
        public static TRoomEmotionType valueOf(int value) {
            TRoomEmotionType emotionType = ERoomEmotionTypeMood;
            switch (value) {
                case 1:
                    emotionType = ERoomEmotionTypeMood;
                    break;
                case 2:
                    emotionType = ERoomEmotionTypeEvent;
                    break;
                case 4:
                    emotionType = ERoomEmotionTypeSaveRandom;
                    break;
                case 8:
                    emotionType = ERoomEmotionTypeGuestCountRandom;
                    break;
                case 16:
                    emotionType = ERoomEmotionTypeAuditCountRandom;
                    break;
                case 32:
                    emotionType = ERoomEmotionTypeStatic;
                    break;
                default:
                    emotionType = ERoomEmotionTypeMood;
                    break;
            }
            return emotionType;
        }
    }

    public enum TRoomChangeSeatType {
        ERoomChangeSeatTypeTakeSeat(1),
        ERoomChangeSeatTypeLeaveSeat(2);
        private int value;

        TRoomChangeSeatType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns ERoomChangeSeatTypeTakeSeat, so an unknown change reads as
         * taking a seat.
         */
        public static TRoomChangeSeatType valueOf(int value) {
            TRoomChangeSeatType changeSeatType = ERoomChangeSeatTypeTakeSeat;
            switch (value) {
                case 1:
                    changeSeatType = ERoomChangeSeatTypeTakeSeat;
                    break;
                case 2:
                    changeSeatType = ERoomChangeSeatTypeLeaveSeat;
                    break;
                default:
                    changeSeatType = ERoomChangeSeatTypeTakeSeat;
                    break;
            }
            return changeSeatType;
        }
    }



    public enum TRoomAnimationType {
        ERoomAnimationFullScreen(1),
        ERoomAnimationSeat(2);
        private int value;

        TRoomAnimationType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns ERoomAnimationFullScreen.
         */
        public static TRoomAnimationType valueOf(int value) {
            TRoomAnimationType animationType = ERoomAnimationFullScreen;
            switch (value) {
                case 1:
                    animationType = ERoomAnimationFullScreen;
                    break;
                case 2:
                    animationType = ERoomAnimationSeat;
                    break;
                default:
                    animationType = ERoomAnimationFullScreen;
                    break;
            }
            return animationType;
        }
    }


    public enum TRoler {
        ECompere(1),
        EGuest(2),
        ECandidate(3),
        EUser(4);
        private int value;

        TRoler(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown role codes, 0 or 5 for example, come back as ECompere rather than EUser.
         */
        public static TRoler valueOf(int value) {
            TRoler roler = ECompere;
            switch (value) {
                case 1:
                    roler = ECompere;
                    break;
                case 2:
                    roler = EGuest;
                    break;
                case 3:
                    roler = ECandidate;
                    break;
                case 4:
                    roler = EUser;
                    break;
                default:
                    roler = ECompere;
                    break;
            }
            return roler;
        }
    };

    /**
     * Codes are not contiguous: they run 0x0 to 0x20, then jump to 0x75, 0x87 and 0xffff.
     * getValue() gives that code, never ordinal(): kRespHasSensitiveText has ordinal 33 but value
     * 0x75 (117).
     */
    public static enum TResponseCode {
        kRespOK(0),//成功返回
        kRespPermissionDeny(0x1),//用户无权限操作
        kRespActivityNotFound(0x2),//声播节目不存在
        kRespNoRoom(0x3),//房间不存在
        kRespBusy(0x4),//服务器内部繁忙
        kRespAlreadySupported(0x5),//已经支持过2倍荧光棒
        kRespGuestNotExist(0x6),//游客不存在
        kRespSystemError(0x7),//服务端系统错误
        kRespCompereAlreadyExist(0x8),//主持人已存在
        kRespTargetGuestNotExist(0x9),//目标游客不在房间
        kRespGuestCannotSupportSameSex(0xa),//游客不能给同性投票
        kRespGuestCannotSelectSameSex(0xb),//游客不能选同性作为情侣
        kRespAlreadyJoinActivity(0xc),//已经参加声播节目
        kRespNeedStartNewActivity(0xd),//需要开启新声播节目
        kRespIsAlreadyNewActivity(0xe),//是最新开启的声播节目
        kRespAlreadyStartVotedCannotGetSeat(0xf),//开始投票，上不了麦
        kRespCandidateAlreadyOnSeat(0x10),//候选人已经上麦，不能邀请他上麦
        kRespcompereMaxLimit(0x11),//主持人操作"达到上限"
        kRespNotFound(0x12),//数据不存在
        kRespExist(0x13),//数据已存在
        kRespPickUpLoveRoleErr(0x14),//选择对象错误
        kRespCannotSetGuestSeatNumbers(0x15),//当前客串已满，不能设置嘉宾人数
        kRespNoCompereCanNotSubscribe(0x16),//房间没有主持人，不能进行预约
        kRespNonCompere(0x17),//不是主持人，没有权限进行主持人的预约设置
        kRespCompereCannotSubscribeItself(0x18),//主持人不能预约自己的房间
        kRespAlreadyCancelSupport(0x19),//已经取消过支持投票
        kRespAlreadySayHiToUser(0x1a),//已经离线打过招呼
        kRespCantOperateToSlef(0x1b),//不能对自己进行操作
        kRespCandiateNotExist(0x1c),//收听者已经不在房间了
        kRespLoveBatchIDReportedAlready(0x1d),//本次选择已经上报
        kRespLoveBatchIDExpired(0x1e),//选择上报超时
        kRespBeforeVotedCannotSelectLover(0x1f),//投票之前，不能选择情侣
        kRespGuestNotEmpty(0x20),//游客席不为空
        kRespHasSensitiveText(0x75),//带非法字符
        kRespUploadAlbumLimit(0x87),//上传相册达到上限
        kRespUnknown(0xffff);//未知错误
        private int value;

        TResponseCode(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TResponseCode valueOf(int value) {
            TResponseCode responseCode = TResponseCode.kRespOK;
            switch (value) {
                case 0x0:
                    responseCode = TResponseCode.kRespOK;
                    break;
                case 0x1:
                    responseCode = kRespPermissionDeny;
                    break;
                case 0x2:
                    responseCode = kRespActivityNotFound;
                    break;
                case 0x3:
                    responseCode = kRespNoRoom;
                    break;
                case 0x4:
                    responseCode = kRespBusy;
                    break;
                case 0x5:
                    responseCode = kRespAlreadySupported;
                    break;
                case 0x6:
                    responseCode = kRespGuestNotExist;
                    break;
                case 0x7:
                    responseCode = kRespSystemError;
                    break;
                case 0x8:
                    responseCode = kRespCompereAlreadyExist;
                    break;
                case 0x9:
                    responseCode = kRespTargetGuestNotExist;
                    break;
                case 0xa:
                    responseCode = kRespGuestCannotSupportSameSex;
                    break;
                case 0xb:
                    responseCode = kRespGuestCannotSelectSameSex;
                    break;
                case 0xc:
                    responseCode = kRespAlreadyJoinActivity;
                    break;
                case 0xd:
                    responseCode = kRespNeedStartNewActivity;
                    break;
                case 0xe:
                    responseCode = kRespIsAlreadyNewActivity;
                    break;
                case 0xf:
                    responseCode = kRespAlreadyStartVotedCannotGetSeat;
                    break;
                case 0x10:
                    responseCode = kRespCandidateAlreadyOnSeat;
                    break;
                case 0x11:
                    responseCode = kRespcompereMaxLimit;
                    break;
                case 0x12:
                    responseCode = kRespNotFound;
                    break;
                case 0x13:
                    responseCode = kRespExist;
                    break;
                case 0x14:
                    responseCode = kRespPickUpLoveRoleErr;
                    break;
                case 0x15:
                    responseCode = kRespCannotSetGuestSeatNumbers;
                    break;
                case 0x16:
                    responseCode = kRespNoCompereCanNotSubscribe;
                    break;
                case 0x17:
                    responseCode = kRespNonCompere;
                    break;
                case 0x18:
                    responseCode = kRespCompereCannotSubscribeItself;
                    break;
                case 0x19:
                    responseCode = kRespAlreadyCancelSupport;
                    break;
                case 0x1a:
                    responseCode = kRespAlreadySayHiToUser;
                    break;
                case 0x1b:
                    responseCode = kRespCantOperateToSlef;
                    break;
                case 0x1c:
                    responseCode = kRespCandiateNotExist;
                    break;
                case 0x1d:
                    responseCode = kRespLoveBatchIDReportedAlready;
                    break;
                case 0x1e:
                    responseCode = kRespLoveBatchIDExpired;
                    break;
                case 0x1f:
                    responseCode = kRespBeforeVotedCannotSelectLover;
                    break;
                case 0x20:
                    responseCode = kRespGuestNotEmpty;
                    break;
                case 0x75:
                    responseCode = kRespHasSensitiveText;
                    break;
                case 0x87:
                    responseCode = kRespUploadAlbumLimit;
                    break;
                case 0xffff:
                    responseCode = kRespUnknown;
                    break;
                // Any code without its own case, such as 0x21 or 0x74, lands here and comes back
                // as kRespOK, the same constant as a real success. Only an exact 0xffff yields
                // kRespUnknown. A new server code needs both a constant and a case, or callers
                // will read it as success.
                default:
                    responseCode = TResponseCode.kRespOK;
                    break;
            }
            return responseCode;
        }
    }

    /**
     * The comma after the last constant before the lone semicolon is legal Java, so a new constant
     * can be appended without editing the line above it.
     */
    public enum TRelationResponseCode {
        kRelationRespOk(0), // 成功返回
        kRelationRespBusy(1), // 服务器繁忙
        kRelationRespSystemErr(2), // 服务器内部错误
        kRelationRespAreadyFriend(3),    // 已是好友
        kRelationRespParameterErr(4), // 参数错误
        kRelationRespInHisBlacklist(5), // 在他的黑名单
        kRelationRespInMyBlacklist(6),  // 在我的黑名单
        kRelationRespAddFriendLimited(7),// 操作频率过高
        ;
        private int value;

        TRelationResponseCode(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TRelationResponseCode valueOf(int value) {
            TRelationResponseCode responseCode = kRelationRespOk;
            switch (value) {
                case 0:
                    responseCode = kRelationRespOk;
                    break;
                case 1:
                    responseCode = kRelationRespBusy;
                    break;
                case 2:
                    responseCode = kRelationRespSystemErr;
                    break;
                case 3:
                    responseCode = kRelationRespAreadyFriend;
                    break;
                case 4:
                    responseCode = kRelationRespParameterErr;
                    break;
                case 5:
                    responseCode = kRelationRespInHisBlacklist;
                    break;
                case 6:
                    responseCode = kRelationRespInMyBlacklist;
                    break;
                case 7:
                    responseCode = kRelationRespAddFriendLimited;
                    break;
                // Unknown relation codes, for example 8 or -1, become kRelationRespOk, so they
                // read as success.
                default:
                    responseCode = kRelationRespOk;
                    break;
            }
            return responseCode;
        }
    }


    /**
     * Values are sparse and start at -1, so ordinal() never equals the code. For example,
     * TT_MP4_LOAS has ordinal 6 but value 10.
     */
    public enum TRANSPORT_TYPE {
        TT_UNKNOWN(-1),
        TT_MP4_RAW(0),
        TT_MP4_ADIF(1),
        TT_MP4_ADTS(2),
        TT_MP4_LATM_MCP1(6),
        TT_MP4_LATM_MCP0(7),
        TT_MP4_LOAS(10),
        TT_DRM(12),
        TT_MP1_L1(16),
        TT_MP1_L2(17),
        TT_MP1_L3(18),
        TT_RSVD50(50);

        private int value;

        TRANSPORT_TYPE(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TRANSPORT_TYPE valueOf(int value) {
            TRANSPORT_TYPE status = TT_UNKNOWN;
            switch (value) {
                case -1:
                    status = TT_UNKNOWN;
                    break;
                case 0:
                    status = TT_MP4_RAW;
                    break;
                case 1:
                    status = TT_MP4_ADIF;
                    break;
                case 2:
                    status = TT_MP4_ADTS;
                    break;
                case 6:
                    status = TT_MP4_LATM_MCP1;
                    break;
                case 7:
                    status = TT_MP4_LATM_MCP0;
                    break;
                case 10:
                    status = TT_MP4_LOAS;
                    break;
                case 12:
                    status = TT_DRM;
                    break;
                case 16:
                    status = TT_MP1_L1;
                    break;
                case 17:
                    status = TT_MP1_L2;
                    break;
                case 18:
                    status = TT_MP1_L3;
                    break;
                case 50:
                    status = TT_RSVD50;
                    break;
                // Anything unlisted, including the gaps 3 to 5 and 8 to 9, maps to TT_UNKNOWN, the
                // same constant as an explicit -1.
                default:
                    status = TT_UNKNOWN;
                    break;
            }
            return status;
        }
    }









    public enum TQueryType {
        EQueryTypeFinderPageMask(1),     //取得主页页面元素Mask
        EQueryTypeFinderPageEntry(2);    //进入页面元素Mask的url和封面各字段分别代表什么Mask
        private int value;

        TQueryType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns EQueryTypeFinderPageMask.
         */
        public static TQueryType valueOf(int value) {
            TQueryType queryType = EQueryTypeFinderPageMask;
            switch (value) {
                case 1:
                    queryType = EQueryTypeFinderPageMask;
                    break;
                case 2:
                    queryType = EQueryTypeFinderPageEntry;
                    break;
                default:
                    queryType = EQueryTypeFinderPageMask;
                    break;
            }
            return queryType;
        }
    }

    public enum TQueryExchangeGiftListResult {
        EExchangeListResultNotDefined(0),
        EExchangeListResultSuccess(1);
        private int value;

        TQueryExchangeGiftListResult(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns EExchangeListResultNotDefined, the constant for 0.
         */
        public static TQueryExchangeGiftListResult valueOf(int value) {
            TQueryExchangeGiftListResult result = EExchangeListResultNotDefined;
            switch (value) {
                case 0:
                    result = EExchangeListResultNotDefined;
                    break;
                case 1:
                    result = EExchangeListResultSuccess;
                    break;
                default:
                    result = EExchangeListResultNotDefined;
                    break;
            }
            return result;
        }
    }

    /**
     * getValue() differs from ordinal() from the first constant on, and widely after
     * EPriTypeRoomInSpecialEffect: EPriTypeRoomActivityRoomInEffect has ordinal 9 but value 10001.
     */
    public enum TPrivilegeId {
        EPriTypeLevelMark(1),//等级特权
        EPriTypeRoomInoutMark(2),//房间进出标记特权
        EPriTypeBigEmotion(3),//大表情权限id
        EPriTypeRoomQueueHighlight(4),//队列高亮特权
        EPriTypeRoomDiyLocation(5),//房间位置自定义特权
        EPriTypeAvatarDecorate(6),//头像点缀特权
        EPriTypeFlowerUp(7),//飘花特权
        EPriTypeSeatDecorate(8),//麦位效果特权
        EPriTypeRoomInSpecialEffect(9),
        EPriTypeRoomActivityRoomInEffect(10001),//活动入场动画
        EPriTypeRoomActivitySeatDecoration(10002),//活动麦位点缀
        EPriTypeRoomInUserBack(10003),//房间内用户背景
        EPriTypeRoomDynamicSeatDecoration(10004);//动态麦位
        private int value;

        TPrivilegeId(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Ids jump from 9 to 10001. Anything in between, such as 10 or 10000, and anything past
         * 10004 returns EPriTypeLevelMark.
         */
        public static TPrivilegeId valueOf(int value) {
            TPrivilegeId privilegeId = EPriTypeLevelMark;
            switch (value) {
                case 1:
                    privilegeId = EPriTypeLevelMark;
                    break;
                case 2:
                    privilegeId = EPriTypeRoomInoutMark;
                    break;
                case 3:
                    privilegeId = EPriTypeBigEmotion;
                    break;
                case 4:
                    privilegeId = EPriTypeRoomQueueHighlight;
                    break;
                case 5:
                    privilegeId = EPriTypeRoomDiyLocation;
                    break;
                case 6:
                    privilegeId = EPriTypeAvatarDecorate;
                    break;
                case 7:
                    privilegeId = EPriTypeFlowerUp;
                    break;
                case 8:
                    privilegeId = EPriTypeSeatDecorate;
                    break;
                case 9:
                    privilegeId = EPriTypeRoomInSpecialEffect;
                    break;
                case 10001:
                    privilegeId = EPriTypeRoomActivityRoomInEffect;
                    break;
                case 10002:
                    privilegeId = EPriTypeRoomActivitySeatDecoration;
                    break;
                case 10003:
                    privilegeId = EPriTypeRoomInUserBack;
                    break;
                case 10004:
                    privilegeId = EPriTypeRoomDynamicSeatDecoration;
                    break;
                default:
                    privilegeId = EPriTypeLevelMark;
                    break;
            }
            return privilegeId;
        }
    }

    public enum TPlayType {
        EPlayTypeNormal(0),
        EPlayTypeNight(1);
        private int value;

        TPlayType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns EPlayTypeNormal, the constant for 0.
         */
        public static TPlayType valueOf(int value) {
            TPlayType playType = EPlayTypeNormal;
            switch (value) {
                case 0:
                    playType = EPlayTypeNormal;
                    break;
                case 1:
                    playType = EPlayTypeNight;
                    break;
                default:
                    playType = EPlayTypeNormal;
                    break;
            }
            return playType;
        }
    }

}

package nativemap.java;

/**
 * Holder for nested protocol types. Only the result-code enum lives here, so new nested types can
 * be added without changing how callers refer to it.
 */
public class Types
{
    /**
     * Result codes, each carrying a fixed integer code. The codes are sparse and grouped in
     * ranges: room codes below 117, 999 to 2002, group codes from 5000, team codes from 5100, and
     * the 6000 and 6100 blocks. Declaration order is not code order: 6003 is declared before 6002.
     * So ordinal() and compareTo() must not be used to sort or compare by code. Each code appears
     * once, and keeping it that way matters because valueOf(int) can only map a code to one
     * constant.
     */
    public enum TRoomResultType
    {
        /**
         * Code 0 is both the real success result and the fallback that valueOf(int) returns for
         * any code it does not recognise.
         */
        kRoomResultTypeOk(0),
        kRoomResultTypeNoAuth(1),
        /**
         * Codes 2 to 5 are not declared, so they decode to kRoomResultTypeOk.
         */
        kRoomResultTypeParamError(6),
        kRoomResultTypeErrorReq(7),
        kRoomResultTypeFreezeUser(8),
        kRoomResultTypeFreezeDevice(9),
        kRoomResultTypeSysError(10),
        kRoomResultTypePasswdError(11),
        kRoomResultTypeRoomLocked(12),
        kRoomResultTypePermissionDeny(13),
        kRoomResultTypeRoomPermissionDeny(14),
        kRoomResultTypeRoomStatIllegal(15),
        kRoomResultTypeFreezeForever(16),
        kRoomResultTypeVersionBelow(17),
        kRoomResultTypeSeatOccupied(18),
        kRoomResultTypeNotInRoom(19),
        kRoomResultTypeSeatForbidden(20),
        kRoomResultTypeExceedLimit(21),
        kRoomResultTypeCensorWords(22),
        kRoomResultTypeCannotSendFlowerToMyself(23),
        kRoomResultTypeNotEnoughFlower(24),
        kRoomResultTypeRoomNotExist(25),
        kRoomResultTypeFavoriteRoomAlready(26),
        kRoomResultTypeNotFavoriteRoom(27),
        kRoomResultTypeExpireFriendReq(28),
        kRoomResultTypeFriendExist(29),
        kRoomResultTypeBlackListDeny(30),
        kRoomResultTypeCannotFavoriteOwnRoom(31),
        kRoomResultTypeRoomHaveNotGuest(32),
        kRoomResultTypeGetTruthFrequently(33),
        kRoomResultTypeSongListLimit(34),
        kRoomResultTypeGiftCountLimit(35), // 礼物数量限制
        kRoomResultTypeGiftAddExpired(36),
        kRoomResultTypeNoAvailableSuperiorUser(37),
        kRoomResultTypeGiftSendToSelf(38),
        kRoomResultTypeGiftInvalidSequence(39),
        kRoomResultTypeGiftConfAlreadyNewest(40),
        kRoomResultTypeGiftDuplicateAdd(41),
        kRoomResultTypeFansAlreadySubscribe(42), // 重复订阅
        kRoomResultTypeFansForbidSubscribe(43), // 禁止订阅
        kRoomResultTypeFansSubscribeLimit(44), // 达到订阅上限
        kRoomResultTypeFansNotSubscribe(45), // 未订阅
        kRoomResultTypeFansCallLimit(46), // 呼叫上限
        kRoomResultTypeUserSignInFail(47),//签到失败
        kRoomResultTypeNotInBoard(48),//节目单塞歌-房间不在节目单
        kRoomResultTypeMissionReDo(49),//节目单塞歌-重复操作
        kRoomResultTypeDidnotHaveRoom(50),//节目单塞歌-无房间可塞歌
        kRoomResultTypeDidnotHaveLocation(51),//节目单塞歌-无麦位可塞歌
        kResultTypeFansCouldNotFansSelf(52),//添加关注时不能关注自己
        kResultTypeLabelModifyLimit(53),//修改标签次数限制
        kResultTypeRoomPasswordError(54),//密码错误
        kResultTypeRoomQueueLimit(55),//麦序操作超出限制
        kResultTypeGuestError(56),//賓客错误
        kResultTypeActionNotExist(57),//申请关系不存在
        kResultTypeActionExist(58),//申请关系已存在
        kResultTypeActionOperationNotAllowed(59),//申请关系不允许此操作
        kRoomResultTypeSeatDisable(60),//禁用麦上麦
        kRoomResultTypeSetLoverSameSex(61),//设置同性组队
        kRoomResultTypeSetLoverNotStartActivity(62),//设置组队活动未开启
        kRoomResultTypeSetRoomTemplateNotAllowed(63),//当前状态不允许设置房间模版
        kRoomResultTypeLevelLimit(64),//等级限制
        kRoomResultTypeNoPrivilege(65),//没有权限
        kRoomResultTypeLocationModifyLimit(66),//更新地址限制
        kRoomResultTypeRoomSafeModeOpenDeny(67),//房间为安全模式，拒绝打开
        kRoomResultTypeServiceDisable(68),//接口临时不可用
        kRoomResultTypeRoomRoleManagerLimit(69),//房间管理员角色限制
        kRoomResultTypeRoomRoleVIPLimit(70),//房间vip角色限制
        kRoomResultTypeRoomConflict(71),//房间冲突
        kRoomResultTypeNightTeaseModeOff(72),//夜聊模式关闭
        kRoomResultTypeNightTeaseMsgLimit(73),//夜聊模式消息限制
        kRoomResultTypeSignInDeviceLimit(74),//设备禁止登录

        //小游戏相关
        //已在游戏中
        kRoomResultTypeAlreadyInGame(75),
        //游戏人数已满
        kRoomResultTypeGameFullPeaple(76),
        //不在游戏中
        kRoomResultTypeNoInGame(77),
        //错误阶段的请求
        kRoomResultTypeWrongStageReq(78),
        //已在其他游戏中
        kRoomResultTypeInOtherGame(79),
        //状态错误
        kRoomResultTypeWrongStatus(80),
        //房间已经创建
        kRoomResultTypeRoomExist(81),
        //游戏房间占座
        kRoomResultTypeSeatBusy(82),
        //游戏已经开始
        kRoomResultTypeGameAlreadyStart(83),
        //游戏已经解散
        kRoomResultTypeGameDismiss(84),
        //自动上树
        kRoomResultTypeAutoOnTree(85),
        //树上人数已满
        kRoomResultTypeTreeFullPeople(86),
        //最后一棵树未完成
        kRoomResultTypeLastOneTreeFail(87),
        //宝箱CD
        kRoomResultTypeBoxInCoolDown(90),
        //财神币使用错误
        kRoomResultTypeUseHappyCoinWrong(91),
        //道具不足
        kRoomResultTypeNotEnoughItem(92),
        //错误的双倍领取时间
        kRoomResultTypeWrongDoubleBoxTime(93),
        //双倍宝箱，已经领取
        kRoomResultTypeAlreadyGetDoubleBox(94),
        //已经领取
        kRoomResultTypeAlreadyGetLeadBox(95),
        //服务器繁忙
        kRoomResultTypeServerBusy(96),
        //余额不足
        kResultTypeNoEnoughMoney(97),

        // relation 相关错误码
        //"当日接受好友币已上限"
        kResultTypeReceiveFriendCoinLimit(110),
        //"当日赠送好友币已上限"
        kResultTypeGiftFriendCoinLimit(111), 

        // 竞赛相关错误码 begin
        //赛事已开始
        kResultTypeCompetitionStarted(112),
        //不在游戏中
        kResultTypeCompetitionNotInGame(113),
        //已经参加赛事
        kResultTypeCompetitionAttended(114),
        //赛事未开始
        kResultTypeCompetitionNotStarted(115),
        //比赛终止
        kResultTypeCompetitionStopped(116),
        // 竞赛相关错误码 end

        /////////////////---------------------------错误码分割线
        //IM频控
        kRoomResultTypeTooOften(999),
        kRoomResultTypeInvalid(1001),
        //房间已经被解散了
        kRoomResultTypeRoomHasDisband(2000),
        kRoomResultTypeChangeWatcherFullPeople(2001),
        kRoomResultTypeJoinBeWatcherFullPeople(2002),
        
        //以下错误码从 5000 开始

        //need auth
        kResultTypeNotAuth(5000),           
        //!< 超过加入群组上限
        kResultTypeJoinGroupExceedLimit(5001),  
        //!< 群组人数达到上限
        kResultTypeGroupFull(5002),             
        //!< 邀请好友太频繁
        kResultTypeInviteFriendTooOften(5003),  
        //!< 超过创建群组上限
        kResultTypeCreateGroupExceedLimit(5004),
        //!< 已经在群中
        kResultTypeHasInGroup(5005),
        //!< 该群不存在
        kResultTypeGroupNotExist(5006),
        //!< 名字为空
        kResultTypeGroupNameNotExist(5007),
        //!< 长度不合法
        kResultTypeGroupNameLengthInvalid(5008),
        //!< 文本含敏感词
        kResultTypeGroupTextCensor(5009),
        //!< 描述为空
        kResultTypeGroupDescribeNotExist(5010),
        //!< 描述长度不合法
        kResultTypeGroupDescribeLengthInvalid(5011),
        
        // /////////////////---------------------------组队协议错误码分割线

        //!< 未加入任何群（团队）                             
        kResultTypeNoJoinAnyGroup(5100),                    
        //!< 已经在团队中                                     
        kResultTypeAlreadyInTeam(5101),                     
        //!< 团队不存在                                       
        kResultTypeTeamNoExist(5102),                       
        //!< 不在团队中                                       
        kResultTypeNoInTeam(5103),                          
        //!< 出赛次数不足                                     
        kResultTypeNoEnoughRaceCount(5104),                 
        //!< 团队人数已满                                     
        kResultTypeTeamFullPeople(5105),                    
        //!< 出赛时间未开放                                   
        kResultTypeRaceNoOpen(5106),
        //! 团队尝试出赛
        kResultTypeTeamTryToRace(5111),
        //! 团队开赛                                         
        kResultTypeTeamRaceStarting(5112),                  
        //! 团队结束                                         
        kResultTypeTeamRaceFinished(5113),
        //! 不是队长                                         
        kResultTypeNoTeamCaptain(5114),
        //! 团队人数不足
        kResultTypeNoEnoughTeamMember(5115),
        
        /////////////////////二度关系
        //!邀请码不存在
        kResultTypePkCodeNotExists(6001),                   
        //!已通过邀请码注册
        kResultTypePkAlreadyRegisterWithCode(6003),
        //!游戏不存在
        kResultTypePkGameNotExists(6002),
        //!邀请人已经领取了奖励
        kResultTypePkInviteAlreadyGetAward(6004),           
        //!旧版本邀请码
        kResultTypeOldVersionInviteCode(6005),

        //无限人气相关返回码
        //限制相关
        kResultTypePkImLimited(6101),                       
        //已求助
        kRetultTypePkImAlreadyInvited(6102),                
        //无效求助
        kResultTypePkImInviteInvalid(6103),                 
        //用户正在游戏
        kResultTypePkUserPlayingGame(6104);                     
        
        /**
         * Written only by the constructor, once per constant when the enum class initialises.
         * Since the field is private, no code outside this enum can change it.
         */
        private int value = 0;
        
        /**
         * Enum constructors are private whether marked or not. Each constant's argument becomes
         * the code returned by getValue().
         */
        private TRoomResultType(int value) {
            this.value = value;
        }
        
        /**
         * This returns the code, not the position in the declaration list. For example,
         * kRoomResultTypeParamError has ordinal() 2 but getValue() 6, and
         * kRetultTypePkImAlreadyInvited has getValue() 6102. Use this method when comparing with
         * or sending an integer code.
         */
        public int getValue() {
            return value;
        }
        
        // 未知的值返回 kRoomResultTypeOk
        public static TRoomResultType valueOf(int value) {
            // This overloads the compiler-generated valueOf(String), which looks a constant up by
            // name and throws on an unknown name. This int version never throws and never returns
            // null. Every declared code needs its own case here. A constant added to the list
            // above without a matching case decodes to kRoomResultTypeOk instead of itself.
            switch (value) {
                case 0:
                    return kRoomResultTypeOk;
                case 1:
                    return kRoomResultTypeNoAuth;
                case 6:
                    return kRoomResultTypeParamError;
                case 7:
                    return kRoomResultTypeErrorReq;
                case 8:
                    return kRoomResultTypeFreezeUser;
                case 9:
                    return kRoomResultTypeFreezeDevice;
                case 10:
                    return kRoomResultTypeSysError;
                case 11:
                    return kRoomResultTypePasswdError;
                case 12:
                    return kRoomResultTypeRoomLocked;
                case 13:
                    return kRoomResultTypePermissionDeny;
                case 14:
                    return kRoomResultTypeRoomPermissionDeny;
                case 15:
                    return kRoomResultTypeRoomStatIllegal;
                case 16:
                    return kRoomResultTypeFreezeForever;
                case 17:
                    return kRoomResultTypeVersionBelow;
                case 18:
                    return kRoomResultTypeSeatOccupied;
                case 19:
                    return kRoomResultTypeNotInRoom;
                case 20:
                    return kRoomResultTypeSeatForbidden;
                case 21:
                    return kRoomResultTypeExceedLimit;
                case 22:
                    return kRoomResultTypeCensorWords;
                case 23:
                    return kRoomResultTypeCannotSendFlowerToMyself;
                case 24:
                    return kRoomResultTypeNotEnoughFlower;
                case 25:
                    return kRoomResultTypeRoomNotExist;
                case 26:
                    return kRoomResultTypeFavoriteRoomAlready;
                case 27:
                    return kRoomResultTypeNotFavoriteRoom;
                case 28:
                    return kRoomResultTypeExpireFriendReq;
                case 29:
                    return kRoomResultTypeFriendExist;
                case 30:
                    return kRoomResultTypeBlackListDeny;
                case 31:
                    return kRoomResultTypeCannotFavoriteOwnRoom;
                case 32:
                    return kRoomResultTypeRoomHaveNotGuest;
                case 33:
                    return kRoomResultTypeGetTruthFrequently;
                case 34:
                    return kRoomResultTypeSongListLimit;
                case 35:
                    return kRoomResultTypeGiftCountLimit;
                case 36:
                    return kRoomResultTypeGiftAddExpired;
                case 37:
                    return kRoomResultTypeNoAvailableSuperiorUser;
                case 38:
                    return kRoomResultTypeGiftSendToSelf;
                case 39:
                    return kRoomResultTypeGiftInvalidSequence;
                case 40:
                    return kRoomResultTypeGiftConfAlreadyNewest;
                case 41:
                    return kRoomResultTypeGiftDuplicateAdd;
                case 42:
                    return kRoomResultTypeFansAlreadySubscribe;
                case 43:
                    return kRoomResultTypeFansForbidSubscribe;
                case 44:
                    return kRoomResultTypeFansSubscribeLimit;
                case 45:
                    return kRoomResultTypeFansNotSubscribe;
                case 46:
                    return kRoomResultTypeFansCallLimit;
                case 47:
                    return kRoomResultTypeUserSignInFail;
                case 48:
                    return kRoomResultTypeNotInBoard;
                case 49:
                    return kRoomResultTypeMissionReDo;
                case 50:
                    return kRoomResultTypeDidnotHaveRoom;
                case 51:
                    return kRoomResultTypeDidnotHaveLocation;
                case 52:
                    return kResultTypeFansCouldNotFansSelf;
                case 53:
                    return kResultTypeLabelModifyLimit;
                case 54:
                    return kResultTypeRoomPasswordError;
                case 55:
                    return kResultTypeRoomQueueLimit;
                case 56:
                    return kResultTypeGuestError;
                case 57:
                    return kResultTypeActionNotExist;
                case 58:
                    return kResultTypeActionExist;
                case 59:
                    return kResultTypeActionOperationNotAllowed;
                case 60:
                    return kRoomResultTypeSeatDisable;
                case 61:
                    return kRoomResultTypeSetLoverSameSex;
                case 62:
                    return kRoomResultTypeSetLoverNotStartActivity;
                case 63:
                    return kRoomResultTypeSetRoomTemplateNotAllowed;
                case 64:
                    return kRoomResultTypeLevelLimit;
                case 65:
                    return kRoomResultTypeNoPrivilege;
                case 66:
                    return kRoomResultTypeLocationModifyLimit;
                case 67:
                    return kRoomResultTypeRoomSafeModeOpenDeny;
                case 68:
                    return kRoomResultTypeServiceDisable;
                case 69:
                    return kRoomResultTypeRoomRoleManagerLimit;
                case 70:
                    return kRoomResultTypeRoomRoleVIPLimit;
                case 71:
                    return kRoomResultTypeRoomConflict;
                case 72:
                    return kRoomResultTypeNightTeaseModeOff;
                case 73:
                    return kRoomResultTypeNightTeaseMsgLimit;
                case 74:
                    return kRoomResultTypeSignInDeviceLimit;
                case 75:
                    return kRoomResultTypeAlreadyInGame;
                case 76:
                    return kRoomResultTypeGameFullPeaple;
                case 77:
                    return kRoomResultTypeNoInGame;
                case 78:
                    return kRoomResultTypeWrongStageReq;
                case 79:
                    return kRoomResultTypeInOtherGame;
                case 80:
                    return kRoomResultTypeWrongStatus;
                case 81:
                    return kRoomResultTypeRoomExist;
                case 82:
                    return kRoomResultTypeSeatBusy;
                case 83:
                    return kRoomResultTypeGameAlreadyStart;
                case 84:
                    return kRoomResultTypeGameDismiss;
                case 85:
                    return kRoomResultTypeAutoOnTree;
                case 86:
                    return kRoomResultTypeTreeFullPeople;
                case 87:
                    return kRoomResultTypeLastOneTreeFail;
                // Codes 88 and 89 have no constant and fall to the default. Code 90 follows 87
                // directly.
                case 90:
                    return kRoomResultTypeBoxInCoolDown;
                case 91:
                    return kRoomResultTypeUseHappyCoinWrong;
                case 92:
                    return kRoomResultTypeNotEnoughItem;
                case 93:
                    return kRoomResultTypeWrongDoubleBoxTime;
                case 94:
                    return kRoomResultTypeAlreadyGetDoubleBox;
                case 95:
                    return kRoomResultTypeAlreadyGetLeadBox;
                case 96:
                    return kRoomResultTypeServerBusy;
                case 97:
                    return kResultTypeNoEnoughMoney;
                // Codes 98 to 109 are not declared and decode to kRoomResultTypeOk.
                case 110:
                    return kResultTypeReceiveFriendCoinLimit;
                case 111:
                    return kResultTypeGiftFriendCoinLimit;
                case 112:
                    return kResultTypeCompetitionStarted;
                case 113:
                    return kResultTypeCompetitionNotInGame;
                case 114:
                    return kResultTypeCompetitionAttended;
                case 115:
                    return kResultTypeCompetitionNotStarted;
                case 116:
                    return kResultTypeCompetitionStopped;
                // Codes 117 to 998 are not declared, and neither is 1000, so they all decode to
                // kRoomResultTypeOk.
                case 999:
                    return kRoomResultTypeTooOften;
                case 1001:
                    return kRoomResultTypeInvalid;
                case 2000:
                    return kRoomResultTypeRoomHasDisband;
                case 2001:
                    return kRoomResultTypeChangeWatcherFullPeople;
                case 2002:
                    return kRoomResultTypeJoinBeWatcherFullPeople;
                // Codes 2003 to 4999 are not declared and fall to the default.
                case 5000:
                    return kResultTypeNotAuth;
                case 5001:
                    return kResultTypeJoinGroupExceedLimit;
                case 5002:
                    return kResultTypeGroupFull;
                case 5003:
                    return kResultTypeInviteFriendTooOften;
                case 5004:
                    return kResultTypeCreateGroupExceedLimit;
                case 5005:
                    return kResultTypeHasInGroup;
                case 5006:
                    return kResultTypeGroupNotExist;
                case 5007:
                    return kResultTypeGroupNameNotExist;
                case 5008:
                    return kResultTypeGroupNameLengthInvalid;
                case 5009:
                    return kResultTypeGroupTextCensor;
                case 5010:
                    return kResultTypeGroupDescribeNotExist;
                case 5011:
                    return kResultTypeGroupDescribeLengthInvalid;
                // Codes 5012 to 5099 are not declared and fall to the default.
                case 5100:
                    return kResultTypeNoJoinAnyGroup;
                case 5101:
                    return kResultTypeAlreadyInTeam;
                case 5102:
                    return kResultTypeTeamNoExist;
                case 5103:
                    return kResultTypeNoInTeam;
                case 5104:
                    return kResultTypeNoEnoughRaceCount;
                case 5105:
                    return kResultTypeTeamFullPeople;
                case 5106:
                    return kResultTypeRaceNoOpen;
                // Codes 5107 to 5110 are not declared, so they decode to kRoomResultTypeOk even
                // though they sit inside the team range.
                case 5111:
                    return kResultTypeTeamTryToRace;
                case 5112:
                    return kResultTypeTeamRaceStarting;
                case 5113:
                    return kResultTypeTeamRaceFinished;
                case 5114:
                    return kResultTypeNoTeamCaptain;
                case 5115:
                    return kResultTypeNoEnoughTeamMember;
                // Codes 5116 to 6000 are not declared. The cases are in numeric order here, even
                // though kResultTypePkAlreadyRegisterWithCode (6003) is declared before
                // kResultTypePkGameNotExists (6002). So 6002 and 6003 each map to their own
                // constant.
                case 6001:
                    return kResultTypePkCodeNotExists;
                case 6002:
                    return kResultTypePkGameNotExists;
                case 6003:
                    return kResultTypePkAlreadyRegisterWithCode;
                case 6004:
                    return kResultTypePkInviteAlreadyGetAward;
                case 6005:
                    return kResultTypeOldVersionInviteCode;
                // Codes 6006 to 6100 are not declared and fall to the default.
                case 6101:
                    return kResultTypePkImLimited;
                case 6102:
                    return kRetultTypePkImAlreadyInvited;
                case 6103:
                    return kResultTypePkImInviteInvalid;
                case 6104:
                    return kResultTypePkUserPlayingGame;
                // This covers every undeclared code, including negative values and anything above
                // 6104.
                default:
                    break;
            }
            // A result of kRoomResultTypeOk does not prove the server sent 0, since any
            // unrecognised code returns it too. A caller that must tell success from an unknown
            // code has to check the raw int before calling this method.
            return kRoomResultTypeOk;
        }
    }
}

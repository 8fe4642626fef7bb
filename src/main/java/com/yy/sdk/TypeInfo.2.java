package com.yy.sdk;

import java.util.List;

// Nested data holders and enums for channel, login, gift and message info.
public class TypeInfo {

    public static class LoginAckInfo implements Packable {
        public int size;
        public long uid;
        public String cookie;
        public int cookieKeyver;
        /**
         * Defaults to auto-detect so that marshal can call getValue on an instance that was never
         * unmarshalled.
         */
        public IspType clientIsp = IspType.ISP_AUTO_DETECT;
        /**
         * The six URL lists are pushed back to back in this declaration order, and unmarshal pops
         * them in the same order.
         */
        public List<String> image_download_url_list;
        public List<String> image_upload_url_list;
        public List<String> voice_download_url_list;
        public List<String> voice_upload_url_list;
        public List<String> picture_download_url_list;
        public List<String> picture_upload_url_list;
        public int server_time;
        public String passport;
        public String ticket;
        public boolean isAnonymous;

        /**
         * Fields are pushed in a fixed order that unmarshal pops in the same order. Inserting,
         * removing or reordering a field here without the same change in unmarshal shifts every
         * later field. Always returns true.
         */
        @Override
        public boolean marshal(PackHelper out) {
            out.push(size);
            // The uid is a long but goes out as 32 bits, so only values up to 4294967295 survive
            // the cast. For example, (int) 3000000000L keeps the same 32 bits and is pushed as
            // -1294967296. (int) 4294967296L is pushed as 0.
            out.push((int)uid);
            out.push(cookie);
            out.push(cookieKeyver);
            out.push(clientIsp.getValue());
            out.push(image_download_url_list);
            out.push(image_upload_url_list);
            out.push(voice_download_url_list);
            out.push(voice_upload_url_list);
            out.push(picture_download_url_list);
            out.push(picture_upload_url_list);
            out.push(server_time);
            out.push(passport);
            out.push(ticket);
            out.push(isAnonymous);
            return true;
        }

        @Override
        public void unmarshal(UnPackHelper in) {
            size = in.popInt();
            // Read back with popUint into the long, pairing with the (int) cast in marshal.
            uid = in.popUint();
            cookie = in.popString();
            cookieKeyver = in.popInt();
            // An ISP code that valueOf does not know becomes ISP_AUTO_DETECT, so clientIsp is
            // never null after unmarshal.
            clientIsp = IspType.valueOf(in.popInt());
            image_download_url_list = in.popList(String.class);
            image_upload_url_list = in.popList(String.class);
            voice_download_url_list = in.popList(String.class);
            voice_upload_url_list = in.popList(String.class);
            picture_download_url_list = in.popList(String.class);
            picture_upload_url_list = in.popList(String.class);
            server_time = in.popInt();
            passport = in.popString();
            ticket = in.popString();
            isAnonymous = in.popBool();
        }
    }

    public static enum Gender {
        FEMALE(0),
        MALE(1),
        UNKNOWN(2);

        private int value;
        private Gender(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Any code other than 0, 1 or 2 falls back to FEMALE, not UNKNOWN. An unexpected code
         * therefore reads as a valid gender, and pushing it back out sends 0.
         */
        public static Gender valueOf(int value) {
            Gender result = FEMALE;
            switch (value) {
                case 0:
                    result = FEMALE;
                    break;
                case 1:
                    result = MALE;
                    break;
                case 2:
                    result = UNKNOWN;
                    break;
            }
            return result;
        }
    }

    /**
     * A tri-state flag. UnKnown is -1, distinct from No (0), and it is pushed as that int rather
     * than as a boolean.
     */
    public static enum Bool {
        UnKnown(-1),
        No(0),
        Yes(1);

        private int value;
        private Bool(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Codes other than -1, 0 or 1 become UnKnown. The method never returns null, so fields set
         * from it stay safe to call getValue on.
         */
        public static Bool valueOf(int value) {
            Bool result = UnKnown;
            switch (value) {
                case -1:
                    result = UnKnown;
                    break;
                case 0:
                    result = No;
                    break;
                case 1:
                    result = Yes;
                    break;
            }
            return result;
        }
    }

    /**
     * The four numeric attributes are longs sent as 32-bit ints. A color or height above
     * 4294967295 loses its upper bits.
     */
    public static class MessageFont implements Packable {
        public String fontName;
        public long effect;
        public long charset;
        public long color;
        public long height;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fontName);
            out.push((int)effect);
            out.push((int)charset);
            out.push((int)color);
            out.push((int)height);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fontName = in.popString();
            effect = in.popUint();
            charset = in.popUint();
            color = in.popUint();
            height = in.popUint();
        }
    }

    /**
     * durationSec is a String on the wire, not a number.
     */
    public static class SendMsgInfo implements Packable {
        /**
         * Defaults to MsgTypeText so that marshal works on an instance that was never
         * unmarshalled.
         */
        public KMsgType type = KMsgType.MsgTypeText;
        public String msgDetail;
        public String durationSec;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(type.getValue());
            out.push(msgDetail);
            out.push(durationSec);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            // type comes back from KMsgType.valueOf. Its handling of unknown codes is defined
            // there.
            type = KMsgType.valueOf(in.popInt());
            msgDetail = in.popString();
            durationSec = in.popString();
        }
    }

    public static enum OnLineStatus {
        OnlineStatusOnline(0),
        OnLineStatusHide(1),
        OnLineStatusOffline(2),
        OnLineStatusBusy(3),
        OnLineStatusLeave(4),
        OnLineStatusGaming(5);

        private int value;
        private OnLineStatus(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Codes outside 0 to 5 fall back to OnlineStatusOnline, so an unrecognised status reads as
         * online.
         */
        public static OnLineStatus valueOf(int value) {
            OnLineStatus result = OnlineStatusOnline;
            switch (value) {
                case 0:
                    result = OnlineStatusOnline;
                    break;
                case 1:
                    result = OnLineStatusHide;
                    break;
                case 2:
                    result = OnLineStatusOffline;
                    break;
                case 3:
                    result = OnLineStatusBusy;
                    break;
                case 4:
                    result = OnLineStatusLeave;
                    break;
                case 5:
                    result = OnLineStatusGaming;
                    break;
            }
            return result;
        }
    }

    /**
     * The status defaults to online, and unknown status codes also map to online when read.
     */
    public static class MultiChatUserInfo implements Packable {
        public long uid;
        public String nickName;
        public OnLineStatus status = OnLineStatus.OnlineStatusOnline;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(nickName);
            out.push(status.getValue());
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            nickName = in.popString();
            status = OnLineStatus.valueOf(in.popInt());
        }
    }

    /**
     * Gender starts as FEMALE, which is also the fallback for unknown codes. A sent FEMALE value
     * cannot be told apart from an unset one.
     */
    public static class ChannelChatUserExtInfo implements Packable {
        public Gender gender = Gender.FEMALE;
        public ChannelRole role = ChannelRole.ChannelRoleUnknown;
        public long imid;
        public long active;
        public long game;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(gender.getValue());
            out.push(role.getValue());
            out.push((int)imid);
            out.push((int)active);
            out.push((int)game);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            gender = Gender.valueOf(in.popInt());
            role = ChannelRole.valueOf(in.popInt());
            imid = in.popUint();
            active = in.popUint();
            game = in.popUint();
        }
    }

    public static class ChannelTextLimit implements Packable {
        /**
         * All three flags start as UnKnown (-1), so a freshly built instance sends -1 for each of
         * them, not No.
         */
        public Bool isTextLimit = Bool.UnKnown;
        public Bool hasTextLimitIntervel = Bool.UnKnown;
        public long textLimitIntervel;
        public Bool textLimitGuestOnly = Bool.UnKnown;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(isTextLimit.getValue());
            out.push(hasTextLimitIntervel.getValue());
            // Cut to 32 bits like the other long fields. Values above 4294967295 keep only their
            // low 32 bits.
            out.push((int)textLimitIntervel);
            out.push(textLimitGuestOnly.getValue());
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            isTextLimit = Bool.valueOf(in.popInt());
            hasTextLimitIntervel = Bool.valueOf(in.popInt());
            textLimitIntervel = in.popUint();
            textLimitGuestOnly = Bool.valueOf(in.popInt());
        }
    }

    public static class SubChannelProperty implements Packable {
        public long sid;
        public String description;
        public ChannelSpeakStyle style = ChannelSpeakStyle.ChannelSpeakStyleUnknown;
        public Bool isProtected = Bool.UnKnown;
        public String logoUrl;
        public long parentId;
        public long templateId;
        public long sort;
        public ChannelTextLimit textLimit;
        public ChannelGuestLimit guestLimit;
        public long microTime;
        public boolean isLimit;
        public boolean showRecruitInfo;
        public boolean hideRecommendLayer;
        public boolean hideShareMsg;
        public boolean rolerChanged;
        public long mask;

        /**
         * The nested textLimit and guestLimit are pushed in the middle of the field list.
         * unmarshal reads them back with popPackable at the same position, so their own layouts
         * become part of this one.
         */
        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push(description);
            out.push(style.getValue());
            out.push(isProtected.getValue());
            out.push(logoUrl);
            out.push((int)parentId);
            out.push((int)templateId);
            out.push((int)sort);
            out.push(textLimit);
            out.push(guestLimit);
            out.push((int)microTime);
            out.push(isLimit);
            out.push(showRecruitInfo);
            out.push(hideRecommendLayer);
            out.push(hideShareMsg);
            out.push(rolerChanged);
            // mask is a long cut to 32 bits, so only its low 32 bits are sent.
            out.push((int)mask);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            description = in.popString();
            style = ChannelSpeakStyle.valueOf(in.popInt());
            isProtected = Bool.valueOf(in.popInt());
            logoUrl = in.popString();
            parentId = in.popUint();
            templateId = in.popUint();
            sort = in.popUint();
            // Nested objects are popped at the same position that marshal pushed them, between
            // sort and microTime.
            textLimit = in.popPackable(ChannelTextLimit.class);
            guestLimit = in.popPackable(ChannelGuestLimit.class);
            microTime = in.popUint();
            isLimit = in.popBool();
            showRecruitInfo = in.popBool();
            hideRecommendLayer = in.popBool();
            hideShareMsg = in.popBool();
            rolerChanged = in.popBool();
            mask = in.popUint();
        }
    }

    public static enum ChannelSpeakStyle {
        ChannelSpeakStyleUnknown(-1),
        ChannelSpeakStyleFree(0),
        ChannelSpeakStyleChairman(1),
        ChannelSpeakStyleMicqueue(2);

        private int value;
        private ChannelSpeakStyle(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Codes other than -1 to 2 become ChannelSpeakStyleUnknown, the same value a new
         * SubChannelProperty starts with.
         */
        public static ChannelSpeakStyle valueOf(int value) {
            ChannelSpeakStyle result = ChannelSpeakStyleUnknown;
            switch (value) {
                case -1:
                    result = ChannelSpeakStyleUnknown;
                    break;
                case 0:
                    result = ChannelSpeakStyleFree;
                    break;
                case 1:
                    result = ChannelSpeakStyleChairman;
                    break;
                case 2:
                    result = ChannelSpeakStyleMicqueue;
                    break;
            }
            return result;
        }
    }

    public static class ChannelUserCtrlInfo implements Packable {
        public boolean disableText;
        public boolean disableAllText;
        public boolean disableVisitorText;
        public boolean disableVoice;
        public boolean inSpeakableList;
        public long subSid;
        public long uid;

        /**
         * The wire order here differs from the field declaration order: disableAllText goes first
         * and disableText fourth. Marshal and unmarshal agree on this order, so any new field must
         * be added to both at the same position.
         */
        @Override
        public boolean marshal(PackHelper out) {
            out.push(disableAllText);
            out.push(disableVisitorText);
            out.push(disableVoice);
            out.push(disableText);
            out.push(inSpeakableList);
            out.push((int)subSid);
            out.push((int)uid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            disableAllText = in.popBool();
            disableVisitorText = in.popBool();
            disableVoice = in.popBool();
            disableText = in.popBool();
            inSpeakableList = in.popBool();
            subSid = in.popUint();
            uid = in.popUint();
        }
    }

    /**
     * Codes are powers of two, 0x01 to 0x10, with 0x00 for auto-detect. getValue and valueOf must
     * keep the same numbers because the code goes on the wire as an int.
     */
    public static enum IspType {
        ISP_AUTO_DETECT(0x00),
        ISP_CTL(0x01),
        ISP_CNC(0x02),
        ISP_CNII(0x04),
        ISP_EDU(0x08),
        ISP_WBN(0x10);

        private int value;
        private IspType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Only the exact single values match. The constants are powers of two, but a combined mask
         * such as 0x03 matches no case and becomes ISP_AUTO_DETECT, so the extra bits are lost.
         */
        public static IspType valueOf(int value) {
            IspType result = ISP_AUTO_DETECT;
            switch (value) {
                case 0x00:
                    result = ISP_AUTO_DETECT;
                    break;
                case 0x01:
                    result = ISP_CTL;
                    break;
                case 0x02:
                    result = ISP_CNC;
                    break;
                case 0x04:
                    result = ISP_CNII;
                    break;
                case 0x08:
                    result = ISP_EDU;
                    break;
                case 0x10:
                    result = ISP_WBN;
                    break;
            }
            return result;
        }
    }

    /**
     * Numeric fields, including fileSize, are longs sent as 32 bits. A file size of 4294967296
     * bytes or more loses its upper bits.
     */
    public static class LogoDataInfo implements Packable {
        public ELogoType enLogoType = ELogoType.ENUM_IM_LOGO;
        public long seiOrGrpId;
        public long folderId;
        public String strURL;
        public String strFileName;
        public String strData;
        public String strContextData;
        public long fileSize;
        public long width;
        public long height;
        public long uid;
        public long retryCount;
        public long sign;
        public String strTaskId;
        public String strCookie;
        public String strGuid;

        @Override
        public boolean marshal(PackHelper out) {
            // The logo type goes first. Its int code is mapped back with ELogoType.valueOf when
            // read.
            out.push(enLogoType.getValue());
            out.push((int)seiOrGrpId);
            out.push((int)folderId);
            out.push(strURL);
            out.push(strFileName);
            out.push(strData);
            out.push(strContextData);
            out.push((int)fileSize);
            out.push((int)width);
            out.push((int)height);
            out.push((int)uid);
            out.push((int)retryCount);
            out.push((int)sign);
            out.push(strTaskId);
            out.push(strCookie);
            out.push(strGuid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            enLogoType = ELogoType.valueOf(in.popInt());
            seiOrGrpId = in.popUint();
            folderId = in.popUint();
            strURL = in.popString();
            strFileName = in.popString();
            strData = in.popString();
            strContextData = in.popString();
            fileSize = in.popUint();
            width = in.popUint();
            height = in.popUint();
            uid = in.popUint();
            retryCount = in.popUint();
            sign = in.popUint();
            strTaskId = in.popString();
            strCookie = in.popString();
            strGuid = in.popString();
        }
    }

    public static class GroupInfo implements Packable {
        public long groupId;
        public long parentId;
        public String groupName;
        public long number;
        public String logoUrl;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)groupId);
            out.push((int)parentId);
            out.push(groupName);
            out.push((int)number);
            out.push(logoUrl);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            groupId = in.popUint();
            parentId = in.popUint();
            groupName = in.popString();
            number = in.popUint();
            logoUrl = in.popString();
        }
    }

    public static class ChannelSearchInfo implements Packable {
        public long sid;
        public long asid;
        public String name;
        public String url;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push((int)asid);
            out.push(name);
            out.push(url);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            asid = in.popUint();
            name = in.popString();
            url = in.popString();
        }
    }

    public static class HistoryChannelInfo implements Packable {
        /**
         * Unlike most holders here, these ids are plain ints and read back with popInt. Values
         * from 2147483648 upward therefore come back negative, not as unsigned longs.
         */
        public int channelID;
        public int asid;
        public String strName;
        public String strIconUrl;
        public int nNumber;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(channelID);
            out.push(asid);
            out.push(strName);
            out.push(strIconUrl);
            out.push(nNumber);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            channelID = in.popInt();
            asid = in.popInt();
            strName = in.popString();
            strIconUrl = in.popString();
            nNumber = in.popInt();
        }
    }

    /**
     * Both fields are unsigned 32-bit values held in longs, so counts above 4294967295 do not
     * survive marshal.
     */
    public static class ChannelGiftItem implements Packable {
        public long peerUid;
        public long count;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)peerUid);
            out.push((int)count);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            peerUid = in.popUint();
            count = in.popUint();
        }
    }

    /**
     * Holds a sub-channel id with its parent id. Both are cut to 32 bits on the wire.
     */
    public static class SubChannelSidPidPair implements Packable {
        public long sid;
        public long parentId;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push((int)parentId);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            parentId = in.popUint();
        }
    }

    /**
     * Price, grade, count and index are longs pushed as 32-bit ints and read back with popUint.
     */
    public static class EntGiftInfo implements Packable {
        public EntGiftType giftType = EntGiftType.EntGiftType_Paid;
        public long giftId;
        public long giftPrice;
        public long giftGrade;
        public long giftCount;
        public long giftIndex;
        public String giftName;
        public String giftInfo;
        public String giftIcon;
        public String giftGIFIcon;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(giftType.getValue());
            out.push((int)giftId);
            out.push((int)giftPrice);
            out.push((int)giftGrade);
            out.push((int)giftCount);
            out.push((int)giftIndex);
            out.push(giftName);
            out.push(giftInfo);
            out.push(giftIcon);
            out.push(giftGIFIcon);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            giftType = EntGiftType.valueOf(in.popInt());
            giftId = in.popUint();
            giftPrice = in.popUint();
            giftGrade = in.popUint();
            giftCount = in.popUint();
            giftIndex = in.popUint();
            giftName = in.popString();
            giftInfo = in.popString();
            giftIcon = in.popString();
            giftGIFIcon = in.popString();
        }
    }

    /**
     * giftInfo is pushed last as a nested Packable, after the seven numeric fields, and is popped
     * last in unmarshal.
     */
    public static class EntComboGiftInfo implements Packable {
        public String fromName;
        public long fromId;
        public long giftCount;
        public long giftEffectLv;
        public long showEffect;
        public long nowCombo;
        public long comboGroup;
        public long groupCount;
        public EntGiftInfo giftInfo;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fromName);
            out.push((int)fromId);
            out.push((int)giftCount);
            out.push((int)giftEffectLv);
            out.push((int)showEffect);
            out.push((int)nowCombo);
            out.push((int)comboGroup);
            out.push((int)groupCount);
            // The nested gift's own field order becomes part of this layout.
            out.push(giftInfo);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fromName = in.popString();
            fromId = in.popUint();
            giftCount = in.popUint();
            giftEffectLv = in.popUint();
            showEffect = in.popUint();
            nowCombo = in.popUint();
            comboGroup = in.popUint();
            groupCount = in.popUint();
            giftInfo = in.popPackable(EntGiftInfo.class);
        }
    }

    /**
     * Same shape as EntComboGiftInfo, but with shortCh and broadcastLv in place of the count and
     * effect fields, so the two are not interchangeable on the wire.
     */
    public static class EntComboAllGiftInfo implements Packable {
        public String fromName;
        public long fromId;
        public long comboGroup;
        public long groupCount;
        public long shortCh;
        public long broadcastLv;
        public EntGiftInfo giftInfo;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fromName);
            out.push((int)fromId);
            out.push((int)comboGroup);
            out.push((int)groupCount);
            out.push((int)shortCh);
            out.push((int)broadcastLv);
            out.push(giftInfo);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fromName = in.popString();
            fromId = in.popUint();
            comboGroup = in.popUint();
            groupCount = in.popUint();
            shortCh = in.popUint();
            broadcastLv = in.popUint();
            giftInfo = in.popPackable(EntGiftInfo.class);
        }
    }

    public static class VideoStream implements Packable {
        public long userGroupId;
        public long streamId;
        public long appId;
        public long subSid;
        public long uid;
        public long timestamp;
        public int fps;
        public int width;
        public int height;

        /**
         * Only userGroupId and streamId go out as full 64-bit longs and are read back with
         * popLong. The other long fields are cut to 32 bits and read back with popUint. Moving a
         * field between the two groups changes the packet layout.
         */
        @Override
        public boolean marshal(PackHelper out) {
            out.push(userGroupId);
            out.push(streamId);
            out.push((int)appId);
            out.push((int)subSid);
            out.push((int)uid);
            out.push((int)timestamp);
            out.push(fps);
            out.push(width);
            out.push(height);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            userGroupId = in.popLong();
            streamId = in.popLong();
            appId = in.popUint();
            subSid = in.popUint();
            uid = in.popUint();
            timestamp = in.popUint();
            fps = in.popInt();
            width = in.popInt();
            height = in.popInt();
        }
    }

    /**
     * Pairs a sub-channel with the uid at the top of its mic queue. Both are 32-bit on the wire.
     */
    public static class ChannelSubChannelTopMicqueuInfo implements Packable {
        public long subSid;
        public long topUid;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)subSid);
            out.push((int)topUid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            subSid = in.popUint();
            topUid = in.popUint();
        }
    }

    /**
     * The photo URL list follows the uid directly. An empty list still occupies its slot in the
     * layout.
     */
    public static class ChannelSingerPhotoInfo implements Packable {
        public long uid;
        public List<String> photoUrls;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(photoUrls);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            photoUrls = in.popList(String.class);
        }
    }

    public static class VideoRecordPerformInfo implements Packable {
        public long uid;
        public String name;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(name);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            name = in.popString();
        }
    }

    /**
     * uid and count are each sent as 32 bits and read back with popUint.
     */
    public static class UserFlowerCount implements Packable {
        public long uid;
        public long count;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push((int)count);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            count = in.popUint();
        }
    }

}

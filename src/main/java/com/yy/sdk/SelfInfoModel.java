/*
 * Reads and changes the current user's own profile and related lists through the native layer.
 * Most getters send a fixed request code to Core.callNative with no payload, wrap the reply in a
 * ByteBuffer, and read exactly one value with UnPackHelper. When the reply is null they fall back
 * to null, or to 0 for int results. Calls that take arguments first serialize them in order with
 * PackHelper and pass its array as the payload. Profile edits are collected in an UpdateInfo
 * builder, whose bit mask records which fields were set, and the builder is handed to the native
 * updateSelfInfo.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class SelfInfoModel {
    private static String TAG = "astroboy_LOGINMODEL";

    public static native void init();

    public static native void uninit();

    public static native long uid();

    public static native long imid();

    /**
     * Sends request 60001 without arguments and reads the reply's first field as a string; a null
     * reply leaves result at null, so callers must handle null.
     */
    public static String passport() {
        String result = null;
        byte[] resultData = Core.callNative(60001, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    public static String cookie() {
        String result = null;
        byte[] resultData = Core.callNative(60002, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    /**
     * Uses its own request code, 60003, and reads the reply with popByteArray instead of
     * popString, so the value comes back as a byte array rather than a String.
     */
    public static byte[] cookieBytes() {
        byte[] result = null;
        byte[] resultData = Core.callNative(60003, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popByteArray();
        }
        return result;
    }

    public static String ticket() {
        String result = null;
        byte[] resultData = Core.callNative(60004, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    public static String nickName() {
        String result = null;
        byte[] resultData = Core.callNative(60005, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    public static String remark() {
        String result = null;
        byte[] resultData = Core.callNative(60006, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    public static String signature() {
        String result = null;
        byte[] resultData = Core.callNative(60007, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    /**
     * The reply's int is mapped through TypeInfo.Gender.valueOf; a null reply returns null, not a
     * default gender.
     */
    public static TypeInfo.Gender gender() {
        TypeInfo.Gender result = null;
        byte[] resultData = Core.callNative(60008, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = TypeInfo.Gender.valueOf(helper.popInt());
        }
        return result;
    }

    public static String birthday() {
        String result = null;
        byte[] resultData = Core.callNative(60009, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    /**
     * Every int getter in this class starts from 0 and keeps it when the reply is null, so a
     * returned 0 cannot be told apart from a real stored 0.
     */
    public static int country() {
        int result = 0;
        byte[] resultData = Core.callNative(60010, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    public static int province() {
        int result = 0;
        byte[] resultData = Core.callNative(60011, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    public static int city() {
        int result = 0;
        byte[] resultData = Core.callNative(60012, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    public static String selfIntroduction() {
        String result = null;
        byte[] resultData = Core.callNative(60013, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    public static int pid() {
        int result = 0;
        byte[] resultData = Core.callNative(60014, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    public static int experience() {
        int result = 0;
        byte[] resultData = Core.callNative(60015, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    public static int version() {
        int result = 0;
        byte[] resultData = Core.callNative(60016, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    /**
     * popList is given the element class so it can build FavoriteChannel entries; null here means
     * no reply arrived, which is separate from whatever popList returns for zero entries.
     */
    public static List<TypeInfo.FavoriteChannel> favorites() {
        List<TypeInfo.FavoriteChannel> result = null;
        byte[] resultData = Core.callNative(60017, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popList(TypeInfo.FavoriteChannel.class);
        }
        return result;
    }

    /**
     * Same pattern as favorites, but request 60018 and the elements are read as
     * TypeInfo.MyChannel.
     */
    public static List<TypeInfo.MyChannel> guild() {
        List<TypeInfo.MyChannel> result = null;
        byte[] resultData = Core.callNative(60018, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popList(TypeInfo.MyChannel.class);
        }
        return result;
    }

    public static String webToken() {
        String result = null;
        byte[] resultData = Core.callNative(60019, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popString();
        }
        return result;
    }

    /**
     * Unlike the getters above, this builds a payload: appId is packed first, then productId, and
     * the packed array goes out as the argument of request 60020.
     */
    public static String tokenForAppId(String appId, String productId) {
        String result = null;
        PackHelper helper = new PackHelper();
        helper.push(appId);
        helper.push(productId);
        byte[] resultData = Core.callNative(60020, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = upackHelper.popString();
        }
        return result;
    }

    /**
     * Builds exactly the same two-string payload as tokenForAppId and differs only in request code
     * 60021.
     */
    public static String base64tokenForAppId(String appId, String productId) {
        String result = null;
        PackHelper helper = new PackHelper();
        helper.push(appId);
        helper.push(productId);
        byte[] resultData = Core.callNative(60021, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = upackHelper.popString();
        }
        return result;
    }

    /**
     * Request 60022 with no payload, returning a single string; null when the native side returns
     * nothing.
     */
    public static String getMyProtrait1x1() {
        String result = null;
        byte[] resultData = Core.callNative(60022, null);
        if (resultData != null) {
            ByteBuffer upackResult = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(upackResult);
            result = upackHelper.popString();
        }
        return result;
    }

    public static int myPortraitValue() {
        int result = 0;
        byte[] resultData = Core.callNative(60023, null);
        if (resultData != null) {
            ByteBuffer upackResult = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(upackResult);
            result = upackHelper.popInt();
        }
        return result;
    }

    /**
     * popUintKeyMap reads a map whose keys come back as Long and whose values are read as String,
     * matching the declared Map<Long, String>.
     */
    public static Map<Long, String> myPortraitMap() {
        Map<Long, String> result = null;
        byte[] resultData = Core.callNative(60024, null);
        if (resultData != null) {
            ByteBuffer upackResult = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(upackResult);
            result = upackHelper.popUintKeyMap(String.class);
        }
        return result;
    }

    /**
     * The reply's int goes through TypeInfo.LoginState.valueOf; a null reply returns null rather
     * than any LoginState constant.
     */
    public static TypeInfo.LoginState getMyCurrentLoginState() {
        TypeInfo.LoginState result = null;
        byte[] resultData = Core.callNative(60025, null);
        if (resultData != null) {
            ByteBuffer upackResult = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(upackResult);
            result = TypeInfo.LoginState.valueOf(upackHelper.popInt());
        }
        return result;
    }

    public static int fans() {
        int result = 0;
        byte[] resultData = Core.callNative(60026, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = helper.popInt();
        }
        return result;
    }

    /**
     * Native entry point that takes the whole UpdateInfo builder, including its updateFlag mask,
     * and returns a call status.
     */
    public static native TypeInfo.ModelCallResult updateSelfInfo(UpdateInfo info);

    /**
     * Builder for a partial profile update: each setter stores its value, ORs its own bit into
     * updateFlag and returns this so calls can chain. For example new
     * UpdateInfo().updateNickName(n).updateCity(5) leaves updateFlag at 0x1 | 0x40 = 0x41, marking
     * only those two fields; fields never set keep their defaults of null or 0 and their bits stay
     * clear.
     */
    public static class UpdateInfo {
        /**
         * One distinct bit per editable field, bits 0 through 7, so any combination of the eight
         * fields fits in a single int mask.
         */
        private static int CHANGE_MYINFO_NICKNAME = 0x1 << 0;
        private static int CHANGE_MYINFO_INTRODUCTION = 0x1 << 1;
        private static int CHANGE_MYINFO_GENDER = 0x1 << 2;
        private static int CHANGE_MYINFO_BIRTHDAY = 0x1 << 3;
        private static int CHANGE_MYINFO_AREA = 0x1 << 4;
        private static int CHANGE_MYINFO_PROVINCE = 0x1 << 5;
        private static int CHANGE_MYINFO_CITY = 0x1 << 6;
        private static int CHANGE_MYINFO_SIGNATURE = 0x1 << 7;

        /**
         * Starts at 0 (nothing changed); bits are only ever ORed in, never cleared, so calling a
         * setter twice keeps the bit set and the later value replaces the earlier one.
         */
        private int updateFlag = 0;

        private String nickName;
        private String introduction;
        private int gender;
        private String birthday;
        private int area;
        private int province;
        private int city;
        private String signature;


        public UpdateInfo updateNickName(String nickName) {
            updateFlag |= CHANGE_MYINFO_NICKNAME;
            this.nickName = nickName;
            return this;
        }

        public UpdateInfo updateIntroduction(String introduction) {
            updateFlag |= CHANGE_MYINFO_INTRODUCTION;
            this.introduction = introduction;
            return this;
        }

        /**
         * Stores the enum's int from getValue rather than the enum itself. The flag bit is ORed in
         * before getValue is called, so a null gender throws NullPointerException after the bit is
         * already set.
         */
        public UpdateInfo updateGender(TypeInfo.Gender gender) {
            updateFlag |= CHANGE_MYINFO_GENDER;
            this.gender = gender.getValue();
            return this;
        }

        public UpdateInfo updateBirthday(String birthday) {
            updateFlag |= CHANGE_MYINFO_BIRTHDAY;
            this.birthday = birthday;
            return this;
        }

        /**
         * Sets bit 4 and stores the int in area; province and city have their own bits 5 and 6, so
         * each of the three can be changed independently.
         */
        public UpdateInfo updateArea(int area) {
            updateFlag |= CHANGE_MYINFO_AREA;
            this.area = area;
            return this;
        }

        public UpdateInfo updateProvince(int province) {
            updateFlag |= CHANGE_MYINFO_PROVINCE;
            this.province = province;
            return this;
        }

        public UpdateInfo updateCity(int city) {
            updateFlag |= CHANGE_MYINFO_CITY;
            this.city = city;
            return this;
        }

        public UpdateInfo updateSignature(String signature) {
            updateFlag |= CHANGE_MYINFO_SIGNATURE;
            this.signature = signature;
            return this;
        }
    }

    /**
     * Returns only the status that request 60027 reports, mapped through ModelCallResult.valueOf,
     * not profile data; null when there is no reply.
     */
    public static TypeInfo.ModelCallResult queryMyInfo() {
        TypeInfo.ModelCallResult result = null;
        byte[] resultData = Core.callNative(60027, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(helper.popInt());
        }

        return result;
    }

    /**
     * Same status-only shape as queryMyInfo, using request 60028.
     */
    public static TypeInfo.ModelCallResult queryFavorite() {
        TypeInfo.ModelCallResult result = null;
        byte[] resultData = Core.callNative(60028, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(helper.popInt());
        }

        return result;
    }

    public static TypeInfo.ModelCallResult queryGuild() {
        TypeInfo.ModelCallResult result = null;
        byte[] resultData = Core.callNative(60029, null);
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper helper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(helper.popInt());
        }

        return result;
    }

    /**
     * The whole channel object is packed as the single payload item for request 60030; the reply's
     * int is mapped to a ModelCallResult.
     */
    public static TypeInfo.ModelCallResult addFavorite(TypeInfo.FavoriteChannel channel) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push(channel);
        byte[] resultData = Core.callNative(60030, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(upackHelper.popInt());
        }

        return result;
    }

    /**
     * sid is cast to int before packing, so only its low 32 bits are sent; for example 4294967297L
     * (2^32 + 1) is packed as 1.
     */
    public static TypeInfo.ModelCallResult removeFavorite(long sid) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push((int) sid);
        byte[] resultData = Core.callNative(60031, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(upackHelper.popInt());
        }

        return result;
    }

    /**
     * Same payload as removeFavorite, including the cast of sid to int, but sent as request 60032.
     */
    public static TypeInfo.ModelCallResult leaveGuild(long sid) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push((int) sid);
        byte[] resultData = Core.callNative(60032, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(upackHelper.popInt());
        }

        return result;
    }

    /**
     * Only the path string is packed and sent with request 60033; this method does not read or
     * check the file itself.
     */
    public static TypeInfo.ModelCallResult updateHdLogo(String filePath) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push(filePath);
        byte[] resultData = Core.callNative(60033, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(upackHelper.popInt());
        }

        return result;
    }

    /**
     * Packs the LogoDataInfo object as the sole payload of request 60034 and maps the reply's int
     * to a ModelCallResult.
     */
    public static TypeInfo.ModelCallResult uploadDataToServer(TypeInfo.LogoDataInfo logoDataInfo) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push(logoDataInfo);
        byte[] resultData = Core.callNative(60034, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper upackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(upackHelper.popInt());
        }

        return result;
    }


}

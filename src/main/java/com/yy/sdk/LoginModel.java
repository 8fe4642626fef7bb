/*
 * Exposes the SDK's login, account-history and connection-state operations as static calls, each
 * going through Core.callNative with a fixed command id. Commands that take arguments serialize
 * them in order into a PackHelper and pass its backing array. Commands without arguments pass
 * null. Queries wrap the returned bytes in an UnPackHelper and read one value, falling back to
 * null, false or 0 when the native side returns null. The order of the push calls fixes the byte
 * layout of each request, so reordering them changes what the receiver reads.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public class LoginModel {
    public static native void init();

    public static native void uninit();

    /**
     * 调用此函数会使SDK内部有一个自动登录的过程，SDK会从数据缓存中获取当前的用户信息，如果有的话会尝试使用这个用户信息自动登录，
     * 然后根据登录相应信息触发之后的事件；如果没有的话则不会触发任何东西。
     */
    public static void autoLogin() {
        // There are no arguments, so null is passed instead of a packed buffer, and any reply
        // bytes are ignored.
        Core.callNative(1, null);
    }

    /**
     * 用户提交登录信息 uname 用户名 pwd 密码 pointTransfer 返回类型
     */
    public static void login(String uname, String pwd,
                             TypeInfo.LoginOption pointTransfer) {
        PackHelper pack = new PackHelper();
        pack.push(uname);
        pack.push(pwd);
        pack.push(pointTransfer);
        // array() hands over the whole backing array, at least 1024 bytes, with the packed fields
        // at its start and zeros after. Each string goes out as a 4-byte little-endian length
        // followed by its UTF-8 bytes, and a null name or password is sent as length 0.
        Core.callNative(2, pack.array());
    }

    /**
     * 用户通过传送md5值提交登录
     */
    public static void loginWithMd5pwd(String uname, String md5Pwd,
                                       TypeInfo.LoginOption pointTransfer) {
        PackHelper pack = new PackHelper();
        pack.push(uname);
        pack.push(md5Pwd);
        pack.push(pointTransfer);
        // The layout is the same as login, but the second field carries the already hashed
        // password and is sent under a different command id.
        Core.callNative(3, pack.array());
    }

    /**
     * 第三方登录
     *
     * @param openId      openId
     * @param accessToken accessToken
     * @param appId       appId
     * @param pointTransfer 返回类型
     */
    public static void login3rdParty(String openId, String accessToken,
                                     String appId, TypeInfo.LoginOption pointTransfer) {
        PackHelper pack = new PackHelper();
        pack.push(openId);
        pack.push(accessToken);
        pack.push(appId);
        pack.push(pointTransfer);
        // Four fields are sent in order: openId, accessToken, appId, then the option. Null strings
        // are sent as length 0.
        Core.callNative(4, pack.array());
    }

    /**
     * 第三方登录OTP类型
     */
    public static void login3rdPartyOTP(String accessToken,
                                        String udbAppId, String thirdSource, String thirdSubSource,
                                        TypeInfo.LoginOption localRes, String udbTestHost) {
        PackHelper pack = new PackHelper();
        pack.push(accessToken);
        pack.push(udbAppId);
        pack.push(thirdSource);
        pack.push(thirdSubSource);
        pack.push(localRes);
        pack.push(udbTestHost);
        // Six fields are sent, with localRes pushed fifth, between thirdSubSource and udbTestHost,
        // matching the order of the parameters.
        Core.callNative(5, pack.array());
    }

    /**
     * 用户提交以游客模式登录
     */
    public static void guestLogin() {
        Core.callNative(6, null);
    }

    /**
     * 根据用户提交的账号历史信息中其中一个账号进行登录。
     */
    public static void loginByAccountHistory(
            String accountName, TypeInfo.LoginOption pointTransfer) {
        PackHelper pack = new PackHelper();
        pack.push(accountName);
        pack.push(pointTransfer);
        // The account name is sent first, then the option.
        Core.callNative(7, pack.array());
    }

    /**
     * 退出到未登录状态。
     */
    public static void logout() {
        Core.callNative(8, null);
    }

    /**
     * 设置没有返回类型的调用，主要是用在登录成功后用户再次手动修改登录信息
     *
     * @param accountName 账号名
     * @param localRes    设置后的返回类型
     */
    public static void saveLoginOption(String accountName,
                                       TypeInfo.LoginOption localRes) {
        PackHelper pack = new PackHelper();
        pack.push(accountName);
        pack.push(localRes);
        Core.callNative(9, pack.array());
    }

    /**
     * 当某个账号不再使用时从数据缓存中删除此账号信息
     */
    public static void removeAccount(String accountName) {
        PackHelper pack = new PackHelper();
        pack.push(accountName);
        // A single length-prefixed UTF-8 string is the whole payload.
        Core.callNative(10, pack.array());
    }

    /**
     * @return 获取当前login ticket，没有结果时返回null。
     */
    public static String ticket() {
        String ret = null;
        byte[] result = Core.callNative(11, null);
        // A null reply means no value is available and null is returned; otherwise the first field
        // of the reply is read as a string.
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = unPack.popString();
        }
        return ret;
    }

    /**
     * 判断当前是否用户登录。注意，是否登录与是否在线不同。
     *
     * @return 是否登录
     */
    public static boolean isUserLogin() {
        boolean ret = false;
        byte[] result = Core.callNative(12, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // Only the first field of the reply is read. A null reply yields false, so callers get
            // the same answer for not logged in and for no reply.
            ret = unPack.popBool();
        }
        return ret;
    }

    /**
     * 判断当前是否登录而且能够正常发送和接受消息。
     *
     * @return 是否在线
     */
    public static boolean isLogined() {
        boolean ret = false;
        byte[] result = Core.callNative(13, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // As in isUserLogin, a null reply also yields false here.
            ret = unPack.popBool();
        }
        return ret;
    }

    /**
     * 判断当前是否登录过程中。
     *
     * @return 是否在登录过程中。
     */
    public static boolean isLogining() {
        boolean ret = false;
        byte[] result = Core.callNative(14, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = unPack.popBool();
        }
        return ret;
    }

    /**
     * 获取当前是否在线
     *
     * @return 判断用户是否在线
     */
    public static boolean isOnLine() {
        boolean ret = false;
        byte[] result = Core.callNative(15, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = unPack.popBool();
        }
        return ret;
    }

    /**
     * @return 获取当前登陆的状态
     */
    public static TypeInfo.OnLineStatus onlineStatus() {
        TypeInfo.OnLineStatus ret = null;
        byte[] result = Core.callNative(16, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // The reply carries an int code that OnLineStatus.valueOf maps to the enum; the result
            // stays null when no reply comes back.
            ret = TypeInfo.OnLineStatus.valueOf(unPack.popInt());
        }
        return ret;
    }

    /**
     * @return 获取用户链接的状态标志linkState
     */
    public static TypeInfo.LinkState linkStatus() {
        TypeInfo.LinkState ret = null;
        byte[] result = Core.callNative(17, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = TypeInfo.LinkState.valueOf(unPack.popInt());
        }
        return ret;
    }

    /**
     * @return 获取用户历史账号记录列表
     */
    public static List<TypeInfo.AccountInfo> accountsHistory() {
        List<TypeInfo.AccountInfo> ret = null;
        byte[] result = Core.callNative(18, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // popList is given AccountInfo.class to build each element. A null reply returns null
            // rather than an empty list, so callers must check for null.
            ret = unPack.popList(TypeInfo.AccountInfo.class);
        }
        return ret;
    }

    /**
     * 从本地其他途径获得了保存账号的信息，可以使用此函数将账号保存到SDK内部数据缓存中。
     *
     * @param list 传入的用户历史记录列表
     */
    public static void importAccounts(List<TypeInfo.AccountInfo> list) {
        PackHelper pack = new PackHelper();
        // push(Collection) writes the element count as an int, then each AccountInfo through
        // pushObject. A null list is sent as count 0, the same bytes as an empty list.
        pack.push(list);
        Core.callNative(19, pack.array());
    }

    /**
     * 获取linkToken
     */
    public static String linkdToken() {
        String ret = null;
        byte[] result = Core.callNative(20, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = unPack.popString();
        }
        return ret;
    }

    /**
     * 当已经登录成功后调用此命令，如果SDK中有保存的此用户信息则会提交新上传的用户相片地址url，没有
     * 则不会有任何操作。
     */
    public static void saveAccountByUploadLogo() {
        Core.callNative(21, null);
    }

    /**
     * 获得当前用户的外网IP。
     *
     * @return 外网IP
     */
    public static long wanIp() {
        long ip = 0;
        byte[] result = Core.callNative(22, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // The value is read with popUint into a long, and 0 is returned when there is no
            // reply.
            ip = unPack.popUint();
        }
        return ip;
    }

    /**
     * 获得当前的ISP。
     *
     * @return ISP
     */
    public static long isp() {
        long isp = 0;
        byte[] result = Core.callNative(23, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            isp = unPack.popUint();
        }
        return isp;
    }

    /**
     * 判断当前是否匿名（区别游客登录状态）。
     *
     * @return 是否匿名登录
     */
    public static boolean isAnonymous() {
        boolean ret = false;
        byte[] result = Core.callNative(24, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = unPack.popBool();
        }
        return ret;
    }


    /**
     * @param client_type 要踢的客户端类型
     * @return 踢其他客户端返回类型
     */
    public static TypeInfo.ModelCallResult kickOffOtherClient(TypeInfo.ClientType client_type) {
        PackHelper pack = new PackHelper();
        // Only the value from getValue() is packed, not the enum itself. A null client_type throws
        // NullPointerException here, before any native call.
        pack.push(client_type.getValue());
        TypeInfo.ModelCallResult ret = null;
        byte[] result = Core.callNative(25, pack.array());
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            // The int result code is mapped through ModelCallResult.valueOf; null means the native
            // side gave no reply.
            ret = TypeInfo.ModelCallResult.valueOf(unPack.popInt());
        }
        return ret;
    }

    /**
     * @param captcha_id  验证码图片ID
     * @param captcha     校验码
     * @param captcha_ctx 校验上下文
     * @return 验证码校验返回类型
     */
    public static TypeInfo.ModelCallResult answerImageCodeVerify(String captcha_id,
                                                        String captcha, byte[] captcha_ctx) {
        PackHelper pack = new PackHelper();
        pack.push(captcha_id);
        pack.push(captcha);
        // captcha_ctx goes out as its byte length followed by the raw bytes, and a null context is
        // sent as length 0.
        pack.push(captcha_ctx);
        TypeInfo.ModelCallResult ret = null;
        byte[] result = Core.callNative(
                26, pack.array());
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = TypeInfo.ModelCallResult.valueOf(unPack.popInt());
        }
        return ret;
    }

    /**
     * @return 刷新验证码返回类型
     */
    public static TypeInfo.ModelCallResult refreshPicCode() {
        TypeInfo.ModelCallResult ret = null;
        byte[] result = Core.callNative(27, null);
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = TypeInfo.ModelCallResult.valueOf(unPack.popInt());
        }
        return ret;
    }

    /**
     * @param type    二级密码校验类型
     * @param pwd     二级验证码加密值
     * @param verify  辅助验证码加密值
     * @return 二级密码校验返回类型
     */
    public static TypeInfo.ModelCallResult answerDkeyVerify(
            long type, String pwd, String verify) {
        PackHelper pack = new PackHelper();
        // The long is narrowed to its low 32 bits, so 4294967297L is sent as 1 and values above
        // Integer.MAX_VALUE arrive as negative ints.
        pack.push((int) type);
        pack.push(pwd);
        pack.push(verify);
        TypeInfo.ModelCallResult ret = null;
        byte[] result = Core.callNative(
                28, pack.array());
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.wrap(result);
            UnPackHelper unPack = new UnPackHelper(buffer);
            ret = TypeInfo.ModelCallResult.valueOf(unPack.popInt());
        }
        return ret;
    }

}

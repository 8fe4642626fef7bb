/*
 * Defines the integer result codes of a consume call and a source-retained TConsumeResult
 * annotation that groups them. Zero is the unset default and one is success. Every failure is
 * negative: small values from -1 to -13 cover account, balance, item and limit checks, and
 * three-digit values in the -400 and -500 ranges cover request and server errors. Because
 * TConsumeResult has SOURCE retention, it exists only for lint checks at compile time and cannot
 * be read by reflection at run time.
 */
package com.duowan.makefriends.gift.data;

import androidx.annotation.IntDef;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftType {
    public static final int EConsumeResultNotDefined = 0;//默认
    public static final int EConsumeResultSucess = 1;//成功

    public static final int EConsumeResultIllegalAccount = -1;//非法账号（系统错误：入参问题）
    public static final int EConsumeResultNoExistBusiness = -2;//未录入或未接入计费系统（系统错误：入参问题）
    public static final int EConsumeResultNotEnoughBalance = -3;//账户余额不足
    public static final int EConsumeResultNoExistItem = -4;//该道具不存在（系统异常）
    public static final int EConsumeResultCanNotUse = -5;//该道具不能使用
    public static final int EConsumeResultNoOrNotEnoughAmount = -6;//没有或者批量使用数量超过拥有的数量
    public static final int EConsumeResultExceedDailyLimit = -7;//当日操作超过限额
    public static final int EConsumeResultExceedLimit = -8;//超过当次限额
    public static final int EConsumeResultYBFrozen = -9;//帐户冻结

    /**
     * -11 and -12 have no constant here, so those values fall outside TConsumeResult.
     */
    public static final int EConsumeResultConsumeConfirmNeed = -10;//多批量须要二次确认

    public static final int EConsumeResultPropsOnlyUsedByPackage = -13;//该道具仅背包可使用

    public static final int EConsumeResultServerError = -500;	//系统繁忙程序异常 业务服务期内部异常
    public static final int EConsumeResultServerConcurrentError = -505;	//高并发引起主动熔断引起

    public static final int EConsumeResultArgsError = -400;//参数错误
    public static final int EConsumeResultAuthFail = -401;//鉴权失败：errcode
    public static final int EConsumeResultNoAuth = -403;//请求服务无权限
    public static final int EConsumeResultUnknowCmd = -404;//未知命令cmd

    /**
     * The order of this list has no meaning. A new result constant must be added here as well, or
     * lint flags it wherever a TConsumeResult int is expected.
     */
    @IntDef({EConsumeResultConsumeConfirmNeed,
            EConsumeResultServerConcurrentError,
            EConsumeResultServerError,
            EConsumeResultNoOrNotEnoughAmount,
            EConsumeResultCanNotUse,
            EConsumeResultSucess,
            EConsumeResultArgsError,
            EConsumeResultAuthFail,
            EConsumeResultNoAuth,
            EConsumeResultUnknowCmd,
            EConsumeResultNoExistItem,
            EConsumeResultIllegalAccount,
            EConsumeResultNoExistBusiness,
            EConsumeResultNotEnoughBalance,
            EConsumeResultExceedDailyLimit,
            EConsumeResultExceedLimit,
            EConsumeResultYBFrozen,
            EConsumeResultNotDefined,
            EConsumeResultPropsOnlyUsedByPackage
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TConsumeResult {
    }

}

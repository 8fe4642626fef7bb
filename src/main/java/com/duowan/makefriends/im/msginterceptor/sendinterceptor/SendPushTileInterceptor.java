/*
 * Builds the push title of messages not addressed to uid 10 as the sender's nickname, a colon and
 * the limited original title. When that exceeds 50 chars, it drops trailing characters while the
 * text fails a UTF-8 check. The retry counter is instance state shared by calls on this object.
 */
package com.duowan.makefriends.im.msginterceptor.sendinterceptor;

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;

/**
 * 推送内容过滤
 */
public class SendPushTileInterceptor implements IMsgInterceptor {
    private int retryCount = 0;

    @Override
    public ImMessage intercept(Chain chain, ImMessage message) {
        if (message.uid != 10L) {
            SafeLiveData<UserInfo> userInfo = Transfer.getImpl(IPersonal.class).getMyUserInfo();
            if(userInfo.safeGetValue()!=null){
                message.pushTitle = userInfo.safeGetValue().nickname + ":" + StringUtils.limitLength(message.pushTitle, 50);
                if (message.pushTitle.length() > 50) {
                    //字符做过一定长度的收口
                    message.pushTitle = trimToValidLength(message.pushTitle);
                }
                SLog.info("SendPushTileInterceptor", "pushedTitle %s", message.pushTitle);
            }
        }

        // Reset here so the next message gets its own ten trims.
        retryCount = 0;
        return chain.proceed(message);
    }


    /**
     * Counts UTF-8 bytes only to check the text is encodable: from one byte per UTF-16 unit, chars
     * 0x80 to 0x7FF add one, and from the first char at or above 0x800 countUtf8BytesFrom takes
     * over; an unpaired surrogate or an int overflow throws.
     */
    private static void validateUtf8Length(CharSequence sequence) {
        int utf16Length = sequence.length();
        int i = 0;
        for (i = 0;  i < utf16Length; i++) {
            if (sequence.charAt(i) >= 0x80)
                break;
        }
        int utf8Length = utf16Length;
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c >= 0x800) {
                utf8Length += countUtf8BytesFrom(sequence, i);
                break;
            } else {
                // (0x7f - c) >>> 31 is 1 exactly when c exceeds 0x7f; e.g. 0xE9 counts as 2 bytes.
                utf8Length += (0x7f - c) >>> 31;  // branch free!
                i++;
            }
        }
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
    }

    private static int countUtf8BytesFrom(CharSequence sequence, int start) {
        int utf16Length = sequence.length();
        int utf8Length = 0;
        for (int i = start;  i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                utf8Length += (0x7f - c) >>> 31;
            } else {
                // Chars from 0x800 add two, making 3 bytes; a valid surrogate pair adds two over
                // its two units, making 4, and skips the low half.
                utf8Length += 2;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    int cp = Character.codePointAt(sequence, i);
                    if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) throw new IllegalArgumentException("Unpaired surrogate at index " + i);
                    i++;
                }
            }
        }
        return utf8Length;
    }

    /**
     * 尽量将一条非法的字符串缩减为一条合法的字符串
     */
    private String trimToValidLength(String content) {
        try {
            SLog.info("SendPushTileInterceptor", "filterIllegality encodedLength %s", content);
            validateUtf8Length(content);
        } catch (Exception e){
            // At most ten trims, one char each; a title ending in a lone high surrogate passes
            // after one trim. After ten, the content is returned as it is.
            if(retryCount < 10){
                retryCount ++;
                return trimToValidLength(content.substring(0, content.length()-1));
            }
        }
        return content;
    }


}

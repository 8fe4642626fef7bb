package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.util.Base64;

import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseNicknameFilter extends InfoParseNumberFilter {

    public static final String REG_EXP = "yy://at/(\\d+)(-\\[([-A-Za-z0-9._\\/~%+&#?!=()@:$*',|]+)\\])?";
    private String mMsg;
    public static final Pattern nicknamePattern = Pattern.compile(REG_EXP);

    public static boolean isNickNameMessage(String msg) {
        Matcher m = nicknamePattern.matcher(msg);
        return m.find();
    }

    public String getMsg() {
        return mMsg;
    }

    /**
     * Each call overwrites mMsg, so getMsg reflects only the latest message. Matches are keyed by
     * start offset, with end exclusive and safety always 1.
     */
    public Map<Integer, ParseNicknameInfo> parseNicknameLine(String msg) {
        mMsg = msg;
        Map<Integer, ParseNicknameInfo> mNumberMap = new HashMap<Integer, ParseNicknameInfo>();
        Matcher matcher = nicknamePattern.matcher(msg);
        String userInfo = "";
        while (matcher.find()) {
            try {
                userInfo = msg.substring(matcher.start(), matcher.end());
                mNumberMap.put(matcher.start(), new ParseNicknameInfo(matcher.start(), matcher.end(), userInfo, 1));
            } catch (NumberFormatException e) {
                Logger.e("dexian---", "parse Brower id o error :%s", e);
            }
            Logger.v("","nikename = %d", userInfo);
        }
        return mNumberMap;
    }
    private void setSpannable(Context context, Spannable spannable){
        Map<Integer,ParseNicknameInfo> map = parseNicknameLine(spannable.toString());
        Set<Map.Entry<Integer, ParseNicknameInfo>> set = map.entrySet();
        if (set != null && set.size() > 0) {
            for (Map.Entry<Integer, ParseNicknameInfo> entry : set) {
                // Mentions without both brackets are skipped. The payload is the text between the
                // last "[" and the last "]".
                if (entry.getValue().nickname != null && entry.getValue().nickname.contains("[") && entry.getValue().nickname.contains("]")) {
                    int startid = entry.getValue().nickname.lastIndexOf("[");
                    int endid = entry.getValue().nickname.lastIndexOf("]");
                    String encryption = entry.getValue().nickname.substring(startid + 1, endid);
                    List<String> infoList = new ArrayList<String>();
                    try {
                        // Malformed Base64 throws; the catch below logs it and leaves this mention
                        // unchanged.
                        byte[] decode = Base64.decode(encryption.getBytes(), Base64.DEFAULT);
                        // payload is a sequence of (4-byte little-endian length, UTF-8 string) records
                        if (decode.length >= 4) {
                            byte[] intLength = new byte[4];
                            int y = 0;
                            int i = 0;
                            // Each round copies four length bytes, then reads that many bytes as a
                            // string. Example: a length of 3 moves i from 0 to 4, then to 7. If a
                            // length runs past the buffer, the array read or the String
                            // constructor throws and no replacement happens. Payloads under four
                            // bytes give an empty list.
                            while (i < decode.length) {
                                for (y = 0; y < 4; y++) {
                                    intLength[y] = decode[i + y];
                                }
                                i += 4;
                                int stringLength = byteArrayToInt(intLength);
                                String s = new String(decode, i, stringLength, "UTF-8");
                                i += stringLength;
                                infoList.add(s);
                            }
                        }

                        // Fewer than six strings means no replacement. String.replace rewrites
                        // every occurrence of this mention's text in mMsg, so duplicate mentions
                        // are all changed on the first entry.
                        if (infoList.size() >= 6) {
                            String nickName = infoList.get(3);
                            mMsg = mMsg.replace(entry.getValue().nickname, "@" + nickName);
                            Logger.d(this, "entry.getValue().nickname = " + entry.getValue().nickname + "  mMsg = " + mMsg);
                        }
                    } catch (Throwable th) {
                        Logger.e(this, th);
                    }
                    Logger.d(this, infoList.toString());
                }
            }
        }
    }


    /**
     * Reads four bytes as a little-endian int with byte 0 lowest, so the array needs at least four
     * elements. Example: {0x0A, 0x01, 0x00, 0x00} gives 10 + 256 = 266. The top byte keeps its
     * sign, so a set high bit gives a negative length, which makes the String read throw.
     */
    public int byteArrayToInt(byte[] byteArray) {
        int a = byteArray[0] & 0xff;
        int b = (byteArray[1] & 0xff) << 8;
        int c = (byteArray[2] & 0xff) << 16;
        int d = byteArray[3] << 24;
        return a | b | c | d;
    }

    /**
     * color and extra are ignored; both paths only run setSpannable.
     */
    @Override
    public void applySpannable(Context context, Spannable spannable, int color) {
        applySpannableWithExtra(context, spannable, color, null);
    }


    @Override
    public void applySpannableWithExtra(Context context, Spannable spannable, int color, Object extra) {
        setSpannable(context, spannable);
    }

    public static class ParseNicknameInfo implements Parcelable {
        public int start;
        public int end;
        public String nickname;
        public int safety;

        public ParseNicknameInfo(int start, int end, String nickname, int safety) {
            this.start = start;
            this.end = end;
            this.nickname = nickname;
            this.safety = safety;
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "[start = "+start+"; end = "+ end +"; id = "+ nickname +";safety = "+safety+"]";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeInt(start);
            dest.writeInt(end);
            dest.writeInt(safety);
        }

        /**
         * Reads fields in the same order writeToParcel writes them: nickname, start, end, safety.
         */
        protected ParseNicknameInfo(Parcel in) {
            nickname = in.readString();
            start = in.readInt();
            end = in.readInt();
            safety = in.readInt();
        }

        /**
         * Lets the platform rebuild records from a Parcel through the protected constructor.
         */
        public static final Creator<ParseNicknameInfo> CREATOR = new Creator<ParseNicknameInfo>() {
            @Override
            public ParseNicknameInfo createFromParcel(Parcel in) {
                return new ParseNicknameInfo(in);
            }

            @Override
            public ParseNicknameInfo[] newArray(int size) {
                return new ParseNicknameInfo[size];
            }
        };
    }

}

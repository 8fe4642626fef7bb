/*
 * Defines response classes that decode a byte payload by popping values in a fixed sequence. Each
 * response class extends BaseResponse. Its unmarshall pops code and uid after the
 * ProtoHelper.BaseAck fields, then may ask YYSdk.queryInfo for mic and multi-mic uid lists keyed
 * by that uid. Subclasses switch those lookups on by overriding needsMicList or needsMutiMicList
 * to return true, then pop their own fields after super returns. ResponseType holds plain numeric
 * tags 0 to 23.
 */
package com.bratevik.outlet;

import android.util.SparseIntArray;

import com.bratevik.jni.YYSdk;

import java.util.ArrayList;
import java.util.List;

public class ResponseTypes {

    /**
     * Reads two ints after the base fields, first then second. It overrides neither mic flag, so
     * unmarshall makes no SDK lookups.
     */
    public static class PairIntResponse extends BaseResponse {
        public int first;
        public int second;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.first = popInt();
            this.second = popInt();
        }
    }

    public static class LongResponse extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            // This value is popped only after super.unmarshall has already run the multi-mic
            // lookup, so that lookup is keyed by uid, not by this value.
            this.value = popInt2Long();
        }

        /**
         * Returning true makes BaseResponse.unmarshall call YYSdk.queryInfo(1, 2, uid). When that
         * returns at least 10 bytes, mutiMicList is replaced with the decoded uids.
         */
        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    public static class UserIdResponse extends BaseResponse {
        public long userId = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.userId = popInt2Long();
        }
    }

    /**
     * LongBoolResponse and LongBoolResponseB decode the same layout, a value from popInt2Long
     * followed by popBool, and both request the multi-mic list; they differ only in class.
     */
    public static class LongBoolResponse extends BaseResponse {
        public long value = 0L;
        public boolean flag = false;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popBool();
        }

        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    public static class LongBoolResponseB extends BaseResponse {
        public long value = 0L;
        public boolean flag = false;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popBool();
        }

        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    public static class LongValueResponse extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
        }

        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    /**
     * Decodes only the base fields; any bytes after uid are left unread.
     */
    public static class EmptyResponse extends BaseResponse {
        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
        }
    }

    /**
     * The int comes before the long here, the reverse of LongIntFlagResponse. Decoding these bytes
     * with the wrong one of the two classes misreads both fields.
     */
    public static class IntLongResponse extends BaseResponse {
        public int number = 0;
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.number = popInt();
            this.value = popInt2Long();
        }
    }

    /**
     * Pops two values from popInt2Long and then two ints, in declaration order. needsMicList makes
     * the base class fetch the mic list before these four are read.
     */
    public static class FourFieldResponse extends BaseResponse {
        public long first = 0L;
        public long second = 0L;
        public int third = 0;
        public int fourth = 0;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.first = popInt2Long();
            this.second = popInt2Long();
            this.third = popInt();
            this.fourth = popInt();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongValueResponseB extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class IntMapResponse extends BaseResponse {
        public SparseIntArray map;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
        }
    }

    /**
     * FlagOnlyResponse and FlagOnlyResponseB add no fields, so decoding them yields only code, uid
     * and the mic list fetched for that uid.
     */
    public static class FlagOnlyResponse extends BaseResponse {
        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class FlagOnlyResponseB extends BaseResponse {
        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongFlagResponse extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongIntFlagResponse extends BaseResponse {
        public long value = 0L;
        public int flag = 0;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popInt();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongBoolFlagResponse extends BaseResponse {
        public long value = 0L;
        /**
         * The flag is a boxed Boolean, so it can hold null if assigned directly; unmarshall sets
         * it from popBool through autoboxing.
         */
        public Boolean flag = false;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popBool();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    /**
     * Starts with the same value-then-boolean layout as LongBoolFlagResponse, adds a trailing int,
     * and does not request either mic lookup.
     */
    public static class LongBoolIntResponse extends BaseResponse {
        public long value = 0L;
        public Boolean flag = false;
        public int number = 0;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popBool();
            this.number = popInt();
        }
    }

    /**
     * Two values from popInt2Long, then an int; no SDK lookups are made.
     */
    public static class LongLongIntResponse extends BaseResponse {
        public long first = 0L;
        public long second = 0L;
        public int number = 0;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.first = popInt2Long();
            this.second = popInt2Long();
            this.number = popInt();
        }
    }

    public static class LongFlagsResponse extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
        }

        /**
         * With both flags overridden, unmarshall makes two queryInfo calls keyed by uid: one with
         * 1, 1 for the mic list and one with 1, 2 for the multi-mic list.
         */
        @Override
        public boolean needsMicList() {
            return true;
        }

        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    public static class TwoLongFlagResponse extends BaseResponse {
        public long first = 0L;
        public long second = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.first = popInt2Long();
            this.second = popInt2Long();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongListResponse extends BaseResponse {
        public List<Long> values = new ArrayList();

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            // popIntArray2Long returns the whole array in one pop, and each element is boxed and
            // appended. An empty array leaves values empty. A second unmarshall on the same object
            // appends to the earlier values instead of replacing them.
            long[] arr = popIntArray2Long();
            for (long val : arr) {
                this.values.add(Long.valueOf(val));
            }
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongValueResponseC extends BaseResponse {
        public long value = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongListResponseB extends BaseResponse {
        public List<Long> values = new ArrayList();

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            // Decodes the same way as LongListResponse, including appending on a repeated
            // unmarshall.
            long[] arr = popIntArray2Long();
            for (long val : arr) {
                this.values.add(Long.valueOf(val));
            }
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class TwoLongFlagResponseB extends BaseResponse {
        public long first = 0L;
        public long second = 0L;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.first = popInt2Long();
            this.second = popInt2Long();
        }

        @Override
        public boolean needsMicList() {
            return true;
        }
    }

    public static class LongBoolResponseC extends BaseResponse {
        public long value = 0L;
        public Boolean flag = false;

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.value = popInt2Long();
            this.flag = popBool();
        }
    }

    /**
     * Has no unmarshall override, so it inherits BaseResponse's: code, uid, then both list
     * lookups.
     */
    public static class FlagsOnlyResponse extends BaseResponse {
        @Override
        public boolean needsMicList() {
            return true;
        }

        @Override
        public boolean needsMutiMicList() {
            return true;
        }
    }

    /**
     * This is the base for every response here, and the constructor sets msgType 10002 on all
     * subclasses. unmarshall reads in a fixed order: whatever ProtoHelper.BaseAck reads, then code
     * via popInt, then uid. Each subclass calls super first and pops its own fields afterwards, so
     * the payload must carry the fields in that exact sequence. Swapping two pop calls misreads
     * everything after them.
     */
    public static class BaseResponse extends ProtoHelper.BaseAck {
        /**
         * Stays 0 until unmarshall runs; getCode returns it unchanged.
         */
        public int code;
        public long uid = 0L;
        /**
         * Both lists start empty. When a lookup is skipped, returns null or returns fewer than 10
         * bytes, readers get an empty list rather than null.
         */
        public List<Long> micList = new ArrayList();
        public List<Long> mutiMicList = new ArrayList();

        public BaseResponse() {
            this.msgType = 10002;
        }

        public int getCode() {
            return this.code;
        }

        @Override
        public void unmarshall(byte[] payload) {
            super.unmarshall(payload);
            this.code = popInt();
            this.uid = popInt2Long();
            // needsMicList is a virtual call, so the subclass override decides this branch before
            // the subclass has popped its own fields. An override must therefore not depend on
            // those fields.
            if (needsMicList()) {
                // The long uid is cast to int for the SDK call, which keeps only its low 32 bits.
                // For example, uid 4294967297 (2^32 + 1) is passed as 1.
                byte[] data = YYSdk.queryInfo(1, 1, (int) this.uid);
                // When the result is null or shorter than 10 bytes, micList keeps its earlier
                // reference. The 10-byte bound matches the guard inside SessMicList.unmarshall.
                if (data != null && data.length >= 10) {
                    SessionInfos.SessMicList micList = new SessionInfos.SessMicList();
                    micList.unmarshall(data);
                    // Replaces the list reference with the decoder's own list rather than copying
                    // elements into the existing one.
                    this.micList = micList.micUidList;
                }
            }
            if (needsMutiMicList()) {
                // Follows the same flow as the mic branch, but with second argument 2 and
                // SessMutiMicList as the decoder.
                byte[] data = YYSdk.queryInfo(1, 2, (int) this.uid);
                if (data != null && data.length >= 10) {
                    SessionInfos.SessMutiMicList mutiMicList = new SessionInfos.SessMutiMicList();
                    mutiMicList.unmarshall(data);
                    this.mutiMicList = mutiMicList.micUids;
                }
            }
        }

        // Whether unmarshall also fetches the mic list from the SDK.
        public boolean needsMicList() {
            return false;
        }

        // Whether unmarshall also fetches the multi-mic list from the SDK.
        public boolean needsMutiMicList() {
            return false;
        }
    }

    /**
     * Tags 0 to 23 in one unbroken run, 24 values in all.
     */
    public static class ResponseType {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
        public static final int TYPE_4 = 4;
        public static final int TYPE_5 = 5;
        public static final int TYPE_6 = 6;
        public static final int TYPE_7 = 7;
        public static final int TYPE_8 = 8;
        public static final int TYPE_9 = 9;
        public static final int TYPE_10 = 10;
        public static final int TYPE_11 = 11;
        public static final int TYPE_12 = 12;
        public static final int TYPE_13 = 13;
        public static final int TYPE_14 = 14;
        public static final int TYPE_15 = 15;
        public static final int TYPE_16 = 16;
        public static final int TYPE_17 = 17;
        public static final int TYPE_18 = 18;
        public static final int TYPE_19 = 19;
        public static final int TYPE_20 = 20;
        public static final int TYPE_21 = 21;
        public static final int TYPE_22 = 22;
        public static final int TYPE_23 = 23;
    }
}

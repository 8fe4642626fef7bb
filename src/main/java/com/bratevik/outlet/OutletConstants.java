/*
 * Groups the integer, short and string values used by the outlet package into nested holder
 * classes. Each holder is its own namespace, so equal numbers do not collide; for example, 2
 * appears in StatusCode, ModeCode, MessageType and ShortCode. PacketBuffer and CacheBuffer are
 * mutable data holders rather than constants. FlagPair and StepState hold static fields that are
 * not final. Nothing here runs logic: callers compare against or store these values, so changing a
 * number changes what every such comparison matches.
 */
package com.bratevik.outlet;

import android.util.SparseArray;

public class OutletConstants {

    /**
     * Values run from 0 through 5 with no gaps, so a check such as 0 <= v && v <= VALUE_5 covers
     * every code here.
     */
    public static class StatusCode {
        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
    }

    /**
     * Uses the same 0 to 5 range as StatusCode, so a bare value does not reveal which set it came
     * from. Keep the holder class in mind wherever one is stored or passed.
     */
    public static class ModeCode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        public static final int MODE_4 = 4;
        public static final int MODE_5 = 5;
    }

    /**
     * Apart from STATUS_453, these are standard HTTP status codes: 200 OK, 401 Unauthorized, 403
     * Forbidden, 404 Not Found and 405 Method Not Allowed.
     */
    public static class HttpStatus {
        public static final int STATUS_200 = 200;
        public static final int STATUS_401 = 401;
        public static final int STATUS_403 = 403;
        public static final int STATUS_404 = 404;
        public static final int STATUS_405 = 405;
        public static final int STATUS_453 = 453;
    }

    /**
     * Unlike most holders, these fields are static but not final, so any code in the process can
     * reassign them and every later reader sees the new value. They are also not constant
     * expressions, so they cannot be used as switch case labels.
     */
    public static class FlagPair {
        public static int FLAG_0 = 0;
        public static int FLAG_1 = 1;
    }

    /**
     * Ascending but unevenly spaced thresholds from 0 to 1000, so no value can be computed from
     * another; add new levels as their own constants.
     */
    public static class LevelValue {
        public static final int LEVEL_0 = 0;
        public static final int LEVEL_20 = 20;
        public static final int LEVEL_25 = 25;
        public static final int LEVEL_66 = 66;
        public static final int LEVEL_88 = 88;
        public static final int LEVEL_100 = 100;
        public static final int LEVEL_150 = 150;
        public static final int LEVEL_200 = 200;
        public static final int LEVEL_230 = 230;
        public static final int LEVEL_255 = 255;
        public static final int LEVEL_300 = 300;
        public static final int LEVEL_400 = 400;
        public static final int LEVEL_1000 = 1000;
    }

    /**
     * RESULT_200 and HttpStatus.STATUS_200 share the number 200 but are separate constants, so
     * comparing a ResultCode against an HttpStatus compiles and matches without any warning.
     */
    public static class ResultCode {
        public static final int RESULT_200 = 200;
        public static final int RESULT_0 = 0;
        public static final int RESULT_500 = 500;
    }

    /**
     * Apart from FLAG_0, each value is a distinct power of two, so several can be OR-ed into one
     * int and tested with (mask & FLAG_x) != 0. For example, FLAG_2 | FLAG_8 gives 10, and 10 &
     * FLAG_8 gives 8. FLAG_0 sets no bit, so testing it with & yields 0.
     */
    public static class FlagBits {
        public static final int FLAG_0 = 0;
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;
        public static final int FLAG_32 = 32;
    }

    /**
     * VersionConst and ProtocolVersion are separate single-value holders with different numbers, 3
     * and 2, and are not interchangeable.
     */
    public static class VersionConst {
        public static final int VERSION_3 = 3;
    }

    public static class ProtocolVersion {
        public static final int VERSION_2 = 2;
    }

    /**
     * STATE_NEG_1 is the only negative member, so v < 0 singles it out; every other value lies
     * between 0 and 255.
     */
    public static class StateValue {
        public static final int STATE_NEG_1 = -1;
        public static final int STATE_0 = 0;
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_255 = 255;
    }

    /**
     * A mutable holder, not a constant. Each instance gets its own empty SparseArray from the
     * field initializer, so entries can be added without a null check. extra starts null, and
     * payloadA, payloadB and payloadC stay null until assigned.
     */
    public static class PacketBuffer {
        public int version = 1;
        /**
         * SparseArray maps int keys to byte arrays. A put on an existing key replaces the stored
         * array, and a get on an absent key returns null.
         */
        public SparseArray<byte[]> entries = new SparseArray<>();
        public long timestamp = 0L;
        public byte[] extra = null;
        public byte[] payloadA;
        public byte[] payloadB;
        public byte[] payloadC;
    }

    /**
     * PERM_MAX is Integer.MAX_VALUE, so it is greater than or equal to every int. Adding any
     * positive amount to it overflows to a negative number.
     */
    public static class PermissionFlags {
        public static final int PERM_0 = 0;
        public static final int PERM_1 = 1;
        public static final int PERM_3 = 3;
        public static final int PERM_5 = 5;
        public static final int PERM_7 = 7;
        public static final int PERM_MAX = Integer.MAX_VALUE;
    }

    /**
     * Mutable like PacketBuffer: entries starts empty for each instance, and data stays null until
     * a caller assigns it.
     */
    public static class CacheBuffer {
        public SparseArray<byte[]> entries = new SparseArray<>();
        public byte[] data;
    }

    public static class BoolChoice {
        public static final int CHOICE_0 = 0;
        public static final int CHOICE_1 = 1;
    }

    /**
     * Holds zero, one and three negative results, so a test of result < 0 groups RESULT_NEG_1,
     * RESULT_NEG_2 and RESULT_NEG_3 together.
     */
    public static class OpResult {
        public static final int RESULT_0 = 0;
        public static final int RESULT_1 = 1;
        public static final int RESULT_NEG_1 = -1;
        public static final int RESULT_NEG_2 = -2;
        public static final int RESULT_NEG_3 = -3;
    }

    /**
     * Int channels start at 1, not 0, and run to 8 without gaps. CHANNEL_NONE is a String, so it
     * cannot be compared with the int channels and must be matched with equals.
     */
    public static class ChannelType {
        public static final int CHANNEL_1 = 1;
        public static final int CHANNEL_2 = 2;
        public static final int CHANNEL_3 = 3;
        public static final int CHANNEL_4 = 4;
        public static final int CHANNEL_5 = 5;
        public static final int CHANNEL_6 = 6;
        public static final int CHANNEL_7 = 7;
        public static final int CHANNEL_8 = 8;
        public static final String CHANNEL_NONE = "";
    }

    /**
     * Identifiers come in separate runs with gaps between them. For example, 265 jumps to 272, 297
     * to 304, 305 is absent, 327 jumps to 337 and 4121 to 4608. Iterating over a numeric range
     * would therefore hit undeclared numbers. Add any new ID as its own constant and check it does
     * not reuse an existing value.
     */
    public static class CommandId {
        public static final int CMD_256 = 256;
        public static final int CMD_257 = 257;
        public static final int CMD_258 = 258;
        public static final int CMD_259 = 259;
        public static final int CMD_260 = 260;
        public static final int CMD_261 = 261;
        public static final int CMD_262 = 262;
        public static final int CMD_263 = 263;
        public static final int CMD_264 = 264;
        public static final int CMD_265 = 265;
        public static final int CMD_272 = 272;
        public static final int CMD_273 = 273;
        public static final int CMD_274 = 274;
        public static final int CMD_275 = 275;
        public static final int CMD_276 = 276;
        public static final int CMD_277 = 277;
        public static final int CMD_278 = 278;
        public static final int CMD_279 = 279;
        public static final int CMD_280 = 280;
        public static final int CMD_281 = 281;
        public static final int CMD_282 = 282;
        public static final int CMD_283 = 283;
        public static final int CMD_284 = 284;
        public static final int CMD_285 = 285;
        public static final int CMD_286 = 286;
        public static final int CMD_287 = 287;
        public static final int CMD_288 = 288;
        public static final int CMD_289 = 289;
        public static final int CMD_290 = 290;
        public static final int CMD_291 = 291;
        public static final int CMD_292 = 292;
        public static final int CMD_293 = 293;
        public static final int CMD_294 = 294;
        public static final int CMD_295 = 295;
        public static final int CMD_296 = 296;
        public static final int CMD_297 = 297;
        public static final int CMD_304 = 304;
        public static final int CMD_306 = 306;
        public static final int CMD_307 = 307;
        public static final int CMD_308 = 308;
        public static final int CMD_309 = 309;
        public static final int CMD_310 = 310;
        public static final int CMD_311 = 311;
        public static final int CMD_312 = 312;
        public static final int CMD_313 = 313;
        public static final int CMD_314 = 314;
        public static final int CMD_315 = 315;
        public static final int CMD_316 = 316;
        public static final int CMD_317 = 317;
        public static final int CMD_318 = 318;
        public static final int CMD_319 = 319;
        public static final int CMD_320 = 320;
        public static final int CMD_321 = 321;
        public static final int CMD_322 = 322;
        public static final int CMD_323 = 323;
        public static final int CMD_324 = 324;
        public static final int CMD_325 = 325;
        public static final int CMD_326 = 326;
        public static final int CMD_327 = 327;
        public static final int CMD_337 = 337;
        public static final int CMD_338 = 338;
        public static final int CMD_339 = 339;
        public static final int CMD_340 = 340;
        public static final int CMD_341 = 341;
        public static final int CMD_342 = 342;
        public static final int CMD_384 = 384;
        public static final int CMD_387 = 387;
        public static final int CMD_388 = 388;
        public static final int CMD_389 = 389;
        public static final int CMD_390 = 390;
        public static final int CMD_391 = 391;
        public static final int CMD_392 = 392;
        public static final int CMD_393 = 393;
        public static final int CMD_400 = 400;
        public static final int CMD_401 = 401;
        /**
         * This run, 4096 to 4105 and then 4112 to 4121, is as gapped as the lower runs, so the
         * same caution about ranges applies.
         */
        public static final int CMD_4096 = 4096;
        public static final int CMD_4097 = 4097;
        public static final int CMD_4098 = 4098;
        public static final int CMD_4099 = 4099;
        public static final int CMD_4100 = 4100;
        public static final int CMD_4101 = 4101;
        public static final int CMD_4102 = 4102;
        public static final int CMD_4103 = 4103;
        public static final int CMD_4104 = 4104;
        public static final int CMD_4105 = 4105;
        public static final int CMD_4112 = 4112;
        public static final int CMD_4113 = 4113;
        public static final int CMD_4114 = 4114;
        public static final int CMD_4115 = 4115;
        public static final int CMD_4116 = 4116;
        public static final int CMD_4117 = 4117;
        public static final int CMD_4118 = 4118;
        public static final int CMD_4119 = 4119;
        public static final int CMD_4120 = 4120;
        public static final int CMD_4121 = 4121;
        public static final int CMD_4608 = 4608;
        /**
         * The last runs, 8192 to 8197, 8209 to 8217, 8224 and 8225, also skip numbers. 8225 is the
         * highest identifier declared.
         */
        public static final int CMD_8192 = 8192;
        public static final int CMD_8193 = 8193;
        public static final int CMD_8194 = 8194;
        public static final int CMD_8195 = 8195;
        public static final int CMD_8196 = 8196;
        public static final int CMD_8197 = 8197;
        public static final int CMD_8209 = 8209;
        public static final int CMD_8210 = 8210;
        public static final int CMD_8211 = 8211;
        public static final int CMD_8212 = 8212;
        public static final int CMD_8213 = 8213;
        public static final int CMD_8214 = 8214;
        public static final int CMD_8215 = 8215;
        public static final int CMD_8216 = 8216;
        public static final int CMD_8217 = 8217;
        public static final int CMD_8224 = 8224;
        public static final int CMD_8225 = 8225;
    }

    /**
     * Like FlagPair, these statics are not final, so they can be reassigned at run time and cannot
     * serve as switch case labels.
     */
    public static class StepState {
        public static int STEP_0 = 0;
        public static int STEP_1 = 1;
        public static int STEP_2 = 2;
    }

    /**
     * Values are dense from 0 to 23, followed by EVENT_26 and EVENT_200. 24 and 25 are not
     * declared, so a range check that stops at EVENT_23 excludes the last two.
     */
    public static class EventType {
        public static final int EVENT_0 = 0;
        public static final int EVENT_1 = 1;
        public static final int EVENT_2 = 2;
        public static final int EVENT_3 = 3;
        public static final int EVENT_4 = 4;
        public static final int EVENT_5 = 5;
        public static final int EVENT_6 = 6;
        public static final int EVENT_7 = 7;
        public static final int EVENT_8 = 8;
        public static final int EVENT_9 = 9;
        public static final int EVENT_10 = 10;
        public static final int EVENT_11 = 11;
        public static final int EVENT_12 = 12;
        public static final int EVENT_13 = 13;
        public static final int EVENT_14 = 14;
        public static final int EVENT_15 = 15;
        public static final int EVENT_16 = 16;
        public static final int EVENT_17 = 17;
        public static final int EVENT_18 = 18;
        public static final int EVENT_19 = 19;
        public static final int EVENT_20 = 20;
        public static final int EVENT_21 = 21;
        public static final int EVENT_22 = 22;
        public static final int EVENT_23 = 23;
        public static final int EVENT_26 = 26;
        public static final int EVENT_200 = 200;
    }

    /**
     * Declared out of numeric order. The numbers 2, 3, 5, 54 and 56 also appear in ShortCode as
     * shorts, so an int from here compares equal to the matching ShortCode after widening.
     */
    public static class MessageType {
        public static final int MSG_2 = 2;
        public static final int MSG_5 = 5;
        public static final int MSG_3 = 3;
        public static final int MSG_54 = 54;
        public static final int MSG_8 = 8;
        public static final int MSG_9 = 9;
        public static final int MSG_10 = 10;
        public static final int MSG_56 = 56;
    }

    /**
     * Typed short so they can be stored in short fields without a cast. Every value fits the short
     * range of -32768 to 32767.
     */
    public static class ShortCode {
        public static final short SHORT_2 = 2;
        public static final short SHORT_3 = 3;
        public static final short SHORT_5 = 5;
        public static final short SHORT_54 = 54;
        public static final short SHORT_56 = 56;
        public static final short SHORT_59 = 59;
        public static final short SHORT_70 = 70;
        public static final short SHORT_71 = 71;
        public static final short SHORT_73 = 73;
        public static final short SHORT_74 = 74;
        public static final short SHORT_75 = 75;
        public static final short SHORT_76 = 76;
    }

    /**
     * Compile-time String constants, so a switch over a String can use them as case labels.
     * Lookups compare by content, and keys differing in spelling or case do not match.
     */
    public static class UserInfoKey {
        public static final String KEY_ID = "id";
        public static final String KEY_NICK = "nick";
        public static final String KEY_SEX = "sex";
        public static final String KEY_BIRTHDAY = "birthday";
        public static final String KEY_AREA = "area";
        public static final String KEY_PROVINCE = "province";
        public static final String KEY_CITY = "city";
        public static final String KEY_SIGN = "sign";
        public static final String KEY_INTRO = "intro";
        public static final String KEY_JIFEN = "jifen";
        public static final String KEY_YYNO = "yyno";
        public static final String KEY_LOGO_INDEX = "logo_index";
        public static final String KEY_CUSTOM_LOGO = "custom_logo";
        public static final String KEY_HD_LOGO_100 = "hd_logo_100";
        public static final String KEY_HD_LOGO_144 = "hd_logo_144";
        public static final String KEY_HD_LOGO_640 = "hd_logo_640";
        public static final String KEY_STAGE_NAME = "stage_name";
    }

    /**
     * Six tiers numbered 0 through 5 with no gaps, so the number of tiers is TIER_5 + 1, that is
     * 6.
     */
    public static class LevelTier {
        public static final int TIER_0 = 0;
        public static final int TIER_1 = 1;
        public static final int TIER_2 = 2;
        public static final int TIER_3 = 3;
        public static final int TIER_4 = 4;
        public static final int TIER_5 = 5;
    }
}

/*
 * Groups integer codes into nested holder classes, each reached as MediaCodes.Group.codeN. There
 * are two kinds of group. Some hold final literals whose value is the number in the field name,
 * with one exception in MessageCodes. Others copy their values from MediaProtocol tables into
 * non-final static fields. The literal groups are compile-time constants, so they can label switch
 * cases and are inlined into callers. The copied groups are read when their nested class first
 * initializes, cannot label switch cases, and can be reassigned at run time. No code here
 * interprets any value.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.norletix.video.MediaProtocol;

public class MediaCodes {

    /**
     * Four consecutive literals, 0 through 3.
     */
    public static class Phase {
        public final static int code0 = 0;
        public final static int code1 = 1;
        public final static int code2 = 2;
        public final static int code3 = 3;
    }

    /**
     * Only 2, 4 and 5 are defined; no field exists for 0, 1 or 3, so those values have no name
     * here.
     */
    public static class Mode {
        public final static int code2 = 2;
        public final static int code4 = 4;
        public final static int code5 = 5;
    }

    /**
     * Copied from MediaProtocol.Stage when StageCodes is first used. Because these fields are not
     * final, a switch over them must use if-else comparisons instead of case labels.
     */
    public static class StageCodes {
        public static int code0 = MediaProtocol.Stage.stageCode0;
        public static int code1 = MediaProtocol.Stage.stageCode1;
        public static int code2 = MediaProtocol.Stage.stageCode2;
    }

    /**
     * Five consecutive literals, 0 to 4.
     */
    public static class Level {
        public final static int code0 = 0;
        public final static int code1 = 1;
        public final static int code2 = 2;
        public final static int code3 = 3;
        public final static int code4 = 4;
    }

    /**
     * Two runs, 100 to 109 and 200 to 205, plus 1 and 127 declared last; declaration order carries
     * no meaning, only the values do.
     */
    public static class ErrorCodes {
        public final static int code100 = 100;
        public final static int code101 = 101;
        public final static int code102 = 102;
        public final static int code103 = 103;
        public final static int code104 = 104;
        public final static int code105 = 105;
        public final static int code106 = 106;
        public final static int code107 = 107;
        public final static int code108 = 108;
        public final static int code109 = 109;
        public final static int code200 = 200;
        public final static int code201 = 201;
        public final static int code202 = 202;
        public final static int code203 = 203;
        public final static int code204 = 204;
        public final static int code205 = 205;
        public final static int code1 = 1;
        public final static int code127 = 127;
    }

    /**
     * Copied from MediaProtocol.Mode3 and separate from the literal Mode group above.
     * ModeCodes.code2 is whatever MediaProtocol supplies and need not equal Mode.code2, which is
     * the literal 2.
     */
    public static class ModeCodes {
        public static int code1 = MediaProtocol.Mode3.modeCode1;
        public static int code2 = MediaProtocol.Mode3.modeCode2;
        public static int code3 = MediaProtocol.Mode3.modeCode3;
        public static int code4 = MediaProtocol.Mode3.modeCode4;
        public static int code5 = MediaProtocol.Mode3.modeCode5;
    }

    /**
     * A single literal, kept final so it can serve as a switch case alongside the other final
     * groups.
     */
    public static class ServerCodes {
        public final static int code15012 = 15012;
    }

    /**
     * Literal values in hundreds-based runs with gaps; for example, 104, 202 and 306 have no
     * field, so an incoming value may match none of these names.
     */
    public static class EventCodes {
        public final static int code101 = 101;
        public final static int code102 = 102;
        public final static int code103 = 103;
        public final static int code105 = 105;
        public final static int code106 = 106;
        public final static int code107 = 107;
        public final static int code108 = 108;
        public final static int code201 = 201;
        public final static int code203 = 203;
        public final static int code204 = 204;
        public final static int code205 = 205;
        public final static int code206 = 206;
        public final static int code208 = 208;
        public final static int code301 = 301;
        public final static int code302 = 302;
        public final static int code304 = 304;
        public final static int code305 = 305;
        public final static int code307 = 307;
        public final static int code308 = 308;
        public final static int code309 = 309;
        public final static int code311 = 311;
        public final static int code312 = 312;
        public final static int code313 = 313;
        public final static int code314 = 314;
        public final static int code315 = 315;
        public final static int code316 = 316;
        public final static int code317 = 317;
        public final static int code320 = 320;
        public final static int code333 = 333;
        public final static int code334 = 334;
        public final static int code335 = 335;
        public final static int code336 = 336;
        public final static int code337 = 337;
        public final static int code338 = 338;
        public final static int code339 = 339;
        public final static int code340 = 340;
        public final static int code351 = 351;
    }

    /**
     * Three consecutive literals, 0 to 2.
     */
    public static class Kind {
        public final static int code0 = 0;
        public final static int code1 = 1;
        public final static int code2 = 2;
    }

    /**
     * Five values copied from MediaProtocol.Slot at class initialization; the separate
     * defaultValue from MediaProtocol.DefaultSlot lives in its own holder below.
     */
    public static class SlotCodes {
        public static int code0 = MediaProtocol.Slot.slotCode0;
        public static int code1 = MediaProtocol.Slot.slotCode1;
        public static int code2 = MediaProtocol.Slot.slotCode2;
        public static int code3 = MediaProtocol.Slot.slotCode3;
        public static int code4 = MediaProtocol.Slot.slotCode4;
    }

    /**
     * Reading defaultValue initializes only this holder and not SlotCodes, since each nested class
     * initializes on its own first use.
     */
    public static class DefaultSlotCodes {
        public static int defaultValue = MediaProtocol.DefaultSlot.defaultValue;
    }

    /**
     * The largest literal group. Values run in blocks from 7 to 17, 31 to 52, 80 to 118 and 200 to
     * 202, with gaps such as 44, 48 and 116.
     */
    public static class MessageCodes {
        /**
         * This entry holds -1, not 1, so compare against the field itself rather than the number
         * in its name.
         */
        public final static int code1 = -1;
        public final static int code7 = 7;
        public final static int code8 = 8;
        public final static int code9 = 9;
        public final static int code10 = 10;
        public final static int code11 = 11;
        public final static int code12 = 12;
        public final static int code13 = 13;
        public final static int code14 = 14;
        public final static int code15 = 15;
        public final static int code16 = 16;
        public final static int code17 = 17;
        public final static int code31 = 31;
        public final static int code32 = 32;
        public final static int code33 = 33;
        public final static int code34 = 34;
        public final static int code35 = 35;
        public final static int code36 = 36;
        public final static int code37 = 37;
        public final static int code38 = 38;
        public final static int code39 = 39;
        public final static int code40 = 40;
        public final static int code41 = 41;
        public final static int code42 = 42;
        public final static int code43 = 43;
        public final static int code45 = 45;
        public final static int code46 = 46;
        public final static int code47 = 47;
        public final static int code49 = 49;
        public final static int code50 = 50;
        public final static int code51 = 51;
        public final static int code52 = 52;
        public final static int code80 = 80;
        public final static int code81 = 81;
        public final static int code82 = 82;
        public final static int code83 = 83;
        public final static int code84 = 84;
        public final static int code85 = 85;
        public final static int code86 = 86;
        public final static int code87 = 87;
        public final static int code88 = 88;
        public final static int code89 = 89;
        public final static int code90 = 90;
        public final static int code91 = 91;
        public final static int code92 = 92;
        public final static int code93 = 93;
        public final static int code94 = 94;
        public final static int code95 = 95;
        public final static int code96 = 96;
        public final static int code97 = 97;
        public final static int code98 = 98;
        public final static int code99 = 99;
        public final static int code100 = 100;
        public final static int code101 = 101;
        public final static int code102 = 102;
        public final static int code103 = 103;
        public final static int code104 = 104;
        public final static int code105 = 105;
        /**
         * Declared out of numeric order between 105 and 106; its position has no effect.
         */
        public final static int code111 = 111;
        public final static int code106 = 106;
        public final static int code107 = 107;
        public final static int code108 = 108;
        public final static int code109 = 109;
        public final static int code110 = 110;
        public final static int code112 = 112;
        public final static int code113 = 113;
        public final static int code114 = 114;
        public final static int code115 = 115;
        public final static int code117 = 117;
        public final static int code118 = 118;
        public final static int code200 = 200;
        public final static int code201 = 201;
        public final static int code202 = 202;
    }

    /**
     * Copied from MediaProtocol.StatusTable: one entry named 0 and a run named 564 to 572. The
     * numbers in these names follow the source field names, and the actual values are whatever
     * MediaProtocol holds.
     */
    public static class StatusCodes {
        public static int code0 = MediaProtocol.StatusTable.statusCode0;
        public static int code564 = MediaProtocol.StatusTable.statusCode564;
        public static int code565 = MediaProtocol.StatusTable.statusCode565;
        public static int code566 = MediaProtocol.StatusTable.statusCode566;
        public static int code567 = MediaProtocol.StatusTable.statusCode567;
        public static int code568 = MediaProtocol.StatusTable.statusCode568;
        public static int code569 = MediaProtocol.StatusTable.statusCode569;
        public static int code570 = MediaProtocol.StatusTable.statusCode570;
        public static int code571 = MediaProtocol.StatusTable.statusCode571;
        public static int code572 = MediaProtocol.StatusTable.statusCode572;
    }

    /**
     * Copied from MediaProtocol.ErrorTable. Its names overlap the literal ErrorCodes group from
     * code101 to code109, but the two are separate fields and need not hold equal values.
     */
    public static class ErrorTableCodes {
        public static int code22 = MediaProtocol.ErrorTable.errorCode22;

        public static int code101 = MediaProtocol.ErrorTable.errorCode101;
        public static int code102 = MediaProtocol.ErrorTable.errorCode102;
        public static int code103 = MediaProtocol.ErrorTable.errorCode103;
        public static int code104 = MediaProtocol.ErrorTable.errorCode104;
        public static int code105 = MediaProtocol.ErrorTable.errorCode105;
        public static int code106 = MediaProtocol.ErrorTable.errorCode106;
        public static int code107 = MediaProtocol.ErrorTable.errorCode107;
        public static int code108 = MediaProtocol.ErrorTable.errorCode108;
        public static int code109 = MediaProtocol.ErrorTable.errorCode109;
    }

    /**
     * Seven values copied from MediaProtocol.TypeTable, named 0 to 6.
     */
    public static class TypeCodes {
        public static int code0 = MediaProtocol.TypeTable.typeCode0;
        public static int code1 = MediaProtocol.TypeTable.typeCode1;
        public static int code2 = MediaProtocol.TypeTable.typeCode2;
        public static int code3 = MediaProtocol.TypeTable.typeCode3;
        public static int code4 = MediaProtocol.TypeTable.typeCode4;
        public static int code5 = MediaProtocol.TypeTable.typeCode5;
        public static int code6 = MediaProtocol.TypeTable.typeCode6;
    }

    /**
     * Copied from MediaProtocol.PointTable; the blank lines split the names into four small groups
     * and have no effect on the values.
     */
    public static class MapCodes {
        public static int code0 = MediaProtocol.PointTable.mapCode0;

        public static int code49 = MediaProtocol.PointTable.mapCode49;
        public static int code50 = MediaProtocol.PointTable.mapCode50;
        public static int code51 = MediaProtocol.PointTable.mapCode51;

        public static int code311 = MediaProtocol.PointTable.mapCode311;
        public static int code312 = MediaProtocol.PointTable.mapCode312;

        public static int code523 = MediaProtocol.PointTable.mapCode523;
        public static int code528 = MediaProtocol.PointTable.mapCode528;
    }

    /**
     * Two values copied from MediaProtocol.EventCode; unlike the literal EventCodes group, these
     * are read at initialization and cannot serve as switch-case constants.
     */
    public static class EventTypes {
        public static int code6 = MediaProtocol.EventCode.eventCode6;
        public static int code97 = MediaProtocol.EventCode.eventCode97;
    }

    /**
     * Two literals, 1 and 2, with no zero entry.
     */
    public static class Option {
        public final static int code1 = 1;
        public final static int code2 = 2;
    }

    /**
     * Literals 0, 1 and 255.
     */
    public static class Flag {
        public final static int code0 = 0;
        public final static int code1 = 1;
        public final static int code255 = 255;
    }

    /**
     * Literals in three runs separated by blank lines: 0 to 6 plus 9, then 100 to 102, then 255.
     */
    public static class Setting {
        public final static int code0 = 0;
        public final static int code1 = 1;
        public final static int code2 = 2;
        public final static int code3 = 3;
        public final static int code4 = 4;
        public final static int code5 = 5;
        public final static int code6 = 6;
        public final static int code9 = 9;

        public final static int code100 = 100;
        public final static int code101 = 101;
        public final static int code102 = 102;

        public final static int code255 = 255;
    }
}

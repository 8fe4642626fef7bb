/*
 * Provides integer code tables and small mutable record types, with no logic beyond constructors
 * that copy their arguments into fields. One group of nested classes holds public static int
 * codes: most are final and so are copied into callers at compile time, while a few are non-final
 * and are read at run time. The other group holds public fields, often with a HashMap created for
 * each instance, that callers fill and read directly. Nothing here checks ranges, keeps a count
 * equal to a map's size, or synchronizes access. No method calls another, and instances share no
 * state; only the non-final static codes are seen by every reader in the JVM.
 */
package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

/**
 * All nested classes are static, so code creates them as new MediaProtocol.GridSize(...) without
 * an outer MediaProtocol instance. The outer class has only the implicit public no-argument
 * constructor and holds no state of its own.
 */
public class MediaProtocol {

    /**
     * These codes are compile-time constants, so javac copies each value into every class that
     * uses it. After changing a number, recompile those classes too, or they keep the old value.
     * Values run 101 to 133, then 201 to 209, 212, 213, 220 to 222, 301 to 309 and 400. Many also
     * appear in ResponseCode, ActionCode and CommandCode, so an int alone cannot show which group
     * it came from.
     */
    public static class RequestType {
        public static final int requestType101 = 101;
        public static final int requestType102 = 102;
        public static final int requestType103 = 103;
        public static final int requestType104 = 104;
        public static final int requestType105 = 105;
        public static final int requestType106 = 106;
        public static final int requestType107 = 107;
        public static final int requestType108 = 108;
        public static final int requestType109 = 109;
        public static final int requestType110 = 110;
        public static final int requestType111 = 111;
        public static final int requestType112 = 112;
        public static final int requestType113 = 113;
        public static final int requestType114 = 114;
        public static final int requestType115 = 115;
        public static final int requestType116 = 116;
        public static final int requestType117 = 117;
        public static final int requestType118 = 118;
        public static final int requestType119 = 119;
        public static final int requestType120 = 120;
        public static final int requestType121 = 121;
        public static final int requestType122 = 122;
        public static final int requestType123 = 123;
        public static final int requestType124 = 124;
        public static final int requestType125 = 125;
        public static final int requestType126 = 126;
        public static final int requestType127 = 127;
        public static final int requestType128 = 128;
        public static final int requestType129 = 129;
        public static final int requestType130 = 130;
        public static final int requestType131 = 131;
        public static final int requestType132 = 132;
        public static final int requestType133 = 133;
        public static final int requestType201 = 201;
        public static final int requestType202 = 202;
        public static final int requestType203 = 203;
        public static final int requestType204 = 204;
        public static final int requestType205 = 205;
        public static final int requestType206 = 206;
        public static final int requestType207 = 207;
        public static final int requestType208 = 208;
        public static final int requestType209 = 209;
        public static final int requestType212 = 212;
        public static final int requestType213 = 213;
        public static final int requestType220 = 220;
        public static final int requestType221 = 221;
        public static final int requestType222 = 222;
        public static final int requestType301 = 301;
        public static final int requestType302 = 302;
        public static final int requestType303 = 303;
        public static final int requestType304 = 304;
        public static final int requestType305 = 305;
        public static final int requestType306 = 306;
        public static final int requestType307 = 307;
        public static final int requestType308 = 308;
        public static final int requestType309 = 309;
        public static final int requestType400 = 400;
    }

    /**
     * Values are 100, 101, 200 to 203 and 220 to 223. Being final constants, they can serve as
     * switch case labels, unlike the non-final codes in Stage, StatusTable and the other groups
     * below.
     */
    public static class ResponseCode {
        public static final int responseCode100 = 100;
        public static final int responseCode101 = 101;
        public static final int responseCode200 = 200;
        public static final int responseCode201 = 201;
        public static final int responseCode202 = 202;
        public static final int responseCode203 = 203;
        public static final int responseCode220 = 220;
        public static final int responseCode221 = 221;
        public static final int responseCode222 = 222;
        public static final int responseCode223 = 223;
    }

    /**
     * cmdCodeNone is -1, the only negative value here, so it cannot collide with any other code,
     * which all lie between 7 and 202. Declaration order is not numeric order (cmdCode111 sits
     * before cmdCode106), but this has no effect, because each value is fixed by its own
     * initializer.
     */
    public static class CommandCode {
        public static final int cmdCode7 = 7;
        public static final int cmdCode8 = 8;
        public static final int cmdCode9 = 9;
        public static final int cmdCode10 = 10;
        public static final int cmdCode11 = 11;
        public static final int cmdCode12 = 12;
        public static final int cmdCode13 = 13;
        public static final int cmdCode14 = 14;
        public static final int cmdCode15 = 15;
        public static final int cmdCode16 = 16;
        public static final int cmdCode17 = 17;
        public static final int cmdCode31 = 31;
        public static final int cmdCode32 = 32;
        public static final int cmdCode33 = 33;
        public static final int cmdCode34 = 34;
        public static final int cmdCode35 = 35;
        public static final int cmdCode36 = 36;
        public static final int cmdCode37 = 37;
        public static final int cmdCode38 = 38;
        public static final int cmdCode39 = 39;
        public static final int cmdCode40 = 40;
        public static final int cmdCode41 = 41;
        public static final int cmdCode42 = 42;
        public static final int cmdCode43 = 43;
        public static final int cmdCode45 = 45;
        public static final int cmdCode46 = 46;
        public static final int cmdCode47 = 47;
        public static final int cmdCode49 = 49;
        public static final int cmdCode50 = 50;
        public static final int cmdCode51 = 51;
        public static final int cmdCode52 = 52;
        public static final int cmdCode80 = 80;
        public static final int cmdCode81 = 81;
        public static final int cmdCode82 = 82;
        public static final int cmdCode83 = 83;
        public static final int cmdCode84 = 84;
        public static final int cmdCode85 = 85;
        public static final int cmdCode86 = 86;
        public static final int cmdCode87 = 87;
        public static final int cmdCode88 = 88;
        public static final int cmdCode89 = 89;
        public static final int cmdCode90 = 90;
        public static final int cmdCode91 = 91;
        public static final int cmdCode92 = 92;
        public static final int cmdCode93 = 93;
        public static final int cmdCode94 = 94;
        public static final int cmdCode95 = 95;
        public static final int cmdCode96 = 96;
        public static final int cmdCode97 = 97;
        public static final int cmdCode98 = 98;
        public static final int cmdCode99 = 99;
        public static final int cmdCode100 = 100;
        public static final int cmdCode101 = 101;
        public static final int cmdCode102 = 102;
        public static final int cmdCode103 = 103;
        public static final int cmdCode104 = 104;
        public static final int cmdCode105 = 105;
        public static final int cmdCode111 = 111;
        public static final int cmdCode106 = 106;
        public static final int cmdCode107 = 107;
        public static final int cmdCode108 = 108;
        public static final int cmdCode109 = 109;
        public static final int cmdCode110 = 110;
        public static final int cmdCode112 = 112;
        public static final int cmdCode113 = 113;
        public static final int cmdCode114 = 114;
        public static final int cmdCode115 = 115;
        public static final int cmdCode117 = 117;
        public static final int cmdCode118 = 118;
        public static final int cmdCode200 = 200;
        public static final int cmdCode201 = 201;
        public static final int cmdCode202 = 202;
        public static final int cmdCodeNone = -1;
    }

    public static class Tier {
        public static final int tierCode0 = 0;
        public static final int tierCode1 = 1;
        public static final int tierCode2 = 2;
    }

    /**
     * Event codes are 1, 100 to 109, 127 and 200 to 205. eventType127 equals
     * PacketType.packetType127, and eventType100 to eventType105 equal EventCode.eventCode100 to
     * eventCode105, so a stored int cannot tell which of these groups produced it.
     */
    public static class MessageType {
        public static final int eventType1 = 1;
        public static final int eventType100 = 100;
        public static final int eventType101 = 101;
        public static final int eventType102 = 102;
        public static final int eventType103 = 103;
        public static final int eventType104 = 104;
        public static final int eventType105 = 105;
        public static final int eventType106 = 106;
        public static final int eventType107 = 107;
        public static final int eventType108 = 108;
        public static final int eventType109 = 109;
        public static final int eventType127 = 127;
        public static final int eventType200 = 200;
        public static final int eventType201 = 201;
        public static final int eventType202 = 202;
        public static final int eventType203 = 203;
        public static final int eventType204 = 204;
        public static final int eventType205 = 205;
    }

    public static class Operation {
        public static final int opCode0 = 0;
        public static final int opCode1 = 1;
        public static final int opCode2 = 2;
        public static final int opCode3 = 3;
        public static final int opCode4 = 4;
        public static final int opCode5 = 5;
    }

    /**
     * Only three values exist: 1, 3 and 34. A value such as 2 matches no constant, so a switch
     * over these codes needs a default branch to handle it.
     */
    public static class KindTable {
        public static final int kindCode1 = 1;
        public static final int kindCode3 = 3;
        public static final int kindCode34 = 34;
    }

    /**
     * Unlike the groups above, these fields are not final. They are read at run time, cannot be
     * used as switch case labels, and an assignment anywhere changes the value for every reader in
     * the same class loader. The same holds for the tables down to EventCode and for
     * ConnectionState.
     */
    public static class Stage {
        public static int stageCode0 = 0;
        public static int stageCode1 = 1;
        public static int stageCode2 = 2;
    }

    /**
     * The values are sparse (0, 49 to 51, 311, 312, 523 and 528), so a code between them, such as
     * 52, has no named field.
     */
    public static class PointTable {
        public static int mapCode0 = 0;
        public static int mapCode49 = 49;
        public static int mapCode50 = 50;
        public static int mapCode51 = 51;
        public static int mapCode311 = 311;
        public static int mapCode312 = 312;
        public static int mapCode523 = 523;
        public static int mapCode528 = 528;
    }

    public static class TypeTable {
        public static int typeCode0 = 0;
        public static int typeCode1 = 1;
        public static int typeCode2 = 2;
        public static int typeCode3 = 3;
        public static int typeCode4 = 4;
        public static int typeCode5 = 5;
        public static int typeCode6 = 6;
    }

    /**
     * statusCode0 is 0, the value of an int field that was never assigned, while the others run
     * from 564 to 572 without a gap. Because these fields can be reassigned, code that copied one
     * into a local variable keeps the old value after a later change.
     */
    public static class StatusTable {
        public static int statusCode0 = 0;
        public static int statusCode564 = 564;
        public static int statusCode565 = 565;
        public static int statusCode566 = 566;
        public static int statusCode567 = 567;
        public static int statusCode568 = 568;
        public static int statusCode569 = 569;
        public static int statusCode570 = 570;
        public static int statusCode571 = 571;
        public static int statusCode572 = 572;
    }

    /**
     * errorCode22 stands apart from the run 101 to 109. Those numbers also overlap
     * ErrorCode.codeHundredOne and codeHundredTwo (101 and 102), so an int of 101 matches a
     * constant in both groups.
     */
    public static class ErrorTable {
        public static int errorCode22 = 22;
        public static int errorCode101 = 101;
        public static int errorCode102 = 102;
        public static int errorCode103 = 103;
        public static int errorCode104 = 104;
        public static int errorCode105 = 105;
        public static int errorCode106 = 106;
        public static int errorCode107 = 107;
        public static int errorCode108 = 108;
        public static int errorCode109 = 109;
    }

    /**
     * unsetValue, like DefaultSlot.defaultValue, starts at 0, the same value Java gives an int
     * field that was never assigned. A field holding 0 therefore cannot by itself show whether it
     * was set on purpose.
     */
    public static class Unset {
        public static int unsetValue = 0;
    }

    public static class DefaultSlot {
        public static int defaultValue = 0;
    }

    public static class Slot {
        public static int slotCode0 = 0;
        public static int slotCode1 = 1;
        public static int slotCode2 = 2;
        public static int slotCode3 = 3;
        public static int slotCode4 = 4;
    }

    /**
     * The modes start at 1, so an int field left at its default of 0 matches none of them.
     */
    public static class Mode3 {
        public static int modeCode1 = 1;
        public static int modeCode2 = 2;
        public static int modeCode3 = 3;
        public static int modeCode4 = 4;
        public static int modeCode5 = 5;
    }

    /**
     * Codes are 1 to 7, 80 to 105 and 111. As mutable static fields they are shared by every user
     * of the class: after an assignment such as eventCode80 = 81, both eventCode80 and eventCode81
     * would read 81.
     */
    public static class EventCode {
        public static int eventCode1 = 1;
        public static int eventCode2 = 2;
        public static int eventCode3 = 3;
        public static int eventCode4 = 4;
        public static int eventCode5 = 5;
        public static int eventCode6 = 6;
        public static int eventCode7 = 7;
        public static int eventCode80 = 80;
        public static int eventCode81 = 81;
        public static int eventCode82 = 82;
        public static int eventCode83 = 83;
        public static int eventCode84 = 84;
        public static int eventCode85 = 85;
        public static int eventCode86 = 86;
        public static int eventCode87 = 87;
        public static int eventCode88 = 88;
        public static int eventCode89 = 89;
        public static int eventCode90 = 90;
        public static int eventCode91 = 91;
        public static int eventCode92 = 92;
        public static int eventCode93 = 93;
        public static int eventCode94 = 94;
        public static int eventCode95 = 95;
        public static int eventCode96 = 96;
        public static int eventCode97 = 97;
        public static int eventCode98 = 98;
        public static int eventCode99 = 99;
        public static int eventCode100 = 100;
        public static int eventCode101 = 101;
        public static int eventCode102 = 102;
        public static int eventCode103 = 103;
        public static int eventCode104 = 104;
        public static int eventCode105 = 105;
        public static int eventCode111 = 111;
    }

    /**
     * These are final constants in three bands (101 to 108, 201 to 208, 301 to 351), each with
     * skipped numbers such as 104, 202 and 303. Arithmetic on a code, such as adding 1 to reach
     * the next action, can therefore land on a value with no constant.
     */
    public static class ActionCode {
        public static final int actionCode101 = 101;
        public static final int actionCode102 = 102;
        public static final int actionCode103 = 103;
        public static final int actionCode105 = 105;
        public static final int actionCode106 = 106;
        public static final int actionCode107 = 107;
        public static final int actionCode108 = 108;
        public static final int actionCode201 = 201;
        public static final int actionCode203 = 203;
        public static final int actionCode204 = 204;
        public static final int actionCode205 = 205;
        public static final int actionCode206 = 206;
        public static final int actionCode208 = 208;
        public static final int actionCode301 = 301;
        public static final int actionCode302 = 302;
        public static final int actionCode304 = 304;
        public static final int actionCode305 = 305;
        public static final int actionCode307 = 307;
        public static final int actionCode308 = 308;
        public static final int actionCode309 = 309;
        public static final int actionCode311 = 311;
        public static final int actionCode312 = 312;
        public static final int actionCode313 = 313;
        public static final int actionCode314 = 314;
        public static final int actionCode315 = 315;
        public static final int actionCode316 = 316;
        public static final int actionCode317 = 317;
        public static final int actionCode320 = 320;
        public static final int actionCode333 = 333;
        public static final int actionCode334 = 334;
        public static final int actionCode335 = 335;
        public static final int actionCode336 = 336;
        public static final int actionCode337 = 337;
        public static final int actionCode338 = 338;
        public static final int actionCode339 = 339;
        public static final int actionCode340 = 340;
        public static final int actionCode341 = 341;
        public static final int actionCode351 = 351;
    }

    /**
     * Every value fits in a signed Java byte, whose maximum is 127, so packetType127 can be stored
     * in a byte without turning negative.
     */
    public static class PacketType {
        public static final int packetType0 = 0;
        public static final int packetType1 = 1;
        public static final int packetType2 = 2;
        public static final int packetType3 = 3;
        public static final int packetType4 = 4;
        public static final int packetType5 = 5;
        public static final int packetType127 = 127;
    }

    /**
     * The values are not in numeric order and range from 8001 to 15012002. 50020 and 15012002
     * exceed Short.MAX_VALUE (32767), so they need an int or a wider type to be held without
     * wrapping.
     */
    public static class ServiceCode {
        public static final int serviceCode10057 = 10057;
        public static final int serviceCode15012 = 15012;
        public static final int serviceCode10039 = 10039;
        public static final int serviceCode50020 = 50020;
        public static final int serviceCode8001 = 8001;
        public static final int serviceCode8002 = 8002;
        public static final int serviceCode8003 = 8003;
        public static final int serviceCode8004 = 8004;
        public static final int serviceCode8005 = 8005;
        public static final int serviceCode15012002 = 15012002;
    }
    
    /**
     * codeMax is 255, the largest unsigned 8-bit value. If such a code is held in a Java byte, it
     * reads back as -1 unless masked with & 0xFF, and comparing that raw byte with codeMax then
     * fails.
     */
    public static class ErrorCode {
        public static final int codeZero = 0;
        public static final int codeOne = 1;
        public static final int codeTwo = 2;
        public static final int codeThree = 3;
        public static final int codeFour = 4;
        public static final int codeFive = 5;
        public static final int codeSix = 6;
        public static final int codeNine = 9;
        public static final int codeHundred = 100;
        public static final int codeHundredOne = 101;
        public static final int codeHundredTwo = 102;
        public static final int codeMax = 255;
    }
    
    /**
     * The same three numbers as ErrorCode.codeZero, codeOne and codeMax, so a result and an error
     * code with equal ints compare as equal.
     */
    public static class ResultCode {
        public static final int codeZero = 0;
        public static final int codeOne = 1;
        public static final int codeMax = 255;
    }
    
    /**
     * Combines two static mode constants with a modeValue for each instance. The constructor
     * stores any int, so a ModeFlag built with 5 holds a value that matches neither modeFirst (0)
     * nor modeSecond (1).
     */
    public static class ModeFlag {
        public static final int modeFirst = 0;
        public static final int modeSecond = 1;

        public int modeValue;
        
        public ModeFlag(int modeValue) {
            this.modeValue = modeValue;
        }
    }
    
    public static class GridSize {
        public int rows;
        public int columns;
        
        /**
         * Both counts are stored as given, so zero or negative sizes pass through without any
         * check.
         */
        public GridSize(int rows, int columns) {
            this.rows = rows;  
            this.columns = columns;  
        }  
    }
    
    /**
     * Instances have no natural ordering, so sorting them by time needs an explicit comparator,
     * such as Comparator.comparingLong(t -> t.time).
     */
    public static class Timestamped {
        public long time;
        public int index;
        
        public Timestamped(long time, int index) {
            this.time = time;  
            this.index = index;  
        }  
    }
    
    public static class Sample {
        public long timestampUs;
        /**
         * size is an int, so a single sample's size is capped at 2,147,483,647.
         */
        public int size;
        
        public Sample(long timestampUs, int size) {
            this.timestampUs = timestampUs;  
            this.size = size;  
        }  
    }
    
    public static class ByteCountMap {
        /**
         * Keys are boxed Byte values. A lookup such as byteCounts.get(1) boxes the argument to
         * Integer, which never equals a Byte key, so it returns null; use byteCounts.get((byte) 1)
         * instead. An absent key also returns null, and unboxing that into an int throws
         * NullPointerException.
         */
        public Map<Byte, Integer> byteCounts = new HashMap<>();
    }
    
    /**
     * All counters start at 0, and nothing here relates them: used is not checked against
     * capacity, nor readPos against writePos. Code that updates these public fields must keep them
     * consistent. The long positions can count past Integer.MAX_VALUE, unlike capacity and used.
     */
    public static class RingBuffer {
        public static final int typeOne = 1;
        public static final int typeTwo = 2;
        public static final int typeThree = 3;

        public long readPos = 0;
        public long writePos = 0;
        public int capacity = 0;
        public int used = 0;
        /**
         * Keyed by Byte, like ByteCountMap.byteCounts. typeOne to typeThree are int constants, so
         * they must be cast, for example (byte) typeOne, before they can match a key.
         */
        public Map<Byte, Integer> typeCounts = new HashMap<>();
    }
    
    public static class Phase {
        public static final int phaseZero = 0;
        public static final int phaseOne = 1;
        public static final int phaseTwo = 2;
        public static final int phaseThree = 3;
        public static final int phaseFour = 4;
    }
    
    /**
     * The same five values as Phase, 0 to 4. Both are plain ints, so the compiler will not stop a
     * phase being passed where a level is expected.
     */
    public static class Level {
        public static final int levelZero = 0;
        public static final int levelOne = 1;
        public static final int levelTwo = 2;
        public static final int levelThree = 3;
        public static final int levelFour = 4;
    }
    
    public static class AudioFrame {
        public static final int modeZero = 0;
        public static final int modeOne = 1;
        public static final int modeTwo = 2;

        public int frameNumber = 0;
        public int sampleRate = 0;
        public int channelCount = 0;
        /**
         * flags is a short, with a range of -32768 to 32767. Storing a larger int needs a cast
         * that keeps only the low 16 bits, so 40000 becomes -25536.
         */
        public short flags = 0;
        public int offset = 0;
    }
    
    public static class MediaTimes {
        public long startUs = 0;
        public long endUs = 0;
        /**
         * durationUs is a field of its own, not computed from the other two. It can disagree with
         * endUs minus startUs unless the writer sets it that way; for example, start 1,000,000 and
         * end 3,500,000 should go with a duration of 2,500,000.
         */
        public long durationUs = 0;
        public int trackCount = 0;
        public int sampleCount = 0;
        public int seekCount = 0;
        public int errorCount = 0;
    }

    /**
     * kindZero to kindThree belong to the class, while rows, columns and spacing belong to each
     * instance and default to 0. spacing is a short, so it holds at most 32767.
     */
    public static class Layout2 {
        public static final int kindZero = 0;
        public static final int kindOne = 1;
        public static final int kindTwo = 2;
        public static final int kindThree = 3;

        public int rows = 0;
        public int columns = 0;
        public short spacing = 0;
    }
    
    public static class Priority {
        public static final int kindFirst = 0;
        public static final int kindSecond = 1;
        /**
         * level is stored as passed; nothing limits it to kindFirst (0) or kindSecond (1).
         */
        public int level;
        
        public Priority(int level) {
            this.level = level;  
        }  
    }
    
    public static class NetCounters {
        public long bytesSent = 0;
        public long bytesReceived = 0;
        /**
         * Packet counts are ints while byte counts are longs. Incrementing an int past
         * 2,147,483,647 wraps silently to -2,147,483,648, so the packet counts overflow long
         * before the byte totals would.
         */
        public int packetsSent = 0;
        public int packetsReceived = 0;
    }
    
    /**
     * All three values start at 0, and windowCount is not checked against the span. Any rate taken
     * over windowEnd minus windowStart must first rule out a zero span.
     */
    public static class RateWindow {
        public long windowStart = 0;
        public long windowEnd = 0;
        public int windowCount = 0;
    }

    public static class ToggleState {
        /**
         * stateNone is -1, outside the 0 and 1 pair, so a third, unset state can be told apart
         * from off.
         */
        public static final int stateNone = -1;
        public static final int stateOff = 0;
        public static final int stateOn = 1;
    }

    /**
     * There is no constructor, so every field stays 0 until assigned. zOrder is a plain int with
     * no ordering logic in this class.
     */
    public static class ViewRect {
        public long startMs;
        public int width;
        public int height;
        public int x;
        public int y;
        public int zOrder;
    }

    /**
     * All four flags default to false, so a new instance reports no capability until each one is
     * set to true.
     */
    public static class Capabilities {
        public boolean supportsSeek;
        public boolean supportsPause;
        public boolean supportsLoop;
        public boolean supportsSpeed;
    }

    public static class Color2 {
        public static final int typeFirst = 0;
        public static final int typeSecond = 1;
        public int red;
        public int green;
        public int blue;
        
        /**
         * Components are stored as given, without clamping. If a caller packs them as (red << 16)
         * | (green << 8) | blue, each must stay within 0 to 255, or bits spill into the next
         * channel: a red of 256 sets bit 24.
         */
        public Color2(int red, int green, int blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }

    public static class CropRegion {
        public static final int typeFirst = 0;
        public static final int typeSecond = 1;
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public int rotation = -1;
        
        /**
         * All five values are stored as passed, with no check that left is at most right or that
         * top is at most bottom.
         */
        public CropRegion(int left, int top, int right, int bottom, int rotation) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.rotation = rotation;
        }
    }

    public static class IndexedMap {
        public int count;
        public Map<Integer, Integer> lookup;
        
        public IndexedMap(int count, Map<Integer, Integer> lookup) {
            this.count = count;
            // The caller's map is kept by reference, not copied. Later changes to that map show
            // through lookup, and a null map is accepted. count is a separate value and is not
            // compared with lookup.size().
            this.lookup = lookup;
        }
    }

    public static class PacketInfo {
        public int tag;
        public long timestamp;
        public int size;
        
        /**
         * tag, timestamp and size are stored unchanged; the timestamp is a long, while size is
         * limited to the int range.
         */
        public PacketInfo(int tag, long timestamp, int size) {
            this.tag = tag;
            this.timestamp = timestamp;
            this.size = size;
        }
    }

    public static class ConnectionState {
        /**
         * stateIdle is 0, the default of any int field, so a state field that was never set reads
         * as idle.
         */
        public static int stateIdle = 0;
        public static int stateConnecting = 1;
        public static int stateConnected = 2;
    }

    public static class HeaderHolder {
        /**
         * HashMap keys are compared exactly, so "Content-Type" and "content-type" would be two
         * separate entries. A repeated put with the same key replaces the earlier value rather
         * than adding a second one.
         */
        public Map<String, String> headers = new HashMap<>();

        /**
         * The constructor is package-private, so only classes in com.norletix.video can create a
         * HeaderHolder. The map starts empty, never null.
         */
        HeaderHolder() {}
    }

    public static class PlayerStats {
        public long durationMs = 0L;
        /**
         * Integer keys let CounterKind values, such as kindThird (2), be used directly after
         * autoboxing. Reading an absent key gives null, so use getOrDefault(key, 0) before
         * unboxing to an int.
         */
        public Map<Integer, Integer> counters = new HashMap<>();
        public static class CounterKind {
            public static final int kindFirst = 0;
            public static final int kindSecond = 1;
            public static final int kindThird = 2;
            public static final int kindFourth = 3;
            public static final int kindFifth = 4;
        }
    }

    public static class BufferStats {
        public long bytesRead = 0L;
        public int errorCount = 0;
        public Map<String, String> extras = new HashMap<>();
        /**
         * BufferKind repeats the 0 to 4 values of PlayerStats.CounterKind and
         * AudioFormat.AudioFormatKind, so an int from one group matches the constant of the same
         * position in the others.
         */
        public static class BufferKind {
            public static final int kindFirst = 0;
            public static final int kindSecond = 1;
            public static final int kindThird = 2;
            public static final int kindFourth = 3;
            public static final int kindFifth = 4;
        }
    }

    public static class AudioFormat {
        /**
         * channels is a short and sampleRate is an int, both starting at 0, so a new AudioFormat
         * describes no channels until set.
         */
        public short channels = 0;
        public int sampleRate = 0;
        public static class AudioFormatKind {
            public static final int kindFirst = 0;
            public static final int kindSecond = 1;
            public static final int kindThird = 2;
            public static final int kindFourth = 3;
            public static final int kindFifth = 4;
        }
    }

    public static class RenderConfig {
        public int width = 0;
        public int height = 0;
        /**
         * frameDurationUs starts at 0. Any rate computed as 1,000,000 / frameDurationUs must check
         * for zero first; a value of 33,333 gives 30 under integer division.
         */
        public long frameDurationUs = 0L;
        public int rotation = 0;
        public static final int modeFirst = 0;
        public static final int modeSecond = 1;
        public static final int modeThird = 2;
        public static final int modeFourth = 3;
        public static final int modeFifth = 4;
    }

    public static class SessionTable extends MediaRecord {
        /**
         * Keys are Long, so sessions.get(5) boxes to Integer and never matches, while
         * sessions.get(5L) does.
         */
        public Map<Long, Session2> sessions = new HashMap<>();
    }

    public static class Session2 {
        public long sessionId = 0L;
        /**
         * channelCount is not tied to channels.size(); whoever adds or removes a ChannelMap must
         * update the count as well.
         */
        public int channelCount = 0;
        public Map<Integer, ChannelMap> channels = new HashMap<>();
    }

    public static class Resolution2 {
        public int widthPx = 0;
        public int heightPx = 0;
    }

    public static class FrameIndex {
        public int frameCount = 0;
        public long firstPts = 0L;
        public long lastPts = 0L;
        /**
         * frameCount, firstPts and lastPts are separate fields, and nothing keeps frameCount equal
         * to the sum of the typeCounts values. The Byte keys need a (byte) cast when built from an
         * int.
         */
        public Map<Byte, Integer> typeCounts = new HashMap<>();
    }
    
    public static class Chunk3 {
        public long offset = 0L;
        /**
         * Same shape as Chunk below, but a distinct type, so one cannot be passed where the other
         * is expected.
         */
        public Map<Integer, Integer> chunkSizes = new HashMap<>();
    }

    public static class Segment3 {
        public long length = 0L;
        /**
         * Same fields as Segment below, but an unrelated type; there is no conversion between the
         * two.
         */
        public Map<Integer, Integer> indexMap = new HashMap<>();
    }

    public static class Playlist {
        public long duration = 0L;
        /**
         * itemFlags and entries use different key types, Integer and Long. An id used in both must
         * be boxed to match each map: itemFlags.get(7) but entries.get(7L).
         */
        public Map<Integer, Integer> itemFlags = new HashMap<>();
        public Map<Long, PlaylistEntry> entries = new HashMap<>();
    }

    public static class PlaylistSegment {
        public long position = 0L;
        public Map<Integer, Integer> offsets = new HashMap<>();
        /**
         * Putting the same PlaylistEntry into this map and into a Playlist's entries map shares a
         * single object, so a change to its attributes shows in both places.
         */
        public Map<Long, PlaylistEntry> entriesById = new HashMap<>();
    }

    public static class PlaylistEntry {
        public Map<Integer, Integer> attributes = new HashMap<>();
    }

    public static class Frame {
        public int type = 0;
        public long timestamp = 0L;
        public int flags = 0;
        /**
         * All three values are stored as given, and flags is a plain int with no masking applied.
         */
        public Frame(int type, long timestamp, int flags) {
            this.timestamp = timestamp;
            this.type = type;
            this.flags = flags;
        }
    }

    public static class Tag2 {
        public int version = 0;
        /**
         * title and author start as empty strings rather than null, so string methods can be
         * called on a new Tag2 before either is set.
         */
        public String title = "";
        public String author = "";

        /**
         * The package-private constructor limits creation of a Tag2 to classes in
         * com.norletix.video.
         */
        Tag2() {}
    }

    /**
     * Marker, Placeholder and Sentinel have no fields. Their equals and hashCode come from Object,
     * so two instances are equal only if they are the same object.
     */
    public static class Marker {}

    public static class Placeholder {}

    public static class InfoHolder {
        /**
         * Each InfoHolder creates its own MediaStructs.Info, so two holders share an info object
         * only if one field is reassigned to point at the other's.
         */
        public MediaStructs.Info info = new MediaStructs.Info();
    }

    /**
     * Neither equals nor hashCode is overridden, so two IntPair objects holding (1, 2) are
     * unequal, and as HashMap keys they make two separate entries. The same applies to LongPair.
     */
    public static class IntPair {
        public int first; 
        public int second;
        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class IntValue {
        /**
         * Unlike Integer, value can be changed, so passing an IntValue lets the callee change the
         * int that the caller sees.
         */
        public int value;

        public IntValue(int value) {
            this.value = value;
        }
    }

    public static class ProgressInfo {
        /**
         * percent is an int with no clamping to 0 to 100. priority is a short, so it holds at most
         * 32767.
         */
        public int percent = 0;
        public short priority = 0;
        public Map<String, Integer> levels = new HashMap<>();
    }

    public static class Length {
        public int length = 0;
    }

    public static class RWindow {
        /**
         * windowId starts at 0, which cannot be told apart from an id explicitly set to 0.
         */
        public int windowId = 0;
        public Map<Integer, Integer> flags = new HashMap<>();

        /**
         * The package-private constructor limits creation to classes in com.norletix.video. The
         * flags map starts empty.
         */
        RWindow() {}
    }

    public static class LongPair {
        public long first;
        public long second;
        public LongPair(long first, long second) {
            this.first = first;
            this.second = second;
        }
    }
    
    public static class VersionedId {
        public static final int versionType1 = 1;
        public static final int versionType2 = 2;
        public long id;
        /**
         * version is stored as passed; nothing restricts it to versionType1 or versionType2.
         */
        public int version;
        public VersionedId(long id, int version) {
            this.id = id;
            this.version = version;
        }
    }

    public static class Sentinel {}

    public static class TimeRange {
        public static final int timeKind1 = 1;
        public static final int timeKind2 = 2;
        public static final int timeKind3 = 3;
        public long startTime;
        public long endTime;
        public int kind;
        /**
         * The times are stored without checking that startTime is at most endTime, and kind is not
         * limited to timeKind1 through timeKind3.
         */
        public TimeRange(long startTime, long endTime, int kind) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.kind = kind;
        }
    }

    public static class ToggleMode {
        public static final int modeOne = 1;
        public static final int modeTwo = 2;
        public int mode;

        public ToggleMode(int mode) {
            this.mode = mode;
        }
    }

    public static class ByteSpan {
        public long startOffset;
        /**
         * Because startOffset is a long, startOffset + length is computed as a long: 3,000,000,000
         * + 500 gives 3,000,000,500 without overflow.
         */
        public int length;
        public int flags;
    }

    public static class RetryPolicy {
        /**
         * Both fields default to 0, so a new RetryPolicy has a zero timeout and no retries until
         * set.
         */
        public long timeoutMs;
        public int retries;
    }

    public static class VolumeLevel {
        /**
         * gain defaults to 0.0f, and nothing limits it to any range.
         */
        public float gain;
    }

    public static class TransferProgress {
        /**
         * The byte counts start at 0, so any ratio of bytesDone to bytesTotal must check
         * bytesTotal first. With long arithmetic, bytesDone * 100 / bytesTotal for 50 of 200 gives
         * 25.
         */
        public long bytesDone;
        public long bytesTotal;
        public long startMs;
        public long endMs;
        public int retryCount;
    }

    public static class PageCursor {
        /**
         * Every field is independent and unchecked. pageTotal is not derived from rowCount and
         * pageSize here, so the writer must set it.
         */
        public long position;
        public int rowCount;
        public int columnCount;
        public int pageSize;
        public int pageIndex;
        public int pageTotal;
    }

    public static class Toggle {
        public static final int toggleCode1 = 1;
        public static final int toggleCode2 = 2;
    }

    public static class Urgency {
        public static final int level0 = 0;
        public static final int level1 = 1;
        public static final int level2 = 2;
        public static final int level3 = 3;
    }

    public static class Step {
        public static final int step0 = 0;
        public static final int step1 = 1;
        public static final int step2 = 2;
        public static final int step3 = 3;
        public static final int step4 = 4;
        public static final int step5 = 5;
    }

    public static class OffsetCount {
        public long offsetUs;
        public int count;
        /**
         * The offset and count are stored as given; a negative offset or count is accepted.
         */
        public OffsetCount(long offsetUs, int count) {
            this.offsetUs = offsetUs;
            this.count = count;
        }
    }

    public static class ChannelMap {
        /**
         * channelCount is separate from channelGains.size(), and the gains are Integer values, so
         * fractional gains cannot be held in this map.
         */
        public int channelCount = 0;
        public Map<Integer, Integer> channelGains = new HashMap<>();
    }

    public static class SampleInfo2 {
        public static final int sampleKind0 = 0;
        public static final int sampleKind1 = 1;
        public static final int sampleKind2 = 2;
        public long timeUs = 0L;
        public int trackIndex = 0;
        public int sampleIndex = 0;
        public int flags = 0;
        /**
         * All four values are stored unchanged. flags is not limited to sampleKind0 through
         * sampleKind2.
         */
        public SampleInfo2(long timeUs, int trackIndex, int sampleIndex, int flags) {
            this.timeUs = timeUs;
            this.trackIndex = trackIndex;
            this.sampleIndex = sampleIndex;
            this.flags = flags;
        }
    }

    public static class ActiveRange {
        public static final int stateZero = 0;
        public long startTime = 0L;
        public long endTime = 0L;
        public int state = 0;

        /**
         * The package-private constructor limits creation to classes in com.norletix.video. A new
         * range has state stateZero and both times set to 0.
         */
        ActiveRange() {}
    }

    public static class Center {
        public int x = 0;
        public int y = 0;
    }

    public static class Score {
        public int sampleId;
        public long positionMs;
        public float score;

        /**
         * score is a float, so it keeps about seven significant decimal digits; positionMs is a
         * long.
         */
        public Score(int sampleId, long positionMs, float score) {
            this.sampleId = sampleId;
            this.positionMs = positionMs;
            this.score = score;
        }
    }

    public static class StreamStats {
        public long bytesIn = 0L;
        public long bytesOut = 0L;
        public long bytesDropped = 0L;
        /**
         * codecs and labels are separate maps with Integer keys, so a key can exist in one and be
         * absent from the other.
         */
        public Map<Integer, Integer> codecs = new HashMap<>();
        public Map<Integer, String> labels = new HashMap<>();

        /**
         * The package-private constructor limits creation to classes in com.norletix.video. Both
         * maps start empty.
         */
        StreamStats() {}
    }
    /** A user's download loss rate (0 to 1) in an app. */
    public static class ScoredEvent {
        /**
         * The constructor stores rate without a range check, so values outside 0 to 1 are kept as
         * given. uid is a long while appId is an int.
         */
        public int appId;
        public long uid;
        public float rate;

        public ScoredEvent(int appId, long uid, float rate) {
            this.appId = appId;
            this.uid = uid;
            this.rate = rate;
        }
    }

    /** A single code: the captured audio volume. */
    public static class Wrapper {
        /**
         * code is stored as given and stays public and mutable after construction.
         */
        public int code;

        public Wrapper(int code) {
            this.code = code;
        }
    }

    /** A server recording's app and its business and program ids. */
    public static class Metadata {
        /**
         * The same three fields and defaults as Tag2, but with the implicit public constructor, so
         * code outside the package can create it.
         */
        public int version;
        public String title = "";
        public String author = "";
    }

    /** The stream configuration of an encoded frame. */
    public static class MediaSource {
        /**
         * There is no initializer, so source is null until assigned, and reading its members
         * before then throws NullPointerException.
         */
        public MediaMessage.StreamConfig source;
    }

    /** A channel's layout: the channel id and its attributes. */
    public static class Segment {
        public long length;
        public Map<Integer, Integer> indexMap = new HashMap<>();
    }

    /** A group's attributes. */
    public static class Chunk {
        public long offset;
        public Map<Integer, Integer> chunkSizes = new HashMap<>();
    }

    /** The broadcast group of an app: the app and whether the group is new. */
    public static class Bounds {
        /**
         * minValue is not checked against maxValue, and both default to 0.
         */
        public int minValue;
        public int maxValue;
    }

    /** The status of an app's RTMP publish. */
    public static class ResCodeStatus {
        /**
         * width and height are plain ints with no constructor, so both read 0 until set.
         */
        public int width;
        public int height;
    }

    /** The low delay encode mode. */
    public static class TimeOffset {
        /**
         * An int of milliseconds reaches at most 2,147,483,647, about 24.8 days; a larger offset
         * wraps to a negative number.
         */
        public int offsetMs;
    }

    /** Named values of an RTMP publish. */
    public static class HeaderTable {
        /**
         * The same map shape as HeaderHolder, but with the implicit public constructor, so any
         * package can create one.
         */
        public Map<String, String> headers = new HashMap<>();
    }
}

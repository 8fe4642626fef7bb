/*
 * Defines protobuf-nano messages for PK grades: PKGradeConfig holds one grade's score range,
 * stars, reward and icon; PKGradeInfo holds a user's grade, score and match record; PKScoreItem
 * holds a score with its rank and name. Unlike the system-message classes, every field here has
 * its own bit in hasBits, and writeTo and computeSerializedSize emit a field only when its bit is
 * set, so an untouched field is left off the wire while one explicitly set to 0 or an empty string
 * is still sent. Bits are set by mergeFields when a field is read and, in PKGradeInfo and
 * PKScoreItem, by the setters; reset clears them all. PKGradeConfig and PKScoreItem also provide a
 * shared zero-length array through emptyArray.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface XhPkGrade {

    /**
     * PK段位配置项
     */
    final class PKGradeConfig extends MessageNano {

        /**
         * Shared zero-length array, created lazily with double-checked locking on the library's
         * shared lock; volatile so other threads see it once it is assigned.
         */
        private static volatile PKGradeConfig[] cachedEmptyArray;

        /**
         * Empty {@code PKGradeConfig} array.
         */
        public static PKGradeConfig[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new PKGradeConfig[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        /**
         * 段位
         */
        private int grade;

        /**
         * 段位名称
         */
        private String title;

        /**
         * 最小PK积分
         */
        private int minScore;

        /**
         * 最大PK积分
         */
        private int maxScore;

        /**
         * 星星数
         */
        private int stars;

        /**
         * 奖励金币
         */
        private int rewardCoins;

        /**
         * 排序值
         */
        private int sortOrder;

        /**
         * 该段位图标url
         */
        private String iconUrl;

        /**
         * Presence bits, one per field in field-number order: 0x1 for grade (field 1) up to 0x80
         * for iconUrl (field 8). In this class only mergeFields sets them.
         */
        private int hasBits;

        /**
         * Calls reset so a new config starts with every bit clear and an uncomputed size.
         */
        public PKGradeConfig() {
            reset();
        }


        /**
         * Clears every presence bit as well as the values, so a reset config writes none of its
         * own fields; cachedSize of -1 forces the size to be recomputed.
         */
        public PKGradeConfig reset() {
            hasBits = 0;
            grade = 0;
            title = "";
            minScore = 0;
            maxScore = 0;
            stars = 0;
            rewardCoins = 0;
            sortOrder = 0;
            iconUrl = "";
            cachedSize = -1;
            return this;
        }


        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Gated on the bit, not on the value: a grade of 0 read from input is written back,
            // while a grade never read is omitted.
            if ((hasBits & 0x1) != 0) {
                output.writeInt32(1, grade);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeString(2, title);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt32(3, minScore);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt32(4, maxScore);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt32(5, stars);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeInt32(6, rewardCoins);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeInt32(7, sortOrder);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeString(8, iconUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Checks the same bits in the same order as writeTo; the two must agree because the
            // computed size is used as the length prefix when this message is nested.
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, grade);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, minScore);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, maxScore);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, stars);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, rewardCoins);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, sortOrder);
            }
            // computeStringSize counts the tag, the length prefix and the UTF-8 bytes, so a
            // non-ASCII title or icon URL takes more bytes than its char count.
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, iconUrl);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PKGradeConfig mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags are (field << 3) | wire type: 8 and 24 to 56 are the varint fields 1 and 3
                // to 7, and 18 and 66 are the length-delimited strings of fields 2 and 8; 0 means
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        // Unknown tags are skipped; a false result means an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Each case stores the value and then sets its bit, so a repeated field
                        // keeps its last value and stays marked present.
                        grade = input.readInt32();
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        hasBits |= 0x2;
                        break;
                    }
                    case 24: {
                        minScore = input.readInt32();
                        hasBits |= 0x4;
                        break;
                    }
                    case 32: {
                        maxScore = input.readInt32();
                        hasBits |= 0x8;
                        break;
                    }
                    case 40: {
                        stars = input.readInt32();
                        hasBits |= 0x10;
                        break;
                    }
                    case 48: {
                        rewardCoins = input.readInt32();
                        hasBits |= 0x20;
                        break;
                    }
                    case 56: {
                        sortOrder = input.readInt32();
                        hasBits |= 0x40;
                        break;
                    }
                    case 66: {
                        iconUrl = input.readString();
                        hasBits |= 0x80;
                        break;
                    }
                }
            }
        }

    }

    /**
     * PK用户段位信息
     */
    final class PKGradeInfo extends MessageNano {

        /**
         * 段位
         */
        private int grade;

        /**
         * PK积分
         */
        private int score;

        /**
         * 昵称
         */
        private String name;

        /**
         * 头像URL
         */
        private String avatarUrl;

        /**
         * 胜利次数
         */
        private int winCount;

        /**
         * 失败次数
         */
        private int lossCount;

        /**
         * 平局次数
         */
        private int drawCount;

        /**
         * 当前连胜次数
         */
        private int streak;

        private int totalScore;

        /**
         * Nine presence bits, 0x1 for grade through 0x100 for totalScore, matching fields 1 to 9;
         * set by the setters and by mergeFields, cleared only by reset.
         */
        private int hasBits;

        public PKGradeInfo() {
            reset();
        }
        
        public int getGrade() {
            return grade;
        }
        
        /**
         * Every setter stores the value and sets the field's bit, then returns this so calls can
         * be chained; setting 0 still marks the field present, so it is written.
         */
        public PKGradeInfo setGrade(int grade) {
            this.grade = grade;
            hasBits |= 0x1;
            return this;
        }
        
        public int getScore() {
            return score;
        }
        
        public PKGradeInfo setScore(int score) {
            this.score = score;
            hasBits |= 0x2;
            return this;
        }
        
        /**
         * Returns the stored value without checking its bit; after reset it is an empty string.
         */
        public String getName() {
            return name;
        }
        
        public PKGradeInfo setName(String name) {
            // null is rejected before anything changes, leaving name and its bit as they were;
            // this keeps name a non-null string, as reset also does.
            if (name == null) {
                throw new NullPointerException();
            }
            this.name = name;
            hasBits |= 0x4;
            return this;
        }
        
        public String getAvatarUrl() {
            return avatarUrl;
        }
        
        /**
         * Same null check as setName, so avatarUrl is never null after this call.
         */
        public PKGradeInfo setAvatarUrl(String avatarUrl) {
            if (avatarUrl == null) {
                throw new NullPointerException();
            }
            this.avatarUrl = avatarUrl;
            hasBits |= 0x8;
            return this;
        }
        
        public int getWinCount() {
            return winCount;
        }
        
        public PKGradeInfo setWinCount(int winCount) {
            this.winCount = winCount;
            hasBits |= 0x10;
            return this;
        }
        
        public int getLossCount() {
            return lossCount;
        }
        
        public PKGradeInfo setLossCount(int lossCount) {
            this.lossCount = lossCount;
            hasBits |= 0x20;
            return this;
        }
        
        public int getDrawCount() {
            return drawCount;
        }
        
        public PKGradeInfo setDrawCount(int drawCount) {
            this.drawCount = drawCount;
            hasBits |= 0x40;
            return this;
        }
        
        public int getStreak() {
            return streak;
        }
        
        public PKGradeInfo setStreak(int streak) {
            this.streak = streak;
            hasBits |= 0x80;
            return this;
        }
        
        public int getTotalScore() {
            return totalScore;
        }
        
        /**
         * totalScore is the ninth field and uses bit 0x100, the first bit beyond the low byte.
         */
        public PKGradeInfo setTotalScore(int totalScore) {
            this.totalScore = totalScore;
            hasBits |= 0x100;
            return this;
        }

        /**
         * Restores every default and clears all nine bits; after reset the getters return 0 or an
         * empty string and writeTo emits none of these fields.
         */
        public PKGradeInfo reset() {
            hasBits = 0;
            grade = 0;
            score = 0;
            name = "";
            avatarUrl = "";
            winCount = 0;
            lossCount = 0;
            drawCount = 0;
            streak = 0;
            totalScore = 0;
            cachedSize = -1;
            return this;
        }


        /**
         * Fields go out in field-number order, each only when its bit is set. Example: after
         * setGrade(3) and setScore(0) on a fresh message, only fields 1 and 2 are written, the
         * second carrying 0.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt32(1, grade);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt32(2, score);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeString(3, name);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeString(4, avatarUrl);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt32(5, winCount);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeInt32(6, lossCount);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeInt32(7, drawCount);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeInt32(8, streak);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeInt32(9, totalScore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo bit for bit, since a disagreement would give a wrong length
            // prefix when this message is nested in another.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, grade);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, score);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, avatarUrl);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, winCount);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, lossCount);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, drawCount);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, streak);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, totalScore);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PKGradeInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 26 and 34 are the length-delimited name and avatarUrl (fields 3 and 4); every
                // other known tag is a varint, up to 72 for field 9.
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        // Skips a field this class does not know; stops parsing on an end-group
                        // tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        grade = input.readInt32();
                        hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        score = input.readInt32();
                        hasBits |= 0x2;
                        break;
                    }
                    case 26: {
                        name = input.readString();
                        hasBits |= 0x4;
                        break;
                    }
                    case 34: {
                        avatarUrl = input.readString();
                        hasBits |= 0x8;
                        break;
                    }
                    case 40: {
                        winCount = input.readInt32();
                        hasBits |= 0x10;
                        break;
                    }
                    case 48: {
                        lossCount = input.readInt32();
                        hasBits |= 0x20;
                        break;
                    }
                    case 56: {
                        drawCount = input.readInt32();
                        hasBits |= 0x40;
                        break;
                    }
                    case 64: {
                        streak = input.readInt32();
                        hasBits |= 0x80;
                        break;
                    }
                    case 72: {
                        // Reading a field sets its bit just as its setter does, so a parsed
                        // message writes back the known fields it received.
                        totalScore = input.readInt32();
                        hasBits |= 0x100;
                        break;
                    }
                }
            }
        }

    }

    /**
     * PK积分项
     */
    final class PKScoreItem extends MessageNano {

        /**
         * Lazily created shared empty array, using the same double-checked locking as the other
         * message classes.
         */
        private static volatile PKScoreItem[] cachedEmptyArray;

        /**
         * Empty {@code PKScoreItem} array.
         */
        public static PKScoreItem[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new PKScoreItem[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        /**
         * 积分
         */
        private int score;

        /**
         * 排名
         */
        private int rank;

        /**
         * 名称
         */
        private String name;

        /**
         * Presence bits 0x1, 0x2 and 0x4 for score, rank and name, fields 1 to 3.
         */
        private int hasBits;

        /**
         * Calls reset so a new item starts with all three bits clear.
         */
        public PKScoreItem() {
            reset();
        }
        
        public int getScore() {
            return score;
        }
        
        /**
         * Stores the score and marks field 1 present, even for 0; returns this for chaining.
         */
        public PKScoreItem setScore(int score) {
            this.score = score;
            hasBits |= 0x1;
            return this;
        }
        
        public int getRank() {
            return rank;
        }
        
        public PKScoreItem setRank(int rank) {
            this.rank = rank;
            hasBits |= 0x2;
            return this;
        }
        
        public String getName() {
            return name;
        }
        
        /**
         * Throws NullPointerException on null before touching name or its bit.
         */
        public PKScoreItem setName(String name) {
            if (name == null) {
                throw new NullPointerException();
            }
            this.name = name;
            hasBits |= 0x4;
            return this;
        }

        /**
         * Clears all three bits and restores defaults, so a reset item serializes none of its own
         * fields.
         */
        public PKScoreItem reset() {
            hasBits = 0;
            score = 0;
            rank = 0;
            name = "";
            cachedSize = -1;
            return this;
        }


        /**
         * Example: an item with only setRank(5) called writes just field 2; score and name are
         * omitted even though they hold 0 and an empty string.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt32(1, score);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt32(2, rank);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeString(3, name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same bit-gated fields as writeTo so the cached size matches the written
            // bytes.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, score);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rank);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PKScoreItem mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 8 is score, 16 rank and 26 name, the only length-delimited field; 0 means
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        // Unknown fields are skipped; an end-group tag makes parseUnknownField
                        // return false and ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        score = input.readInt32();
                        hasBits |= 0x1;
                        break;
                    }
                    case 16: {
                        rank = input.readInt32();
                        hasBits |= 0x2;
                        break;
                    }
                    case 26: {
                        // Like each known case, overwrites the value and sets the bit, so the last
                        // occurrence of a field wins.
                        name = input.readString();
                        hasBits |= 0x4;
                        break;
                    }
                }
            }
        }

    }

}

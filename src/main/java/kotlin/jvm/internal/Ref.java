/*
 * Mutable boxes, one for each primitive type plus a generic ObjectRef, each holding a single
 * public element field that code reads and overwrites in place. Every holder of the same box
 * therefore sees each change. Each box is Serializable, starts at its type's default value (0,
 * false or null), and its toString renders only the element through String.valueOf.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

/**
 * 各种基本数据类型及对象的可变包装类型
 */
public class Ref {

    /**
     * The private constructor means Ref cannot be instantiated from outside; it only groups the
     * nested box classes.
     */
    private Ref() {
    }

    /**
     * 包装boolean类型
     */
    public static final class BooleanRef implements Serializable {
        /**
         * 成员变量
         */
        public boolean element;

        @Override
        public String toString() {
            // Yields "true" or "false", with no class name or brackets around the value.
            return String.valueOf(element);
        }
    }

    /**
     * 包装char类型
     */
    public static final class CharRef implements Serializable {
        /**
         * 成员变量
         */
        public char element;

        @Override
        public String toString() {
            // A char element renders as a one-character string, so 'a' gives "a".
            return String.valueOf(element);
        }
    }

    /**
     * 包装double类型
     */
    public static final class DoubleRef implements Serializable {
        /**
         * 成员变量
         */
        public double element;

        @Override
        public String toString() {
            // Follows Double.toString, so 1.0 renders as "1.0" and a NaN element as "NaN".
            return String.valueOf(element);
        }
    }

    /**
     * 包装float类型
     */
    public static final class FloatRef implements Serializable {
        /**
         * 成员变量
         */
        public float element;

        @Override
        public String toString() {
            return String.valueOf(element);
        }
    }

    /**
     * 包装long类型
     */
    public static final class LongRef implements Serializable {
        /**
         * 成员变量
         */
        public long element;

        @Override
        public String toString() {
            return String.valueOf(element);
        }
    }

    /**
     * 包装int类型
     */
    public static final class IntRef implements Serializable {
        /**
         * 成员变量
         */
        public int element;

        @Override
        public String toString() {
            // A fresh IntRef prints "0" because element starts at the int default.
            return String.valueOf(element);
        }
    }

    /**
     * 包装short类型
     */
    public static final class ShortRef implements Serializable {
        /**
         * 成员变量
         */
        public short element;

        @Override
        public String toString() {
            return String.valueOf(element);
        }
    }

    /**
     * 包装byte类型
     */
    public static final class ByteRef implements Serializable {
        /**
         * 成员变量
         */
        public byte element;

        @Override
        public String toString() {
            return String.valueOf(element);
        }
    }


    /**
     * 包装泛型类型
     *
     * @param <T> 被包装的值的类型
     */
    @SuppressWarnings("unchecked")
    public static final class ObjectRef<T> implements Serializable {
        /**
         * 成员
         */
        public T element;

        @Override
        public String toString() {
            // A null element renders as "null" instead of throwing.
            return String.valueOf(element);
        }
    }
}

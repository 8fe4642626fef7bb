/*
 * Fully qualified type names for the fieldType strings of field descriptors, in three groups:
 * boxed primitives plus String, mutable containers, and immutable collection types.
 */
package com.yy.android.annotation.store;

/**
 * 状态与 Action 中所支持的变量类型
 */
public class SupportedTypes {

    /**
     * These are boxed class names; primitive spellings such as int are not listed.
     */
    public static final String TYPE_INTEGER = "java.lang.Integer";
    public static final String TYPE_FLOAT = "java.lang.Float";
    public static final String TYPE_BOOLEAN = "java.lang.Boolean";
    public static final String TYPE_BYTE = "java.lang.Byte";
    public static final String TYPE_DOUBLE = "java.lang.Double";
    public static final String TYPE_CHARACTER = "java.lang.Character";
    public static final String TYPE_LONG = "java.lang.Long";
    public static final String TYPE_SHORT = "java.lang.Short";
    public static final String TYPE_STRING = "java.lang.String";

    /**
     * Mutable containers, including the Android-only SparseArray.
     */
    public static final String TYPE_LIST = "java.util.List";
    public static final String TYPE_MAP = "java.util.Map";
    public static final String TYPE_VECTOR = "java.util.Vector";
    public static final String TYPE_SET = "java.util.Set";
    public static final String TYPE_SPARSE_ARRAY = "android.util.SparseArray";

    /**
     * Immutable counterparts of the list, map, set and sparse-array types above; Vector has no
     * immutable entry.
     */
    public static final String TYPE_IMMUTABLE_LIST = "com.yy.mobile.model.collection.ImmutableList";
    public static final String TYPE_IMMUTABLE_MAP = "com.yy.mobile.model.collection.ImmutableMap";
    public static final String TYPE_IMMUTABLE_SET = "com.yy.mobile.model.collection.ImmutableSet";
    public static final String TYPE_IMMUTABLE_SPARSE_ARRAY = "com.yy.mobile.model.collection.ImmutableSparseArray";
}

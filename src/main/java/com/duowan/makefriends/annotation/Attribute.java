package com.duowan.makefriends.annotation;

/**
 * Which members of a class marked with DontProguard keep their names.
 */
public enum Attribute {
    ALL
}

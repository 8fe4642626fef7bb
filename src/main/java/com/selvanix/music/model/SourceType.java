package com.selvanix.music.model;

/** Whether an item can be played (ORDINARY) or was taken off the shelf (OFF_SELF). */
public enum SourceType {
    ORDINARY,
    OFF_SELF
}

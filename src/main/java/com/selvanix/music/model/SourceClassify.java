package com.selvanix.music.model;

/** An item whose availability is known. */
public interface SourceClassify {
    SourceType getSourceType();
}

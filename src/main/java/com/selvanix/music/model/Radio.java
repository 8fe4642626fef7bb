package com.selvanix.music.model;

import java.io.Serializable;

/** A radio channel as the radio list returns it. */
public class Radio implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

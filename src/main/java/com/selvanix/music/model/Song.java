package com.selvanix.music.model;

import java.io.Serializable;

/** A song; a roaming radio remembers the one it plays. */
public class Song implements Serializable {
    private static final long serialVersionUID = 1L;
}

package com.selvanix.music.model;

/** A music item shown with a picture: its name and picture url. */
public interface Image {
    String getImageName();

    String getImageUrl();
}

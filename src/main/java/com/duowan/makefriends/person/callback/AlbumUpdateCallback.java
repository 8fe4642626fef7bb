/*
 * Callbacks for album changes: the selected count, and the new photo list after album data
 * changes.
 */
package com.duowan.makefriends.person.callback;

import java.util.List;

import nativemap.java.Types;

public interface AlbumUpdateCallback {
    void updateSelectedCount(int size);
    interface AlbumDataChange{
        void albumDataChange(List<Types.SPhotoInfo> pics);
    }
}

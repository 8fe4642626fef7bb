package com.duowan.makefriends.pkgame.gameweb;

import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;

import java.util.Map;

/**
 * Finds the downloaded H5 package (zip) of a game: the file name, in the game's package directory,
 * that PKMetaStoneModel recorded for the game id.
 */
public class GameFileResolver {

    /** The package file name for gameId, or null when the game has no downloaded package. */
    public static String resolve(String gameId, String fileName) {
        Map<String, String> paths = PKMetaStoneModel.getInstance().getH5PathMap();
        String path = paths == null ? null : paths.get(gameId);
        if (path == null || path.isEmpty()) {
            return null;
        }
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }
}

/*
 * Serializable record of one user's artist-name details. It is filled from a query reply and later
 * patched from a string map keyed by the KEY_ constants.
 */
package com.garvato.core.artistname;

import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.io.Serializable;
import java.util.Map;
import java.util.Vector;

public class ArtistNameInfo implements Serializable {
    public static final String KEY_ARTIST_GUILD = "guild";
    public static final String KEY_ARTIST_NAME = "artistName";
    public static final String KEY_ARTIST_NAME_DATE = "artistNameDate";
    public static final String KEY_ARTIST_STYLE = "artistStyle";
    public static final String KEY_UID = "uid";
    public Uint32 artistNameDate;
    public String artistStyle;
    public boolean bArtistStyleEditable;
    public String guild;
    public String artistName;
    public long uid;
    public Vector<String> styleList;

    public ArtistNameInfo() {
        // Style editing defaults to allowed, and only an explicit flag in a query reply turns it
        // off.
        this.bArtistStyleEditable = true;
        this.artistNameDate = new Uint32(0);
        this.artistStyle = "";
        this.artistName = "";
        this.guild = "";
        this.styleList = new Vector();
    }

    public void setArtistNameInfo(Map<String, String> extendInfo) {
        if (extendInfo != null && extendInfo.size() > 0) {
            try {
                // The map must carry this object's uid in decimal form, so uid 42 needs "42";
                // otherwise nothing changes. Only keys that are present are copied, and absent
                // fields keep their values.
                if (extendInfo.containsKey(KEY_UID) && extendInfo.get(KEY_UID).equals(String.valueOf(this.uid))) {
                    if (extendInfo.containsKey(KEY_ARTIST_NAME)) {
                        this.artistName = extendInfo.get(KEY_ARTIST_NAME);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_STYLE)) {
                        this.artistStyle = extendInfo.get(KEY_ARTIST_STYLE);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_GUILD)) {
                        this.guild = extendInfo.get(KEY_ARTIST_GUILD);
                    }
                    if (extendInfo.containsKey(KEY_ARTIST_NAME_DATE)) {
                        // A non-numeric date throws and is logged below, but the name, style and
                        // guild assigned above stay changed, leaving a partial update.
                        this.artistNameDate = Uint32.toUInt(Long.parseLong(extendInfo.get(KEY_ARTIST_NAME_DATE)));
                    }
                }
            } catch (Throwable e) {
                LogFacade.error(this, e);
            }
        }
    }
}

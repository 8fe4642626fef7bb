/*
 * Plain data holder for an artist's id, name, rank and extra info string, filled by the
 * four-argument constructor or directly through its public fields.
 */
package com.garvato.core.artist;

public class ArtistRecord {
    public int artistId;
    public String artistName;
    public String extendInfo;
    public int rank;

    public ArtistRecord() {
    }

    public ArtistRecord(int artistId, String artistName, int rank, String extendInfo) {
        this.artistId = artistId;
        this.artistName = artistName;
        this.rank = rank;
        this.extendInfo = extendInfo;
    }
}

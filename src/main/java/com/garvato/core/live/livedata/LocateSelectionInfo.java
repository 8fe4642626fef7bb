package com.garvato.core.live.livedata;

/**
 * The place the ym live "nearby" pages show lives for: the province/city chosen (selected, with its
 * cityName) or the located one (locationName), and the texts the pages show for it (locateText,
 * locateTip, noLiveTip when no live is there).
 */
public class LocateSelectionInfo {

    public boolean selected;
    public String province;
    public String city;
    public String cityName;
    public String locationName;
    public String locateText;
    public String locateTip;
    public String noLiveTip;

    public LocateSelectionInfo() {
    }
}

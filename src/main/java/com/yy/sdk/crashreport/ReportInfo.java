package com.yy.sdk.crashreport;

import java.util.ArrayList;
import java.util.List;

/** One report (crash or feedback): its id, its description data, the screens seen and its files. */
public class ReportInfo {
    public String crashId;
    public String nyyData;
    public String history;
    public List<String> fileList = new ArrayList<>();
}

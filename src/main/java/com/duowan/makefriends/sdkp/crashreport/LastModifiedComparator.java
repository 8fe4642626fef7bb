package com.duowan.makefriends.sdkp.crashreport;

import java.io.File;
import java.util.Comparator;

/**
 * order the files by lastModified time, earliest lastModified file sorts to first
 */
class LastModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        // Explicit comparison avoids int overflow from subtracting longs; missing files read 0 and
        // sort first.
        if (f1.lastModified() < f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() > f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}

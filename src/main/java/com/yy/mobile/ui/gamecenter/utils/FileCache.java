/*
 * Manages one cache directory, under the app's cache dir or the external storage root, and creates
 * it on construction if missing. It can list every file beneath it recursively or delete its
 * top-level entries.
 */
package com.yy.mobile.ui.gamecenter.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class FileCache {
    
    private File mCacheDir;
    public static final String IMAGE_PATH = "AcmeGameCenter/image";
    public static final String APK_PATH = "AcmeGameCenter/apk";
    
    public FileCache(Context context, boolean internal, String folder){
        //Find the dir to save cached files
        if (internal) {
            String cachePath = context.getCacheDir().getPath();
            mCacheDir = new File(cachePath, folder);
        } else {
            mCacheDir = new File(Environment.getExternalStorageDirectory(), folder);
        }
        
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        
    }
    
    /**
     * Returns a flat array of regular files from all nested directories, depth first; an
     * unreadable or missing directory yields an empty array.
     */
    public File[] listFiles() {
        ArrayList<File> list = new ArrayList<File>();
        innerListFiles(mCacheDir, list);
        return list.toArray(new File[list.size()]);
    }
    
    /**
     * Only direct children are deleted; File.delete cannot remove a non-empty directory, so
     * subdirectories that still hold files stay.
     */
    public void clear(){
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files){
                f.delete();
            }
        }
    }
    
    private void innerListFiles(File dir, ArrayList<File> list) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    innerListFiles(f, list);
                } else {
                    list.add(f);
                }
            }
        }
    }
}

/*
 * Finds the app's log files and emits them as an RxJava Flowable ordered by modification time,
 * oldest first. The single shared instance reads its folder from MakeFriendsDirectory, and
 * latestSortedLogFiles keeps only existing files whose name starts with logs_ and whose path ends
 * in .txt or .zip.
 */
package com.duowan.makefriends.init;

import com.duowan.makefriends.MakeFriendsDirectory;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.Comparator;

public final class MLogFiles {

    public static MLogFiles getInstance() {
        return sInstance;
    }
    private MLogFiles(){
    }

    private static final MLogFiles sInstance = new MLogFiles();

    public File getLogDir() {
        return MakeFriendsDirectory.getInstance().getLogDir();
    }

    /**
     * The folder is listed when this method is called, not on subscription, so files created
     * afterwards do not appear in an already built Flowable; sorted buffers every file before
     * emitting any.
     */
    public Flowable<File> latestSortedLogFiles() {
        return Flowable.fromArray(getLogDir().listFiles())
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return file.exists();
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return file.getPath().endsWith(".txt") || file.getPath().endsWith(".zip");
                    }
                })
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        return file.getName().startsWith("logs_");
                    }
                })
                .sorted(new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        // Compares the long timestamps instead of subtracting them, since a
                        // difference narrowed to int could overflow and flip the order.
                        return (f1.lastModified() < f2.lastModified()) ? -1 : (f1.lastModified() > f2.lastModified() ? 1 : 0);
                    }
                })
                ;
    }
}

/*
 * Static helpers for Android file handling: unpacking zip archives from disk or from app assets,
 * hashing files, checking and cleaning file names, deleting trees, and reading and writing byte
 * arrays. Writes by name go through writeBytes or writeBytesSafely into replaceFileAtomically,
 * which writes a temporary file beside the target and renames it over the target. writeBytesPair
 * and writeBytesToFile write to a File directly, with optional sync. Reads go through readBytes,
 * readFileBytes and readFullBytes, which return null instead of throwing. The class has no mutable
 * state; its only shared data are constant tables.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil
{
    public static final String BACKUP_SUFFIX = ".bak";
    /**
     * Anchor codes for writeAtPosition; SEEK_NONE matches no case there, so the write starts
     * wherever the file pointer already is.
     */
    public static final byte SEEK_NONE = 0;
    public static final byte SEEK_START = 1;
    public static final byte SEEK_END = 2;
    public static final byte SEEK_POSITION = 3;
    /**
     * Lowercase digits, so toHexString always yields lowercase output.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Characters rejected by isValidFileName and stripped by filterFileName.
     */
    private static final String[] ILLEGAL_FILE_CHARS = { "/", "\\", "?", "*", ":", "<", ">", "|", "\"" };

    /**
     * Bounds of the UTF-16 surrogate range; a character outside the Basic Multilingual Plane, such
     * as an emoji, is stored as two chars in this range.
     */
    private static final char UNICODE_SURROGATE_START_CHAR = '\uD800';
    private static final char UNICODE_SURROGATE_END_CHAR = '\uDFFF';

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved before the check. Adding
     * the separator to the prefix keeps a sibling such as "/out2/x" from passing for the directory
     * "/out". Throws IOException for any entry that resolves outside the directory.
     */
    private static File checkEntryInside(File dir, File target, String entryName) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return target;
    }

    /**
     * Extracts next to the archive: "/sdcard/a/p.zip" unpacks into "/sdcard/a". extensionPath is
     * passed on but never read.
     */
    public static File[] unzipToParent(String path,String extensionPath) throws IOException{
        File fulFile = new File(path);
        return unzipEntries(fulFile, fulFile.getParentFile().getAbsolutePath(),extensionPath);
    }

    public static File[] unzipToDir(String path,String outputDirectory,String extensionPath) throws IOException{
        File fulFile = new File(path);
        return unzipEntries(fulFile, outputDirectory,extensionPath);
    }

    /**
     * Extracts every entry of the zip file under outputDirectory and returns only the extracted
     * regular files, in archive order. Directory entries are created but not returned. An empty or
     * null directory gives a bare IOException.
     */
    public static File[] unzipEntries(File file, String outputDirectory, String extensionPath) throws IOException {

        if(StringUtils2.isEmpty(outputDirectory)) {
            throw new IOException();
        }

        if (!outputDirectory.endsWith(File.separator)) {
            outputDirectory += File.separator;
        }

        File dir = new File(outputDirectory);
        // mkdir creates one level only, so a missing parent of the output directory is not created
        // here.
        if (!dir.isDirectory() || !dir.exists()) {
            dir.mkdir();
        }

        ZipEntry entry = null;
        String dirName = null;
        File entryFile = null;

        ZipInputStream zin = new ZipInputStream(new FileInputStream(file.getPath()));
        List<File> backFiles = new ArrayList<File>();

        while ((entry = zin.getNextEntry()) != null) {
            dirName = entry.getName();

            if (entry.isDirectory()) {
                // Zip directory names end in "/"; dropping that last character turns "res/" into
                // "res".
                dirName = dirName.substring(0, dirName.length() - 1);
                File subdir = checkEntryInside(dir, new File(dir + File.separator + dirName), dirName);
                subdir.mkdirs();
            } else {
                // Each entry is checked before anything is written, so an entry such as "../x"
                // aborts the extraction with an IOException.
                entryFile = checkEntryInside(dir, new File(dir + File.separator + dirName), dirName);

                // Entries can appear without their directory entries, so the parent folders are
                // created on demand.
                entryFile.getParentFile().mkdirs();
                entryFile.createNewFile();
                FileOutputStream os = new FileOutputStream(entryFile);

                byte[] buf = new byte[1024];
                int bytesIn = 0;
                // zin.read returns -1 at the end of the current entry, not of the archive, so each
                // loop copies exactly one entry.
                while ((bytesIn = zin.read(buf)) != -1) {

                    os.write(buf, 0, bytesIn);
                    os.flush();
                }
                os.close();
                backFiles.add(entryFile);
            }
        }

        zin.close();

        File[] resultFile = new File[backFiles.size()];

        backFiles.toArray(resultFile);

        return resultFile;
    }

    /**
     * Same extraction as unzipEntries, but the archive is read from the app's assets through the
     * Context's AssetManager rather than from a file path.
     */
    public static File[] unzipFromAssets(Context context, String assetFilePath, String outputDirectory) throws IOException {

        if(StringUtils2.isEmpty(outputDirectory)) {
            throw new IOException();
        }

        if (!outputDirectory.endsWith(File.separator)) {
            outputDirectory += File.separator;
        }

        File dir = new File(outputDirectory);
        if (!dir.isDirectory() || !dir.exists()) {
            dir.mkdir();
        }

        ZipEntry entry = null;
        String dirName = null;
        File entryFile = null;

        InputStream inputStream = context.getAssets().open(assetFilePath);
        ZipInputStream zin = new ZipInputStream(inputStream);

        List<File> backFiles = new ArrayList<File>();

        while ((entry = zin.getNextEntry()) != null) {
            dirName = entry.getName();

            if (entry.isDirectory()) {
                dirName = dirName.substring(0, dirName.length() - 1);
                File subdir = checkEntryInside(dir, new File(dir + File.separator + dirName), dirName);
                subdir.mkdirs();
            } else {
                entryFile = checkEntryInside(dir, new File(dir + File.separator + dirName), dirName);

                entryFile.getParentFile().mkdirs();
                entryFile.createNewFile();
                FileOutputStream os = new FileOutputStream(entryFile);

                byte[] buf = new byte[1024];
                int bytesIn = 0;
                while ((bytesIn = zin.read(buf)) != -1) {

                    os.write(buf, 0, bytesIn);
                    os.flush();
                }
                os.close();
                backFiles.add(entryFile);
            }
        }

        zin.close();

        File[] resultFile = new File[backFiles.size()];
        backFiles.toArray(resultFile);

        return resultFile;
    }

    /**
     * Deletes everything under the given folder, depth first, but leaves the folder itself. A path
     * that is not a directory, or an empty or unlistable folder, returns with no effect.
     */
    public static void deleteFolder(String path){
        File file = new File(path);
        if(!file.isDirectory()){
            return;
        }
        File[] fs = file.listFiles();
        if (fs == null || fs.length <= 0){
            return;
        }
        for (File f : fs) {
            if(f.isDirectory()){
                // A subfolder is emptied first because File.delete fails on a non-empty directory.
                deleteFolder(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    private static String toHexString(byte[] b) {
        StringBuilder hex_val = new StringBuilder(2 * b.length);
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xF0 after widening to int discards the sign bits. For byte 0xA5 (-91)
            // the high nibble is 10 and the low nibble is 5, which gives "a5".
            hex_val.append(HEX_DIGITS[(b[i] & 0xF0) >>> 4]).append(HEX_DIGITS[b[i] & 0x0F]);
        }
        return hex_val.toString();
    }

    /**
     * Streams the file through MD5 in 4 KB chunks and returns the 32-character lowercase hex
     * digest. A null or empty path throws IOException, and a missing file throws
     * FileNotFoundException.
     */
    public static String getFileMd5(String filePath) throws Exception {
        if (StringUtils3.isNullOrEmpty(filePath)) {
            throw new IOException("fillPath empty!");
        }

        byte[] buf = new byte[1024 * 4];
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (int read = 0; (read = is.read(buf)) != -1;) {
                md.update(buf, 0, read);
            }
            return toHexString(md.digest());
        } catch (IOException ex) {
            throw ex;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // A failure to close is only logged, so it never replaces the digest or an
                // exception already thrown.
                Log.e(FileUtil.class.getSimpleName(), "Empty Catch on getFileMd5", e);
            }
        }

    }

    /**
     * Checks the name after trimming. It is false for null, blank, any character in
     * ILLEGAL_FILE_CHARS, or any surrogate char: "a:b" and a name with an emoji are both rejected,
     * while "a b.txt" passes.
     */
    public static boolean isValidFileName(String fileName) {
        boolean ret = false;
        if (fileName == null) {
            return ret;
        }

        fileName = fileName.trim();

        if (fileName.length() == 0) {
            return ret;
        }

        for (String illegalchar : ILLEGAL_FILE_CHARS) {
            if (fileName.contains(illegalchar)) {
                return ret;
            }
        }

        if (!containsSurrogate(fileName)) {
            ret = true;
        }

        return ret;
    }

    /**
     * Deletes illegal characters rather than replacing them, so "a/b?.txt" becomes "ab.txt". It
     * does not trim, so the result may still be blank and fail isValidFileName.
     */
    public static String filterFileName(String fileName) {
        String str = null;
        if (fileName != null) {
            str = fileName.toString();
        } else {
            return null;
        }

        for (String illegalchar : ILLEGAL_FILE_CHARS) {
            str = str.replace(illegalchar, "");
        }

        if (containsSurrogate(str)) {
            str = removeSurrogates(str);
        }

        return str;
    }

    /**
     * Drops every char in the surrogate range one at a time, so both halves of a supplementary
     * character vanish together. Null or empty input comes back unchanged.
     */
    public static String removeSurrogates(String input) {
        if (StringUtils3.isNullOrEmpty(input)) {
            return input;
        }

        int len = input.length();
        StringBuilder sb = new StringBuilder(len);
        char it;
        for (int i = 0; i < len; i++) {
            it = input.charAt(i);
            if (it < UNICODE_SURROGATE_START_CHAR || it > UNICODE_SURROGATE_END_CHAR) {
                sb.append(it);
            }
        }
        return sb.toString();
    }

    public static boolean containsSurrogate(String input) {
        if (StringUtils3.isNullOrEmpty(input)) {
            return false;
        }

        int len = input.length();
        char it;
        for (int i = 0; i < len; i++) {
            it = input.charAt(i);
            if (UNICODE_SURROGATE_START_CHAR <= it && it <= UNICODE_SURROGATE_END_CHAR) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true both when the file was deleted and when there is nothing to delete, including
     * when the name refers to a directory. It returns false only for empty arguments or a failed
     * delete.
     */
    public static boolean deleteFileInDir(final String dir, final String name) {
        boolean success = false;
        if (StringUtils3.isNullOrEmpty(dir) || StringUtils3.isNullOrEmpty(name)) {
            return success;
        }

        final File list = new File(dir);
        final File delFile = new File(list, name);
        if (delFile.exists() && delFile.isFile()) {
            success = delFile.delete();
        } else {
            success = true;
        }

        return success;
    }

    /**
     * Delegates to the temp-file-and-rename path with no header and no sync. A null array returns
     * false.
     */
    public static boolean writeBytes(String dir, String fileName, byte[] bytes) {
        if (bytes != null) {
            return writeBytesSafely(dir, fileName, bytes, 0, bytes.length);
        }
        return false;
    }

    /**
     * With reuseIfExist false, any existing file is deleted first, so the result starts empty.
     * Creation errors are only logged, so callers must check exists() on the returned File.
     */
    public static File createFile(final String fullPath, boolean reuseIfExist) {
        File file = null;
        file = new File(fullPath);

        if (!reuseIfExist && file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                File fp = file.getParentFile();
                if (fp != null && !fp.exists()) {
                    fp.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                Log.e(FileUtil.class.getSimpleName(), "Empty Catch on createNewFile", e);
            }
        }

        return file;
    }

    public static File createFreshFile(final String fullPath) {
        return createFile(fullPath, false);
    }

    public static String getBackupPath(String fullPath) {
        return fullPath + BACKUP_SUFFIX;
    }

    /**
     * Truncates the file, then writes the optional header followed by bytes[offset,
     * offset+length). With isSync set, it forces the data to the storage device before closing. It
     * returns true or throws; it never returns false.
     */
    public static boolean writeBytesPair(final File file, final byte[] hbytes, final byte[] bytes,
            final int offset, final int length, final boolean isSync)
            throws FileNotFoundException, IOException {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            if (hbytes != null) {
                fout.write(hbytes);
            }
            fout.write(bytes, offset, length);
            fout.flush();
            if (isSync) {
                FileDescriptor fd = fout.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
        } finally {
            closeQuietly(fout);
        }

        return true;
    }

    /**
     * Creates missing parent directories and the file, then appends or overwrites according to
     * isAppend. It returns false only for null arguments; a failed write throws IOException.
     */
    public static boolean writeBytesToFile(final File file, final byte[] bytes,
            final boolean isAppend, final boolean isSync) throws IOException {
        boolean ret = false;
        if (bytes == null || file == null) {
            return false;
        }

        if (!file.exists()) {
            try {
                File fp = file.getParentFile();
                if (fp != null && !fp.exists()) {
                    fp.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                Log.e(FileUtil.class.getSimpleName(), "Empty Catch on createNewFile", e);
            }
        }

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file, isAppend);
            fout.write(bytes, 0, bytes.length);
            fout.flush();
            if (isSync) {
                FileDescriptor fd = fout.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
            ret = true;
        } finally {
            closeQuietly(fout);
        }

        return ret;
    }

    public static void closeQuietly(final Closeable o) {
        try {
            if (o != null) {
                o.close();
            }
        } catch (Exception e) {
            Log.e(FileUtil.class.getSimpleName(), "Empty Catch on safeClose", e);
        }
    }

    public static boolean deletePath(String fullPath) {
        final File file = new File(fullPath);
        return deleteRecursive(file);
    }

    /**
     * Works depth first and stops at the first child that cannot be deleted, returning false with
     * the remaining entries left in place. For a plain file it is simply File.delete.
     */
    public static boolean deleteRecursive(File file) {
        boolean ret = false;
        if (file.isDirectory()) {
            // list() returns null if the directory cannot be read; the loop is then skipped and
            // the final delete decides the result.
            final String[] files = file.list();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    ret = deleteRecursive(new File(file, files[i]));
                    if (!ret) {
                        return false;
                    }
                }
            }
        }
        ret = file.delete();
        return ret;
    }

    /**
     * Null or empty names give false. Any exception from File.exists is swallowed and also gives
     * false.
     */
    public static boolean fileExists(String filename) {
        boolean ret = false;
        if (filename == null || filename.length() <= 0) {
            return ret;
        }
        try {
            ret = new File(filename).exists();
        } catch (Exception e) {
        }
        return ret;
    }

    private static String getFileFullPath(final String dir, final String fileName) {
        return new File(dir, fileName).getPath();
    }

    /**
     * Writes the header and data to a file named with the current milliseconds prepended to
     * fileName, in the same directory, then renames it onto dir/fileName. It returns false for
     * empty dir or name, null bytes, or a failed final rename; write errors propagate as
     * exceptions.
     */
    public static boolean replaceFileAtomically(final String dir, final String fileName,
            final byte[] hbytes, final byte[] bytes, final int offset, final int length,
            final boolean isSync) throws FileNotFoundException, IOException {
        boolean ret = false;

        if (StringUtils3.isNullOrEmpty(dir) || StringUtils3.isNullOrEmpty(fileName) || bytes == null) {
            return ret;
        }

        // Keeping the temporary file in the target directory means the rename stays within one
        // file system, where File.renameTo can move it in one step.
        final String newfilepath = System.currentTimeMillis() + fileName;
        File bak = createFreshFile(getFileFullPath(dir, newfilepath));
        ret = writeBytesPair(bak, hbytes, bytes, offset, length, isSync);

        if (ret) {
            final String path = getFileFullPath(dir, fileName);
            boolean succ = renameFile(bak, path);
            if (!succ) {
                // Move the existing file aside, then retry the rename.
                final String bakpath = getBackupPath(path);
                deletePath(bakpath);
                // The current file becomes "name.bak" so the retry can take its place. The backup
                // is removed only after the retry succeeds; if the retry fails, the backup is left
                // on disk and the method returns false.
                FileUtil.renameFile(new File(path), bakpath);
                succ = renameFile(bak, path);
                if (!succ) {
                    return false;
                } else {
                    deletePath(bakpath);
                }
            }
        }

        return ret;
    }

    /**
     * Returns the File.renameTo result; that method does not throw on failure, so false is the
     * only sign that the rename failed.
     */
    public static boolean renameFile(final File srcfile, final String newPath) {
        return srcfile.renameTo(new File(newPath));
    }

    /**
     * Positions the file pointer by anchor and then writes all of data. offset is read only for
     * SEEK_POSITION. Null or empty data gives false, and any Throwable raised during the seek or
     * the write is swallowed and also gives false.
     */
    public static boolean writeAtPosition(final RandomAccessFile raf, final byte anchor,
            final int offset, final byte[] data) {
        if (raf == null || data == null || data.length == 0) {
            return false;
        }

        boolean succ = false;
        try {
            switch (anchor) {
                case SEEK_START:
                    raf.seek(0);
                    break;
                case SEEK_END:
                    raf.seek(raf.length());
                    break;
                case SEEK_POSITION:
                    raf.seek(offset);
                    break;
            }
            raf.write(data);

            succ = true;
        } catch (Throwable e) {
        }

        return succ;
    }

    /**
     * Turns exceptions from replaceFileAtomically into a logged false, so callers get only a
     * boolean.
     */
    public static boolean writeBytesSafely(String dir, String filename, byte[] bytes, int offset,
            int length) {
        try {
            return replaceFileAtomically(dir, filename, null, bytes, offset, length, false);
        } catch (FileNotFoundException e) {
            Log.e(FileUtil.class.getSimpleName(), "Empty Catch on writeBytes", e);
        } catch (IOException e) {
            Log.e(FileUtil.class.getSimpleName(), "Empty Catch on writeBytes", e);
        }
        return false;
    }

    /**
     * A null or empty path gives null. Otherwise the result is the same as readFileBytes.
     */
    public static byte[] readBytes(String fullPath) {
        byte bytes[] = null;
        if (StringUtils3.isNullOrEmpty(fullPath)) {
            return bytes;
        }
        bytes = readFileBytes(new File(fullPath));
        return bytes;
    }

    /**
     * Gives null for a missing file or any read error, and an empty array for an existing empty
     * file. This method owns the input stream and always closes it.
     */
    public static byte[] readFileBytes(File file) {
        byte bytes[] = null;
        FileInputStream fileIn = null;
        try {
            if (file.exists()) {
                fileIn = new FileInputStream(file);
                bytes = readFullBytes(fileIn);
            }
        } catch (Exception e) {
            Log.e(FileUtil.class.getSimpleName(), "Empty Catch on readBytes", e);
        } finally {
            closeQuietly(fileIn);
        }

        return bytes;
    }

    /**
     * Reads in 32 KB chunks until read returns -1, or 0, and returns the collected bytes. It does
     * not close the input stream; the caller does. After an exception, the partial data is
     * discarded and the method returns null.
     */
    public static byte[] readFullBytes(InputStream is) {
        final int bufSize = 32 * 1024;
        byte[] result = null;
        if (is != null) {
            byte[] buf = new byte[bufSize];
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream(2048);
                int read = 0;
                while ((read = is.read(buf, 0, buf.length)) > 0) {
                    bos.write(buf, 0, read);
                }
                result = bos.toByteArray();
            } catch (Exception e) {
                Log.e(FileUtil.class.getSimpleName(), "Empty Catch on readFullBytes", e);
            } finally {
                FileUtil.closeQuietly(bos);
            }
        }
        return result;
    }
}

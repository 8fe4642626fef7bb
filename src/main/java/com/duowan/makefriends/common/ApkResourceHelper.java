/*
 * Two helpers that read a raw resource by id in 1024-byte chunks. copyRes streams it into a file,
 * creating the parent directories, and reports success as a boolean; getResStr collects it in
 * memory and returns it as a string. IO failures are printed and turned into false or null rather
 * than thrown.
 */
package com.duowan.makefriends.common;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 方便所有游戏从apk包中拷贝文件
 *
 */
public class ApkResourceHelper {

    /**
     * 方法功能描述：将raw资源文件拷贝到指定位置，拷贝成功返回true
     */
    public static boolean copyRes(Resources res, int id, String targetPath) {
        boolean ret = false;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(targetPath);
            File dirName = new File(file.getParent());// 获取目录名称
            // The result of mkdirs is not checked; if the directory cannot be made, opening the
            // output stream fails and the method returns false.
            dirName.mkdirs();// 创建目录
            inputStream = res.openRawResource(id);
            // An existing file at the target path is overwritten, not appended to.
            fileOutputStream = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int count = inputStream.read(buffer);
            while (count > 0) {
                fileOutputStream.write(buffer, 0, count);
                count = inputStream.read(buffer);
            }
            fileOutputStream.flush();
            // Reached only after every chunk is written and flushed, so a failure midway leaves
            // ret false and a partial file on disk.
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 方法功能描述：读取raw资源文件的内容，失败时返回null
     */
    public static String getResStr(Resources res, int id) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // An unknown id raises Resources.NotFoundException, which is not an IOException, so it
            // propagates to the caller.
            inputStream = res.openRawResource(id);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = inputStream.read(buffer);
            while (count > 0) {
                byteArrayOutputStream.write(buffer, 0, count);
                count = inputStream.read(buffer);
            }
            inputStream.close();
            // The bytes are decoded with the platform default charset.
            String str = byteArrayOutputStream.toString();
            byteArrayOutputStream.close();
            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException; it closes whatever was opened before the failure.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}

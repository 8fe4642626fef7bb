/*
 * Reads a text configuration file from a fixed folder under external storage and returns its
 * contents decoded as UTF-8. It returns an empty string when the file is missing or cannot be
 * read.
 */
package com.bratevik.misc;

import android.os.Environment;
import android.util.Log;

import com.duowan.mobile.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class SdkConfigLoader {


    private static final String CONFIG_FILE_DIR = "/yysdk/";
    private static final String CONFIG_FILE_NAME = "config.txt";


    static public String loadConfig() {
        String select_path = Environment.getExternalStorageDirectory().getPath() + CONFIG_FILE_DIR + CONFIG_FILE_NAME;

        String select_destFileStr = "";
        if (fileExists(select_path)) //判断文件是否存在
        {
            try {
                select_destFileStr = readFile(select_path);
            } catch (Throwable e) {
                Log.e("YYSDK", "loadConfig.readSDFile exception, " + e);
                select_destFileStr = "";
            }
        } else {
            Log.i("YYSDK", "loadConfig.readSDFile file not exist");
        }

        return select_destFileStr;
    }

    public static Boolean fileExists(String filePath)
    {
        return FileUtils.isFileExists(filePath);
    }

    //读取文本文件中的内容
    public static String readFile(String path) throws IOException {
        File file = new File(path);
        FileInputStream inputStream = new FileInputStream(file);
        // The buffer is sized from available() and filled by a single read call, then decoded as
        // UTF-8. An IOException here propagates to loadConfig.
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);


        String info = EncodingUtils.getString(buffer, "UTF-8");
        inputStream.close();

        return info;
    }
}

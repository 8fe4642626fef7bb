package com.yy.pushsvc.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** Reads the server host a tester put in the push config file; null when there is none. */
public class ConfigLoader {
    public static String readConfig() {
        try {
            String dir = PushFileHelper.instance().getPushDir();
            if (dir == null) {
                return null;
            }
            File file = new File(PushFileHelper.instance().getPushConfigFilePath());
            if (!file.isFile()) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            reader.close();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            PushLog.inst().log("ConfigLoader.readConfig error: " + e);
            return null;
        }
    }
}

package com.yy.mobile.util.taskexecutor;

import android.util.Log;

import com.yy.mobile.util.pref.PreferenceManager2;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 硬件相关的config utils
 *
 */
public class HardwareUtil {

  // 系统存储CPU核心数量信息的路径信息
  private final static String CPU_INFO_CORE_COUNT_FILE_PATH = "/sys/devices/system/cpu/";
  // 获取到的CPU核心数量
  private static int sCpuCoreCount = 1;
  private static boolean sHasInitCpuCoreCount = false;

  /**
   * 得到当前CPU核心数量, 通过文件&quot;/sys/devices/system/cpu/&quot;下的文件个数判断.
   *
   * @return 如果是异常情况返回1, 返回CPU核心个数.
   */
  public static int getCpuCoreCount() {
    // The count is cached in memory and in preferences, so the directory scan runs only while
    // neither holds a value.
    if (sHasInitCpuCoreCount) {
      return sCpuCoreCount;
    }
    // A value of -1 means nothing is stored. Any positive stored count is used without rescanning.
    sCpuCoreCount = PreferenceManager2.getInstance().getInt("CpuCoreCount", -1);
    if (sCpuCoreCount > 0) {
      sHasInitCpuCoreCount = true;
      return sCpuCoreCount;
    }

    // Private Class to display only CPU devices in the directory listing
    class CpuCoreFileFilter implements FileFilter {
      @Override
      public boolean accept(File pathname) {
        try {
          // Check if filename is "cpu", followed by one or more digits
          if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
            return true;
          }
        } catch (Throwable e) {
          Log.e("HardwareUtil", "Empty Catch on accept", e);
        }
        return false;
      }
    }

    try {
      // Get directory containing CPU info
      File dir = new File(CPU_INFO_CORE_COUNT_FILE_PATH);
      // Filter to only list the devices we care about
      File[] files = dir.listFiles(new CpuCoreFileFilter());
      // Return the number of cores (virtual CPU devices)
      sCpuCoreCount = files.length;
      // If listFiles returns null, reading length throws. The catch then leaves the -1 read from
      // preferences, and the clamp below lifts it to 1.
      PreferenceManager2.getInstance().putInt("CpuCoreCount", sCpuCoreCount);
    } catch (Throwable e) {
      Log.e("HardwareUtil", "Empty Catch on getCpuCoreCount", e);
    }
    // The method never returns less than 1. A failure and a zero match count both give 1.
    if (sCpuCoreCount < 1) {
      sCpuCoreCount = 1;
    }
    sHasInitCpuCoreCount = true;
    return sCpuCoreCount;
  }
}

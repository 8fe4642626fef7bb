/*
 * Gathers device, package, network and hardware facts through static helpers that query Android
 * system services, PackageManager, build properties or kernel files. Package lookups fall back to
 * an empty string, the package name or null when they fail. The telephony and network helpers
 * share the system-service getters at the top. Files under /proc and /sys are parsed by line and
 * whitespace field, and most I/O or number-format failures become 0 or an empty result instead of
 * an exception. No state is shared between calls apart from the constant debug-certificate
 * subject.
 */
package com.tm.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.proxy.ProxyManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public final class DeviceUtils
{
  private static final String LOG_TAG = "MatoUtil";
  /**
   * Subject of the certificate in the default Android debug keystore; isDebugSigned compares each
   * signing certificate's subject against it.
   */
  private static final X500Principal DEBUG_CERT_PRINCIPAL = new X500Principal("CN=Android Debug,O=Android,C=US");

  protected DeviceUtils() {}

  public static TelephonyManager getTelephonyManager(Context paramContext)
  {
    return (TelephonyManager)paramContext.getSystemService("phone");
  }

  public static ConnectivityManager getConnectivityManager(Context paramContext)
  {
    return (ConnectivityManager)paramContext.getSystemService("connectivity");
  }

  public static WifiManager getWifiManager(Context paramContext)
  {
    return (WifiManager)paramContext.getSystemService("wifi");
  }

  public static String getFilesDirPath(Context paramContext)
  {
    return paramContext.getFilesDir().getAbsolutePath();
  }

  /**
   * Hashes only the first signing certificate with HashUtils.md5Hex; flag 64 is
   * PackageManager.GET_SIGNATURES, which is needed for signatures to be filled in. Returns "" when
   * the package is not found or has no signatures, and null if md5Hex returns null.
   */
  public static String getSignatureHash(Context paramContext){
    PackageManager localPackageManager = paramContext.getPackageManager();
    String packageName = paramContext.getPackageName();
    String signatureHash = "";
    try
    {
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(packageName, 64);
      if (localPackageInfo != null)
      {
        Signature[] arrayOfSignature = localPackageInfo.signatures;
        int count = arrayOfSignature.length;
        if (count > 0){
          byte[] arrayOfByte = arrayOfSignature[0].toByteArray();
          String md5 = HashUtils.md5Hex(arrayOfByte);
          signatureHash = md5;
        }
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      TunnelConfig.logWarn("MatoUtil", localNameNotFoundException.toString());
      signatureHash = "";
    }
    return signatureHash;
  }

  /**
   * Starts from the package name and replaces it with the application label only when lookup
   * succeeds, so a NameNotFoundException or SecurityException still yields the package name.
   */
  public static String getAppLabel(Context paramContext){
    String label = paramContext.getPackageName();
    PackageManager localPackageManager = paramContext.getPackageManager();

    try
    {
      ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(label, 0);

      if (localApplicationInfo != null)
      {
        String appLabel = localPackageManager.getApplicationLabel(localApplicationInfo).toString();
        label = appLabel;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      TunnelConfig.logWarn("MatoUtil", localNameNotFoundException.toString());
    }
    catch (SecurityException localSecurityException)
    {
      TunnelConfig.logWarn("MatoUtil", localSecurityException.toString());
    }

    return label;
  }

  /**
   * Returns null when the package info cannot be read, so callers must handle null.
   */
  public static String getVersionName(Context paramContext){
    String versionName = null;
    try
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0);
      if (localPackageInfo != null){
        String name = localPackageInfo.versionName;
        versionName = name;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      TunnelConfig.logError("MatoUtil", "Could not determine package version");
    }
    return versionName;
  }

  /**
   * Converts the integer versionCode to decimal text, e.g. 12 becomes "12"; returns null when
   * lookup fails.
   */
  public static String getVersionCode(Context paramContext)
  {
    String versionCode = null;
    try
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 0);
      if (localPackageInfo != null){
        String code = String.valueOf(localPackageInfo.versionCode);
        versionCode = code;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      TunnelConfig.logError("MatoUtil", "Could not determine package version");
    }
    return versionCode;
  }

  public static String getPackageName(Context paramContext)
  {
    return paramContext.getPackageName();
  }

  /**
   * Any exception from the telephony call is swallowed, and a null or empty id is normalized to
   * "", so the result is never null.
   */
  public static String getDeviceId(Context paramContext)
  {
    String deviceId = "";
    try{
      TelephonyManager localTelephonyManager = getTelephonyManager(paramContext);
      String id = localTelephonyManager.getDeviceId();
      deviceId = id;
    }
    catch (Exception localException)
    {
    }
    if (TextUtils.isEmpty(deviceId))
      deviceId = "";
    return deviceId;
  }

  /**
   * Same pattern as getDeviceId for the subscriber id: failures and null both become "".
   */
  public static String getSubscriberId2(Context paramContext)
  {
    String subscriberId = "";
    try
    {
      TelephonyManager localTelephonyManager = getTelephonyManager(paramContext);
      String id = localTelephonyManager.getSubscriberId();
      subscriberId = id;
    }
    catch (Exception localException)
    {
    }

    if (TextUtils.isEmpty(subscriberId))
      subscriberId = "";
    return subscriberId;
  }

  /**
   * Takes the second whitespace field of the first /proc/meminfo line and divides it by 1024, e.g.
   * "MemTotal: 2048000 kB" gives 2000. A non-numeric field or an I/O error leaves 0.
   */
  public static int getTotalMemoryMb()
  {
    int totalMb = 0;
    try {
      FileReader localFileReader = new FileReader("/proc/meminfo");
      BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
      String line = localBufferedReader.readLine();
      String[] fields = line.split("\\s+");
      try{
        int memoryMb = Integer.parseInt(fields[1]) / 1024;
        totalMb = memoryMb;
      }
      catch (NumberFormatException localNumberFormatException)
      {
      }
      localBufferedReader.close();
    }
    catch(IOException localIOException){
    }

    return totalMb;
  }

  /**
   * Reads cpu0's maximum frequency from sysfs and divides it by 1024, e.g. 1500000 gives 1464.
   * Only an IOException triggers the /proc/cpuinfo fallback; a NumberFormatException from the
   * sysfs value returns 0 directly.
   */
  public static int getMaxCpuFreqMhz() {

    int freq = 0;
    try {
      FileReader localFileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
      BufferedReader localBufferedReader = new BufferedReader(localFileReader);
      String line = localBufferedReader.readLine();
      localBufferedReader.close();
      freq = (int)(Float.parseFloat(line) / 1024.0F);
    }
    catch (IOException localIOException)
    {
      TunnelConfig.logDebug("MatoUtil", "can not get cur freq, try to get from /proc/cpuinfo");

      try
      {
        FileReader localFileReader2 = new FileReader("/proc/cpuinfo");
        BufferedReader localBufferedReader2 = new BufferedReader(localFileReader2, 8192);

        // the frequency is read from the second line
        String cpuLine = localBufferedReader2.readLine();
        cpuLine = localBufferedReader2.readLine();
        localBufferedReader2.close();
        String[] fields = cpuLine.split("\\s+");
        // Parses the third whitespace field of that second line, e.g. "BogoMIPS : 38.40" yields
        // 38; any failure here is logged and leaves 0.
        freq = (int)Float.parseFloat(fields[2]);
      }
      catch (Exception localException)
      {
        TunnelConfig.logException(localException, "MatoUtil");
      }
    }
    catch (NumberFormatException localNumberFormatException)
    {
      TunnelConfig.logException(localNumberFormatException, "MatoUtil");
    }
    return freq;
  }


  /**
   * Builds a new SimpleDateFormat on each call, so no formatter is shared between threads; it uses
   * the default locale and time zone.
   */
  public static String getFormattedTimestamp()
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
    Date localDate = new Date();
    String timestamp = localSimpleDateFormat.format(localDate);

    return timestamp;
  }

  /**
   * Same approach as getFormattedTimestamp, with the date and time separated by a space and the
   * time fields by colons.
   */
  public static String getCurrentDateTime()
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date localDate = new Date();
    String dateTime = localSimpleDateFormat.format(localDate);
    return dateTime;
  }

  /**
   * Reports the default display's metrics as width*height in pixels, e.g. 1080*1920.
   */
  public static String getScreenResolution(Context paramContext){
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService(Context.WINDOW_SERVICE);

    Display localDisplay = localWindowManager.getDefaultDisplay();

    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localDisplay.getMetrics(localDisplayMetrics);

    String resolution = localDisplayMetrics.widthPixels + "*" + localDisplayMetrics.heightPixels;

    return resolution;
  }

  /**
   * Collapses any ABI containing arm or ARM to "arm", e.g. "armeabi-v7a" becomes "arm"; others
   * such as "x86" pass through unchanged.
   */
  public static String getCpuAbi()
  {
    String abi = Build.CPU_ABI;
    if ((abi.contains("arm")) || (abi.contains("ARM")))
      abi = "arm";
    return abi;
  }

  /**
   * True only when the active network's extra info matches one of two APN names
   * case-insensitively; no active network or null extra info gives false.
   */
  public static boolean isWapNetwork(Context paramContext){
    boolean isWap = false;
    NetworkInfo localNetworkInfo = getConnectivityManager(paramContext).getActiveNetworkInfo();
    if (localNetworkInfo != null)
    {
      String extraInfo = localNetworkInfo.getExtraInfo();
      TunnelConfig.logInfo("MAA", "The wap is: " + extraInfo);
      if (extraInfo != null){
        if ((extraInfo.equalsIgnoreCase("3gwap")) || (extraInfo.equalsIgnoreCase("cmwap")))
          isWap = true;
      }
    }

    return isWap;
  }

  /**
   * Always lists "arm"; adds "x86" only when the named asset can be opened, so the presence of
   * that asset decides x86 support.
   */
  public static List<String> getSupportedAbis(Context paramContext)
  {
    ArrayList<String> localArrayList = new ArrayList<String>();
    localArrayList.add("arm");
    try{
      InputStream localInputStream = paramContext.getAssets().open("wspx_x86.tmp");
      localArrayList.add("x86");
      localInputStream.close();
    }
    catch (IOException localIOException)
    {
      TunnelConfig.logInfo("MatoUtil", "The sdk not support x86");
    }
    return localArrayList;
  }

  /**
   * Returns the textual IP address, or null after logging when resolution fails or anything else
   * is thrown, since Throwable is caught too.
   */
  public static String resolveHostAddress(String paramString)
  {
    String hostAddress = null;
    try
    {
      hostAddress = InetAddress.getByName(paramString).getHostAddress();
    }
    catch (UnknownHostException localUnknownHostException)
    {
      TunnelConfig.logError("MatoUtil", "unknown host: " + paramString);
    }
    catch (Throwable localThrowable)
    {
      TunnelConfig.logError("MatoUtil", "unknown error: " + localThrowable.getMessage());
    }
    return hostAddress;
  }

  /**
   * Truncates the model string to at most 100 characters.
   */
  public static String getDeviceModel()
  {
    if (Build.MODEL.length() > 100)
      return Build.MODEL.substring(0, 100);
    return Build.MODEL;
  }

  /**
   * Returns {received, sent} byte totals for this app's uid, summed over the lines of the qtaguid
   * stats file; returns {0, 0} if the file is absent.
   */
  public static long[] getTrafficStats(Context paramContext){

    long[] arrayOfLong = new long[2];
    String statsPath = "/proc/net/xt_qtaguid/stats";
    File localFile = new File(statsPath);
    if (localFile.exists())
    {
      Runtime localRuntime = Runtime.getRuntime();
      try
      {
        PackageManager localPackageManager = paramContext.getPackageManager();
        String packageName = paramContext.getPackageName();
        ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(packageName, 1);
        int uid = localApplicationInfo.uid;
        // grep matches the uid anywhere in a line, so the exact check on field 3 below filters out
        // lines where the number only appears elsewhere.
        String command = "grep " + uid + " " + statsPath;
        final Process localProcess = localRuntime.exec(command);
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));
        String line;

        while ((line = localBufferedReader.readLine()) != null){
            String[] fields = line.split(" ");
            int fieldCount = fields.length;
            if (fieldCount <= 0)
              continue;
            // Lines are split on single spaces, so the field positions assume exactly one space
            // between columns.
            String uidField = fields[3];
            String uidText = String.valueOf(uid);

            // skip other uids and the loopback / wifi interfaces
            if ((!uidField.equals(uidText)) || (fields[1].equals("lo")) || (fields[1].equals("wlan0")) || (fields[1].equals("wlan")) || (fields[1].equals("lo0")))
              continue;

          // Field 5 is summed into index 0 and field 7 into index 1; any parse or index error ends
          // the loop and keeps the sums gathered so far.
          long bytes = Long.valueOf(fields[5]);
          arrayOfLong[0] += bytes;

          bytes = Long.valueOf(fields[7]);

          arrayOfLong[1] += bytes;
          }

        localBufferedReader.close();
      }
      catch (Exception localException)
      {
      }

    }
    return arrayOfLong;
  }

  /**
   * Notifies the privilege listener only on a change between 1 and 0: (1, 0) reports false and (0,
   * 1) reports true. Equal or other values, or a null listener, do nothing.
   */
  public static void notifyServiceStatus(int paramInt1, int paramInt2)
  {
    if (ProxyManager.getPrivilegeListener() != null) {
      if ((paramInt1 == 1) && (paramInt2 == 0)) {
        ProxyManager.getPrivilegeListener().onServiceStatusChanged(false);
      }
      if ((paramInt1 == 0) && (paramInt2 == 1))
        ProxyManager.getPrivilegeListener().onServiceStatusChanged(true);
    }
  }

  /**
   * False when there is no active network, on any exception, or unless the network is both
   * available and connected.
   */
  public static boolean isNetworkConnected(Context paramContext)
  {
    try {
      NetworkInfo localNetworkInfo = ((ConnectivityManager)paramContext.getSystemService("connectivity")).getActiveNetworkInfo();
      if (localNetworkInfo != null) {
        return (localNetworkInfo.isAvailable()) && (localNetworkInfo.isConnected());
      }
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  /**
   * True when the first /proc/cpuinfo line contains either of two marker strings; a read failure
   * is logged and returns false.
   */
  private static boolean isArmCpu()
  {
    boolean isArm = false;
    String firstLine;
    try
    {
      FileReader localFileReader = new FileReader("/proc/cpuinfo");
      BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
      firstLine = localBufferedReader.readLine();
      localBufferedReader.close();
    }
    catch (Exception localException)
    {
      TunnelConfig.logWarn("MatoUtil", localException.getMessage());
      return isArm;
    }
    if ((firstLine.contains("ARM")) || (firstLine.contains("Marvell")))
    {
      isArm = true;
    }
    return isArm;
  }

  /**
   * Like isNetworkConnected, but without the availability check or the exception guard.
   */
  private static boolean isNetworkAvailable(Context paramContext)
  {
    ConnectivityManager localConnectivityManager = getConnectivityManager(paramContext);
    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
    return (localNetworkInfo != null) && (localNetworkInfo.isConnected());
  }

  /**
   * Parses each signing certificate as X.509 and returns true at the first one whose subject
   * equals DEBUG_CERT_PRINCIPAL; a lookup or certificate parse failure gives false.
   */
  private static boolean isDebugSigned(Context paramContext)
  {
    boolean debugSigned = false;
    try
    {
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo(paramContext.getPackageName(), 64);
      Signature[] arrayOfSignature = localPackageInfo.signatures;
      int index = 0;

      while (index < arrayOfSignature.length)
      {
        byte[] arrayOfByte = arrayOfSignature[index].toByteArray();
        X509Certificate localX509Certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(arrayOfByte));

        X500Principal localX500Principal = localX509Certificate.getSubjectX500Principal();
        debugSigned = localX500Principal.equals(DEBUG_CERT_PRINCIPAL);
        if (debugSigned)
          return debugSigned;
        index += 1;
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    catch (CertificateException localCertificateException)
    {
    }
    return debugSigned;
  }

  /**
   * Builds the same tag as getLocaleLanguage, then is true only for zh with country cn or tw; the
   * pt branch does not affect the result.
   */
  private static boolean isChineseLocale()
  {
    Locale localLocale = Locale.getDefault();
    String language = localLocale.getLanguage();
    String country = localLocale.getCountry().toLowerCase();
    if ("zh".equals(language)) {
      if ("cn".equals(country)) {
        language = "zh-CN";
      }
      else if ("tw".equals(country))
        language = "zh-TW";
    }
    else if ("pt".equals(language)) {
      if ("br".equals(country)) {
        language = "pt-BR";
      }
      else if ("pt".equals(country)) {
        language = "pt-PT";
      }
    }
    return (language != null) && ((language.trim().equals("zh-CN")) || (language.trim().equals("zh-TW")));
  }

  /**
   * Returns "zh-CN", "zh-TW", "pt-BR" or "pt-PT" for those language and country pairs, and
   * otherwise the bare language code, e.g. "en" for any English locale.
   */
  private static String getLocaleLanguage()
  {
    Locale localLocale = Locale.getDefault();
    String language = localLocale.getLanguage();
    String country = localLocale.getCountry().toLowerCase();

    if ("zh".equals(language)){
      if ("cn".equals(country))
        language = "zh-CN";
      else if ("tw".equals(country))
        language = "zh-TW";
    }
    else if ("pt".equals(language)) {
      if ("br".equals(country))
        language = "pt-BR";
      else if ("pt".equals(country)) {
        language = "pt-PT";
      }
    }
    return language;
  }

  private static List<String> getVendorList() {
    return Arrays.asList(new String[] { "xiaomi", "infocus", "lenovo", "go", "newman", "tcl", "samsung", "feixun", "9520", "pioneer", "k-touch", "lephone" });
  }

  private static List<String> getHardwareList()
  {
    return Arrays.asList(new String[] { "mt6592", "qcom", "mt6752", "smdk4x12", "sc9830", "sc8830" });
  }

  private static List<String> getBuildIdList()
  {
    return Arrays.asList(new String[] { "jdq39", "kot49h", "ktu84p" });
  }

  /**
   * True only when both the lowercased Build.HARDWARE is in the hardware list and the lowercased
   * Build.ID is in the build-id list; frequency > 0 acts as a membership test.
   */
  private static boolean isSpecialDevice()
  {
    return (Collections.frequency(getHardwareList(), Build.HARDWARE.toLowerCase()) > 0) && (Collections.frequency(getBuildIdList(), Build.ID.toLowerCase()) > 0);
  }
}

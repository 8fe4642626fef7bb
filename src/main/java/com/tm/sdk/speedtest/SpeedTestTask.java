/*
 * Runs a network speed test on a background thread and reports the results. startTest asks the
 * subclass whether it is ready, then calls execute, which runs runProbes off the main thread.
 * runProbes resolves destHost, adds that IP to the shared ipList, and probes the whole list
 * against each server from getServerIps. onPostExecute then flags results whose IP came from DNS
 * and submits a ResultReport to the ProxyFacade task scheduler. The state shared across these
 * steps is ipList, destHost and dnsIp.
 */
package com.tm.sdk.speedtest;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tm.core.report.ReportCallback;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.utils.DeviceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class SpeedTestTask extends AsyncTask<Void, Void, List<SpeedResult>> {

  private static final String TAG = "SpeedTestor";

  private final List<String> ipList;
  private ReportCallback callback;
  private String destHost;
  /**
   * Set by runProbes and read when results are flagged. It stays null when destHost is unset, and
   * while null or empty no result is flagged as coming from DNS.
   */
  private String dnsIp;

  /**
   * Keeps the caller's list itself, not a copy, so the list must be mutable because runProbes may
   * add to it.
   */
  public SpeedTestTask(List<String> ips) {
    ipList = ips;
  }

  private void setCallback(ReportCallback callback) {
    this.callback = callback;
  }

  private void setDestHost(String destHost) {
    this.destHost = destHost;
  }

  /**
   * execute may run only once per AsyncTask instance, so calling startTest a second time on the
   * same task throws IllegalStateException.
   */
  private void startTest() {
    if (isReady()) {
      TunnelConfig.logInfo(TAG, "start speed test");
      TunnelConfig.logDebug(TAG, "test ips: ");
      for (String ip : ipList) {
        TunnelConfig.logDebug(TAG, "ip: " + ip);
      }
      execute();
    } else {
      if (callback != null) {
      }
    }
  }

  private List<SpeedResult> runProbes() {

    if (destHost != null) {
      dnsIp = DeviceUtils.resolveIp(destHost);
      if (dnsIp != null) {
        // For example, ipList [a, b] with destHost resolving to c becomes [a, b, c], while
        // resolving to a leaves it unchanged, so no IP is probed twice.
        if (!ipList.contains(dnsIp)) {
          ipList.add(dnsIp);
        }
      }
      TunnelConfig.logDebug(TAG, "destHost: " + destHost + ", fromDnsIp: " + dnsIp);
    }

    final List<String> serverIps = getServerIps();
    final List<SpeedResult> result = new ArrayList<>();

    // Each server is probed with the full IP list, and the results are concatenated. A server
    // whose probe throws IOException adds nothing, so if every probe fails or getServerIps is
    // empty, the result is empty.
    for (String serverIp : serverIps) {
      try {
        IpSpeedProbe probe = new IpSpeedProbe(ipList, serverIp);
        List<SpeedResult> ipSpeedResults = probe.probe();
        result.addAll(ipSpeedResults);
      } catch (IOException e) {
        // a server that fails is skipped
      }
    }
    return result;
  }

  /**
   * Does the same flagging and submission as onPostExecute, but on whichever thread calls it.
   */
  private void reportResult(List<SpeedResult> list) {
    if (list.isEmpty()) {
      TunnelConfig.logError(TAG, "speed test failed");
    } else {
      TunnelConfig.logInfo(TAG, "speed test finish, report result to server");
      if (!TextUtils.isEmpty(dnsIp)) {
        for (SpeedResult result : list) {
          if (result.getIp().equals(dnsIp)) {
            result.setFromDnsIp(true);
          }
        }
      }
      ResultReport report = new ResultReport(callback, list);

      ProxyFacade.getTaskScheduler().submit(report);
    }
  }

  /**
   * Flags each result whose IP equals dnsIp, and does nothing when dnsIp is null or empty.
   */
  private void markDnsIpResult(List<SpeedResult> list) {
    if (!TextUtils.isEmpty(dnsIp)) {
      for (SpeedResult result : list) {
        if (result.getIp().equals(dnsIp)) {
          result.setFromDnsIp(true);
        }
      }
    }
  }

  /**
   * Called on the background thread inside runProbes.
   */
  protected abstract List<String> getServerIps();

  /**
   * Checked by startTest before execute; when it returns false, no test starts.
   */
  protected abstract boolean isReady();

  @Override
  protected List<SpeedResult> doInBackground(Void... voids) {
    // Runs on the AsyncTask worker thread, which keeps DNS lookups and probes off the main thread.
    return runProbes();
  }

  @Override
  protected void onPostExecute(List<SpeedResult> list) {
    // runProbes always returns a list, never null, so an empty list is the only failure case here.
    if (list.isEmpty()) {
      TunnelConfig.logError(TAG, "speed test failed");
    } else {
      TunnelConfig.logInfo(TAG, "speed test finish, report result to server");
      if (!TextUtils.isEmpty(dnsIp)) {
        for (SpeedResult result : list) {
          if (result.getIp().equals(dnsIp)) {
            result.setFromDnsIp(true);
          }
        }
      }
      ResultReport report = new ResultReport(callback, list);

      // Reporting is handed to ProxyFacade's scheduler rather than done inside this callback.
      ProxyFacade.getTaskScheduler().submit(report);
    }
  }
}

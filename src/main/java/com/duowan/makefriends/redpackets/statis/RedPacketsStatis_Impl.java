/*
 * Gives getReport one RedPacketsReport_Impl per instance, created on the first call under
 * double-checked locking on this object and reused afterwards.
 */
package com.duowan.makefriends.redpackets.statis;

public class RedPacketsStatis_Impl extends RedPacketsStatis {

    private volatile RedPacketsReport report;

    @Override
    public RedPacketsReport getReport() {
        if (report == null)
        {
            synchronized (this)
            {
                if (report == null)
                {
                    report = new RedPacketsReport_Impl();
                }
            }
        }
        return report;
    }
}

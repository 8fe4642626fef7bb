/*
 * Supplies each reporter lazily. Every getter returns its volatile field when set; otherwise it
 * locks on this object, rechecks, and creates the matching _Impl once. So each reporter has at
 * most one instance per SettingsStatis_Impl.
 */
package com.duowan.makefriends.settings.statis;

public class SettingsStatis_Impl extends SettingsStatis {
    private volatile PersonCenterReport personCenterReport;
    private volatile SplashReport splashReport;
    private volatile AiAudioStatis aiAudioReport;
    @Override
    public PersonCenterReport getPersonCenterReport() {
        if (personCenterReport != null) {
            return personCenterReport;
        }
        synchronized (this) {
            if (personCenterReport == null) {
                personCenterReport = new PersonCenterReport_Impl();
            }
            return personCenterReport;
        }
    }

    @Override
    public SplashReport getSplashReport() {
        if (splashReport != null) {
            return splashReport;
        }
        synchronized (this) {
            if (splashReport == null) {
                splashReport = new SplashReport_Impl();
            }
            return splashReport;
        }

    }

    @Override
    public AiAudioStatis getAiAudioReport() {
        if (aiAudioReport != null) {
            return aiAudioReport;
        }
        synchronized (this) {
            if (aiAudioReport == null) {
                aiAudioReport = new AiAudioStatis_Impl();
            }
            return aiAudioReport;
        }
    }
}

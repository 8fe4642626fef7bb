/*
 * Calls each DevPref method and logs what comes back. writePrefs stores sample values, readPrefs
 * reads them through every getter variant, removePrefs drops lastViewTime and clearPrefs empties
 * the DevPref store. onCreate must run first, since it obtains the DevPref instance from
 * SharedPreferenceHelper.
 */
package com.duowan.makefriends.settings.viewmodel.labfragmentviewmodel;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;

import java.util.HashSet;
import java.util.Set;

public class PrefViewModel extends BaseViewModel{
    public final static SLogger LOG = SLoggerFactory.getLogger("PrefViewModel");
    private DevPref devPref;

    @Override
    protected void onCreate() {
        devPref  = SharedPreferenceHelper.getPref(DevPref.class);
    }

    public void readPrefs() {
        // getXX
        Long lastViewTime = devPref.getLastViewTime();
        LOG.debug("getLastViewTime %d", lastViewTime);

        // getXXPrimitive
        long lastViewTimePrimitive = devPref.getLastViewTimePrimitive();
        LOG.debug("getLastViewTimePrimitive %d", lastViewTimePrimitive);

        // getXXDefault
        Long lastViewTimeWithDefault = devPref.getLastViewTimeWithDefault(100);
        LOG.debug("getLastViewTimeWithDefault %d", lastViewTimeWithDefault);

        // containsXX
        boolean containsLastViewTime = devPref.containsLastViewTime();
        LOG.debug("containsLastViewTime %b", containsLastViewTime);

        // getXXSet
        Set<String> sampleStringSet = devPref.getSampleStringSet();
        LOG.debug("sampleStringSet %s", sampleStringSet);
        HashSet<String> sampleStringHashSet = devPref.getSampleStringHashSet();
        LOG.debug("sampleStringHashSet %s", sampleStringHashSet);
        
        // getXXByUid
        long lastViewTimeValue = devPref.getLastViewTimePrimitiveByUid();
        LOG.debug("lastViewTimePrimitiveByUid %d", lastViewTimeValue);

        // getByKey
        lastViewTimeValue = devPref.getVarKey("var_key");
        LOG.debug("varKey %d", lastViewTimeValue);
        lastViewTimeValue = devPref.getVarKeyWithDefault("var_key", 100);
        LOG.debug("varKeyWithDefault %d", lastViewTimeValue);
    }

    public void writePrefs() {
        // setXX
        devPref.setLastViewTime(20);
        LOG.debug("putPref");

        // setXXSet
        HashSet<String> set = new HashSet<String>();
        set.add("sample");
        set.add("stringset");
        // Stored as a Set; readPrefs reads it back both as a Set and as a HashSet.
        devPref.setSampleStringSet(set);

        // setXXByUid
        devPref.setLastViewTimeByUid(System.currentTimeMillis());
        // putByKey
        devPref.putVarKey("var_key", 2);
    }

    public void removePrefs() {
        // Only lastViewTime is removed; sampleStringSet and var_key stay, and the uid-named copy
        // is not touched.
        devPref.removeLastViewTime();
    }

    public void clearPrefs() {
        // Targets the store named DevPref, not the one named by UidBuilder.
        devPref.clearDevPref();
    }


}

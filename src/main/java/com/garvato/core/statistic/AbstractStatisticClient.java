package com.garvato.core.statistic;

import android.content.Context;
import android.os.SystemClock;

import com.garvato.core.AbstractBaseCore;
import com.garvato.core.statistic.hiido.HiidoInitializer;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * StatisticClient over the statistics SDK (HiidoSDK). init starts the SDK for the market channel
 * the subclass names, reporting under the signed-in user; every event report (whatever its name)
 * goes out as an SDK event of the user, event id and label, with its values as properties.
 */
public abstract class AbstractStatisticClient extends AbstractBaseCore implements StatisticClient {
    private final Map<String, Long> mPageStarts = new HashMap<>();
    private final Map<String, Long> mPageUids = new HashMap<>();

    /** The market channel the app was published through. */
    protected abstract String getChannelId(Context context);

    @Override
    public void init(Context context) {
        HiidoInitializer.initWithOptions(context, new OnStatisListener() {
            @Override
            public long getCurrentUid() {
                return LoginUtil.getCurrentUserId();
            }
        }, null, null, getChannelId(context), false);
    }

    @Override
    public String getDeviceId(Context context) {
        return HiidoSDK.instance().getDeviceId(context);
    }

    @Override
    public String getMacAddress(Context context) {
        return HiidoSDK.instance().getMac(context);
    }

    /** A property-less event of the user. */
    @Override
    public void sendEvent(long uid, String eventId, String label) {
        HiidoSDK.instance().reportEvent(uid, eventId, label);
    }

    /** An event carrying data: a Property goes as it is, any other value as property "value". */
    protected void sendEventWithData(long uid, String eventId, String label, Serializable data) {
        if (data == null) {
            sendEvent(uid, eventId, label);
        } else if (data instanceof Property) {
            HiidoSDK.instance().reportEventWithProperty(uid, eventId, label, (Property) data);
        } else {
            Property property = new Property();
            property.putString("value", String.valueOf(data));
            HiidoSDK.instance().reportEventWithProperty(uid, eventId, label, property);
        }
    }

    @Override
    public void reportEvent(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    @Override
    public void reportEvent(long uid, String eventId, String label, Property property) {
        sendEventWithData(uid, eventId, label, property);
    }

    @Override
    public void reportEvent(long uid, String eventId, String label, Serializable value) {
        sendEventWithData(uid, eventId, label, value);
    }

    @Override
    public void reportEventWithMap(long uid, String eventId, String label, Map<String, ?> values) {
        Property property = new Property();
        if (values != null) {
            for (Map.Entry<String, ?> e : values.entrySet()) {
                property.putString(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        sendEventWithData(uid, eventId, label, property);
    }

    @Override
    public void reportSimpleEvent(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    @Override
    public void reportStatistic(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    /** A content report of the act with the given values. */
    @Override
    public void reportStatistic(String act, Map<String, ?> params) {
        StatisContent content = new StatisContent();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                content.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        HiidoSDK.instance().reportStatisticContent(act, content);
    }

    @Override
    public void sendEventStatistic(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    @Override
    public void statisticEvent(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    @Override
    public void event(long uid, String eventId, String label) {
        sendEvent(uid, eventId, label);
    }

    /** Page time: a page shown from onResumePage to onPausePage goes out as a value event of its ms. */
    @Override
    public synchronized void onResumePage(long uid, String pageId) {
        mPageUids.put(pageId, uid);
        mPageStarts.put(pageId, SystemClock.elapsedRealtime());
    }

    @Override
    public synchronized void onPausePage(String pageId) {
        Long start = mPageStarts.remove(pageId);
        Long uid = mPageUids.remove(pageId);
        if (start != null) {
            HiidoSDK.instance().reportEventValue(uid == null ? 0 : uid, pageId, SystemClock.elapsedRealtime() - start, "page");
        }
    }
}

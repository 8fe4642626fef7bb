package com.yy.mobile.statistic;

import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the finished statistics records and reports each one, by its action, with its
 * exposed fields as the parameters.
 */
public class StatisticDataContainer extends BaseStatisticModel {
    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private final List<StatisticDataModel> pending = new ArrayList<>();

    public synchronized void putData(StatisticDataModel data) {
        pending.add(data);
        flush();
    }

    private synchronized void flush() {
        StatisticClient client = CoreManager2.getCore(StatisticClient.class);
        if (client == null) {
            return;
        }
        for (StatisticDataModel data : pending) {
            Map<String, Object> params = gson.fromJson(gson.toJson(data), new TypeToken<Map<String, Object>>() {
            }.getType());
            client.reportStatistic(data.getActionName(), params);
        }
        pending.clear();
    }

    public synchronized List<StatisticDataModel> getPending() {
        return new ArrayList<>(pending);
    }

    /** The records not yet handed to the statistics client; they are dropped from here. */
    public synchronized List<StatisticDataModel> takePending() {
        List<StatisticDataModel> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }
}

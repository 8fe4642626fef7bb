/*
 * Keeps one process-wide registry that hands out a DurationStatistic per key and one instance per
 * statistic model class. Each object is created on first request, and the same object is returned
 * afterwards.
 */
package com.garvato.core.statistic;

import com.yy.mobile.statistic.BaseStatisticModel;
import com.yy.mobile.statistic.StatisticDataModel;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.Map;

public class StatisticManager {

    private static StatisticManager instance;

    private Map<String, StatisticDataModel> statisticsByKey = new HashMap<String, StatisticDataModel>();
    private Map<Class<? extends  BaseStatisticModel>, BaseStatisticModel> modelsByClass = new HashMap<Class<? extends BaseStatisticModel>, BaseStatisticModel>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StatisticManager getInstance() {
        if (instance == null) {
            instance = new StatisticManager();
        }

        return instance;
    }

    private StatisticManager() {
    }

    public DurationStatistic getStatistic(String key) {
        if (!statisticsByKey.containsKey(key)) {
            DurationStatistic statistics = new DurationStatistic();
            statistics.setKey(key);
            statisticsByKey.put(key, statistics);
        }

        return (DurationStatistic) statisticsByKey.get(key);
    }

    /**
     * Builds the model through its no-argument constructor with newInstance. If that throws, the
     * error is logged, nothing is stored and null is returned, so the next call tries again.
     */
    public <T extends BaseStatisticModel> T getModel(Class<T> clazz){
        if (!modelsByClass.containsKey(clazz)) {
            try {
                modelsByClass.put(clazz, clazz.newInstance());
            } catch (Exception ex) {
                LogFacade.error("wallen", "register  " + ex.toString());
            }
        }
        return (T) modelsByClass.get(clazz);
    }

}

/*
 * Turns the statistics records still pending in StatisticDataContainer into one timed report. Each
 * call of takeReport drains the container through takePending, so a record goes into one report
 * only. It returns null when nothing is pending, and otherwise a map with the record count and a
 * JSON array of records.
 */
package com.yy.mobile.statistic;

import com.garvato.core.statistic.StatisticManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the timed report of the statistics records that could not be handed to the statistics
 * client (those left in StatisticDataContainer): each report sends them as JSON and drops them.
 */
public class StatisticHandlerFactory {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static ComponentRegistry.TimedReport create() {
        return new ComponentRegistry.TimedReport() {
            @Override
            public Map<String, String> takeReport() {
                List<StatisticDataModel> records = StatisticManager.getInstance()
                        .getModel(StatisticDataContainer.class).takePending();
                if (records.isEmpty()) {
                    // Null, not an empty map, means there is nothing to send this time.
                    return null;
                }
                Map<String, String> fields = new HashMap<>();
                StringBuilder data = new StringBuilder("[");
                for (int i = 0; i < records.size(); i++) {
                    if (i > 0) {
                        data.append(',');
                    }
                    // toJson on a String gives a quoted, escaped JSON string, so the action is a
                    // valid value. Two records give
                    // [{"act":"a","data":{...}},{"act":"b","data":{...}}] with count "2".
                    data.append("{\"act\":").append(GSON.toJson(records.get(i).getActionName()))
                            .append(",\"data\":").append(GSON.toJson(records.get(i))).append('}');
                }
                fields.put("count", String.valueOf(records.size()));
                fields.put("data", data.append(']').toString());
                return fields;
            }
        };
    }
}

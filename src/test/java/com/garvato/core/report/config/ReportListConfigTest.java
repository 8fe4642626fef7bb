/*
 * Calls ReportListConfig.update with JSON objects under report-type-host and report-type-plugin,
 * then reads getReportListData. Keys are parsed to integers and a key that is not a number is
 * dropped. hasData is true only when both lists have entries. A value that fails to parse leaves
 * that list as it was while the other list still updates. Listeners receive the config object
 * after an update.
 */
package com.garvato.core.report.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.config.ConfigModel;
import com.garvato.core.config.ConfigUpdateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The report type lists of the config service: what a config answer makes of them. */
@RunWith(RobolectricTestRunner.class)
public class ReportListConfigTest {

    /**
     * Adds only non-null arguments, so null means the key is missing from the answer.
     */
    private static Map<String, String> config(String host, String plugin) {
        Map<String, String> m = new HashMap<>();
        if (host != null) {
            m.put("report-type-host", host);
        }
        if (plugin != null) {
            m.put("report-type-plugin", plugin);
        }
        return m;
    }

    @Test
    public void answerFillsBothListsAndTellsListener() {
        ReportListConfig config = new ReportListConfig();
        final ConfigModel[] heard = new ConfigModel[1];
        config.addUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onConfigUpdate(ConfigModel model) {
                heard[0] = model;
            }
        });
        // "x" is not a number, so only keys 1 and 2 remain and the host list has size 2.
        config.update(config("{\"1\":\"spam\",\"2\":\"abuse\",\"x\":\"dropped\"}", "{\"7\":\"other\"}"),
                new HashMap<String, String>());

        ReportListConfig.ReportListData data = config.getReportListData();
        assertTrue(data.hasData());
        assertEquals(2, data.hostReportTypes.size());
        assertEquals("spam", data.hostReportTypes.get(1));
        assertEquals("other", data.pluginReportTypes.get(7));
        // The listener receives the ReportListConfig itself as its ConfigModel.
        assertEquals(config, heard[0]);
    }

    @Test
    public void oneListOnlyOrBadJsonIsNoData() {
        ReportListConfig config = new ReportListConfig();
        // Only the host list is filled, so hasData is false even though that list has one entry.
        config.update(config("{\"1\":\"spam\"}", null), new HashMap<String, String>());
        assertFalse(config.getReportListData().hasData());
        assertEquals(1, config.getReportListData().hostReportTypes.size());

        // The host value is not JSON, so the earlier "spam" list stays; the plugin list is now
        // filled, so hasData turns true.
        config.update(config("not json", "{\"3\":\"x\"}"), new HashMap<String, String>());
        assertTrue(config.getReportListData().hasData());
        assertEquals("spam", config.getReportListData().hostReportTypes.get(1));
    }
}

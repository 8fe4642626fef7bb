/*
 * Topic search entry tagged resultType 115. doHandler takes a JSON array and builds one titles
 * string from each element's name.
 */
package com.garvato.core.search.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultModelTopic extends BaseSearchResultModel {
    public String id;
    public String name;
    public String description;
    public long work_count;
    public String topic_icon;
    public String mobileurl;//之前版本UI无此字段的 只有跳转到话题详情页才用到这个字段，聚合页没用到
    public long watchCount;

    public String titles = "";

    public SearchResultModelTopic() {
        super();
        resultType = 115;
    }

    /**
     * Each element adds three spaces and its name, so [{"name":"a"},{"name":"b"}] gives "   a
     * b". An empty array leaves "". A non-object element throws JSONException. A second call
     * appends to the earlier text.
     */
    @Override
    public SearchResultModelTopic doHandler(JSONArray jsonArray) throws JSONException {

        JSONObject object;
        for (int i = 0; i < jsonArray.length(); i++) {
            object = jsonArray.getJSONObject(i);
            this.titles += "   " + object.optString("name", "");
        }
        return this;
    }
}

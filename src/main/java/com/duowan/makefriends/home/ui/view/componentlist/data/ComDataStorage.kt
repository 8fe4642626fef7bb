/*
 * Saves and restores a map from TempBusiId to component data lists as JSON with fastjson. toJson
 * writes an array of ComponentDataJson records, each holding its key and its list already
 * serialized to a JSON string. fromJson parses that outer array, then parses each inner string
 * into the class that ComDataFactory gives for the record's tempid.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

import com.alibaba.fastjson.JSONArray

class ComDataStorage {
    private data class ComponentData(
            var tempbusiid: TempBusiId,
            var datas: List<Any>
    )

    companion object {
        fun toJson(map: Map<TempBusiId, List<Any>>): String {
            val component = mutableListOf<ComponentData>()
            map.forEach {
                component.add(ComponentData(it.key, it.value))
            }

            val componentJson = arrayListOf<ComponentDataJson>()

            component.forEach {
                val datasJson = JSONArray.toJSON(it.datas) as JSONArray
                componentJson.add(ComponentDataJson(it.tempbusiid, datasJson.toJSONString()))
            }

            val json = JSONArray.toJSON(componentJson) as JSONArray
            return json.toJSONString()
        }

        fun fromJson(json: String): Map<TempBusiId, List<Any>> {
            val component = mutableListOf<ComponentData>()
            val jsonComponents = JSONArray.parseArray(json, ComponentDataJson::class.java)
            jsonComponents.forEach {
                // A record is dropped, rather than failing the whole restore, if it has no id, has
                // an id ComDataFactory does not know, or has inner text that parses to null.
                if (it.tempbusiid == null) {
                } else {
                    val dataType = ComDataFactory.tempId2ComDataClass(it.tempbusiid.tempid)
                    if (dataType != null) {
                        val datas = JSONArray.parseArray(it.dataJson, dataType)
                        if (datas != null) {
                            component.add(ComponentData(it.tempbusiid, datas))
                        }
                    }
                }
            }

            // This is an insertion-ordered map; a key that appears twice keeps the later record's
            // data.
            val result = mutableMapOf<TempBusiId, List<Any>>()
            component.forEach {
                result.put(it.tempbusiid, it.datas)
            }
            return result

        }
    }
}

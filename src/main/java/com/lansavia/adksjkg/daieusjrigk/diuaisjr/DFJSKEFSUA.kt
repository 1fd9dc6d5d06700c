package com.lansavia.adksjkg.daieusjrigk.diuaisjr

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.diuseifjr.akdjskg.DFJSKEFSUE
import org.json.JSONObject

/**
 * Saved places, kept as JSON under "is_gohome_adress" (home) and "is_gogs_adress" (company).
 */
object DFJSKEFSUA {
    fun getPoiItemAdress(key: String): PoiItem? {
        val json = JSONObject(DFJSKEFSUE.getString(key) ?: return null)
        val point = LatLonPoint(json.getDouble("latitude"), json.getDouble("longitude"))
        return PoiItem(key, point, json.getString("title"), json.getString("snippet"))
    }

    fun setPoiItemAdress(key: String, item: PoiItem) {
        val json = JSONObject()
            .put("title", item.title)
            .put("snippet", item.snippet)
            .put("latitude", item.latLonPoint.latitude)
            .put("longitude", item.latLonPoint.longitude)
        DFJSKEFSUE.set(key, json.toString())
    }
}

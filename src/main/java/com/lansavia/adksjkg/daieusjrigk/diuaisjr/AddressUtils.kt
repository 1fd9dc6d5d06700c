/*
 * Stores each place as a JSON string of title, snippet, latitude and longitude through MMKVUtils,
 * and rebuilds a PoiItem from it whose id is the key. Saving again under the same key overwrites
 * the earlier place.
 */
package com.lansavia.adksjkg.daieusjrigk.diuaisjr

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.diuseifjr.akdjskg.MMKVUtils
import org.json.JSONObject

/**
 * Saved places, kept as JSON under "is_gohome_adress" (home) and "is_gogs_adress" (company).
 */
object AddressUtils {
    fun getPoiItemAdress(key: String): PoiItem? {
        // A key with nothing stored returns null; a stored value that lacks one of the four fields
        // throws JSONException.
        val json = JSONObject(MMKVUtils.getString(key) ?: return null)
        val point = LatLonPoint(json.getDouble("latitude"), json.getDouble("longitude"))
        return PoiItem(key, point, json.getString("title"), json.getString("snippet"))
    }

    fun setPoiItemAdress(key: String, item: PoiItem) {
        val json = JSONObject()
            .put("title", item.title)
            .put("snippet", item.snippet)
            .put("latitude", item.latLonPoint.latitude)
            .put("longitude", item.latLonPoint.longitude)
        MMKVUtils.set(key, json.toString())
    }
}

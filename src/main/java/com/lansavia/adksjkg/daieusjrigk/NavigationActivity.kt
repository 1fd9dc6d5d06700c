/*
 * Reads everything from its launch intent: the start point, city and name, an optional search
 * text, a navigation type and an adressType. initView wires the search button and the list and may
 * search at once. initData, which BaseActivity runs right after, may instead route straight to a
 * saved place and finish. Search results land in places, whose order is the list's row order, so a
 * tapped row's position indexes straight into it.
 */
package com.lansavia.adksjkg.daieusjrigk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.app.util.ToastUtils
import com.lansavia.adksjkg.daieusjrigk.diuaisjr.AddressUtils
import com.lansavia.adksjkg.dakjflesg.BaseActivity
import com.sytanor.mappilot.cmssdht.R

/**
 * Navigation screen: searches places around the start point and hands the route to the AMap app,
 * or, for adressType 0 and 2, saves the place tapped as home or company.
 */
class NavigationActivity : BaseActivity() {
    /**
     * Filled only by the search callback and read by row taps; each search clears it before
     * refilling it.
     */
    private val places = ArrayList<PoiItem>()

    override fun setLayoutId(): Int = R.layout.kpte_vaqn

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.qbxo_ntyd).text = intent.getStringExtra("startName")
        val field = findViewById<EditText>(R.id.fukw)
        findViewById<TextView>(R.id.hiyc_zmrb).setOnClickListener { search(field.text.toString().trim()) }
        findViewById<ListView>(R.id.eqvn_tsja).setOnItemClickListener { _, _, position, _ ->
            choose(places[position])
        }
        val searchText = intent.getStringExtra("searchText")
        if (!searchText.isNullOrEmpty()) {
            field.setText(searchText)
            search(searchText)
        }
    }

    /**
     * adressType 1 and 3 go at once to the saved home or company place.
     */
    override fun initData() {
        // Types 0 and 2, or a missing extra (-1), leave the screen open for searching.
        val key = when (intent.getIntExtra("adressType", -1)) {
            1 -> "is_gohome_adress"
            3 -> "is_gogs_adress"
            else -> return
        }
        val saved = AddressUtils.getPoiItemAdress(key)
        // When nothing is saved under the key, the user is told and the screen stays open for a
        // search.
        if (saved == null) {
            ToastUtils.showLong("还没有保存这个地址，请先搜索")
            return
        }
        route(saved)
        finish()
    }

    private fun search(text: String) {
        // The button passes trimmed text, so a field holding only whitespace also stops here
        // without touching the list.
        if (text.isEmpty()) {
            ToastUtils.showLong("请输入目的地")
            return
        }
        val search = PoiSearch(this, PoiSearch.Query(text, "", intent.getStringExtra("city")))
        val start = LatLonPoint(intent.getDoubleExtra("startLat", 0.0), intent.getDoubleExtra("startLon", 0.0))
        // Only places within radius 5000 of the start point are asked for; missing start extras
        // make that point 0.0, 0.0.
        search.setBound(PoiSearch.SearchBound(start, 5000))
        search.setOnPoiSearchListener { result, rCode ->
            places.clear()
            // Only result code 1000 fills the list; any other code leaves it empty, and the
            // not-found toast shows.
            if (rCode == 1000) {
                places.addAll(result.pois)
            }
            if (places.isEmpty()) {
                ToastUtils.showLong("没有找到相关地点")
            }
            // Each row shows the title and snippet separated by two spaces; a fresh adapter
            // replaces the old rows on each search.
            findViewById<ListView>(R.id.eqvn_tsja).adapter =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, places.map { "${it.title}  ${it.snippet}" })
        }
        search.searchPOIAsyn()
    }

    private fun choose(item: PoiItem) {
        // Types 0 and 2 save and close; every other value, including a missing extra, routes.
        when (intent.getIntExtra("adressType", -1)) {
            0 -> save("is_gohome_adress", item, "已设为家的地址")
            2 -> save("is_gogs_adress", item, "已设为公司地址")
            else -> route(item)
        }
    }

    private fun save(key: String, item: PoiItem, message: String) {
        AddressUtils.setPoiItemAdress(key, item)
        ToastUtils.showLong(message)
        finish()
    }

    /**
     * Hands the route to the AMap app; t is 0 drive, 1 bus, 2 walk, 3 ride.
     */
    private fun route(destination: PoiItem) {
        // sname prefers mStarPoi over startName. t is navigationType minus 1, and a missing extra
        // counts as 1, giving t 0; for example, navigationType 4 gives t 3.
        val uri = Uri.parse("amapuri://route/plan/").buildUpon()
            .appendQueryParameter("slat", intent.getDoubleExtra("startLat", 0.0).toString())
            .appendQueryParameter("slon", intent.getDoubleExtra("startLon", 0.0).toString())
            .appendQueryParameter("sname", intent.getStringExtra("mStarPoi") ?: intent.getStringExtra("startName"))
            .appendQueryParameter("dlat", destination.latLonPoint.latitude.toString())
            .appendQueryParameter("dlon", destination.latLonPoint.longitude.toString())
            .appendQueryParameter("dname", destination.title)
            .appendQueryParameter("dev", "0")
            .appendQueryParameter("t", (intent.getIntExtra("navigationType", 1) - 1).toString())
            .build()
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

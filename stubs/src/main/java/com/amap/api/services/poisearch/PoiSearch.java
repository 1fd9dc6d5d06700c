package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.stub.PlaceTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap's place search, which only asks the map company's servers: it matches the
 * keyword against the names and categories of the stand-in's place table, keeps the places of the
 * query's city inside the bound, nearest first, and answers the listener with code 1000.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This answers the listener before it returns, on the caller's thread, where AMap searches in
     * the background. With no bound set it throws, while AMap then searches the query's whole
     * city.
     */
    public void searchPOIAsyn() {
        List<String[]> places = new ArrayList<>();
        for (String[] place : PlaceTable.PLACES) {
            if ((place[PlaceTable.NAME].contains(query.keyWord) || place[PlaceTable.CATEGORY].contains(query.keyWord))
                    && (query.city == null || query.city.isEmpty() || query.city.equals(place[PlaceTable.CITY]))
                    && distanceFromCenter(place) <= bound.radius) {
                places.add(place);
            }
        }
        places.sort(Comparator.comparingDouble(this::distanceFromCenter));
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (String[] place : places) {
            pois.add(new PoiItem(place[PlaceTable.NAME], new LatLonPoint(Double.parseDouble(place[PlaceTable.LAT]),
                    Double.parseDouble(place[PlaceTable.LON])), place[PlaceTable.NAME], place[PlaceTable.ADDRESS]));
        }
        listener.onPoiSearched(new PoiResult(pois), 1000);
    }

    private float distanceFromCenter(String[] place) {
        return PlaceTable.distance(place, bound.center.getLatitude(), bound.center.getLongitude());
    }

    public static class Query {
        final String keyWord;
        final String city;

        /**
         * ctgr is ignored here, unlike AMap.
         */
        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}

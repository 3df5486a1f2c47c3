/*
 * Parses a bundled JSON asset into a three-level tree of named nodes: provinces hold cities,
 * cities hold districts, and each district holds an unmodifiable empty list. loadProvinces reads
 * the whole asset as UTF-8 through readAsset and builds the tree in a single pass, while toString
 * yields the name so list adapters can show nodes directly.
 */
package com.quasaro.boot.ui.widget.dialogfragement;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A province, city or district of the region list shipped in assets/region.json:
 * [{"name": province, "cities": [{"name": city, "districts": [district, ...]}, ...]}, ...].
 */
class Region {

    private static final String ASSET = "region.json";

    /**
     * Final and package-visible; SelectRegionFragment reads both directly when filling its
     * columns.
     */
    final String name;
    final List<Region> children;

    private Region(String name, List<Region> children) {
        this.name = name;
        this.children = children;
    }

    /**
     * ArrayAdapter shows each item's toString() in its row, so this makes the row text the
     * region's name.
     */
    @Override
    public String toString() {
        return name;
    }

    /** The provinces with their cities and districts; empty if the file cannot be read. */
    static List<Region> loadProvinces(Context context) {
        // Entries are added as they are parsed. An unreadable asset yields an empty list, but a
        // JSON error partway through returns the provinces completed before it.
        List<Region> provinces = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(readAsset(context));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                List<Region> cities = new ArrayList<>();
                JSONArray cityArray = province.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    List<Region> districts = new ArrayList<>();
                    JSONArray districtArray = city.getJSONArray("districts");
                    for (int k = 0; k < districtArray.length(); k++) {
                        districts.add(new Region(districtArray.getString(k), Collections.<Region>emptyList()));
                    }
                    cities.add(new Region(city.getString("name"), districts));
                }
                provinces.add(new Region(province.getString("name"), cities));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    private static String readAsset(Context context) throws IOException {
        // Try-with-resources closes the asset stream even when a read fails. The bytes are
        // collected in 4096-byte chunks until read() returns -1 and decoded only at the end, so a
        // multi-byte character split across two chunks still decodes correctly.
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}

/*
 * call reads the whole asset into memory, parses it as a JSON array, and builds a tree of JpCity
 * nodes under a throwaway root whose children it returns. An entry with a "children" array becomes
 * an inner node; any other entry becomes a city with a filled CityItem. A missing asset, bad JSON,
 * or a missing name, lat or lon throws out of call to the caller.
 */
package jpcity;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import weatherdata.CityItem;

/**
 * Reads the regions, prefectures and cities of Japan from the asset jp_cities.json, off the main
 * thread.
 */
public final class JpCityLoadSource implements Callable<List<JpCity>> {
    public final JpCityListSelectView view;

    public JpCityLoadSource(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public List<JpCity> call() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = view.getContext().getAssets().open("jp_cities.json")) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        JpCity root = new JpCity();
        // Decoding only after every chunk is read keeps multi-byte characters that straddle two
        // buffers intact.
        read(new JSONArray(out.toString("UTF-8")), root, null);
        return root.children;
    }

    private static void read(JSONArray array, JpCity parent, String prefecture) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            JpCity node = new JpCity();
            node.name = o.getString("name");
            JSONArray children = o.optJSONArray("children");
            if (children != null) {
                // The node's own name is passed down, so a city's region is its direct parent's
                // name, e.g. a city under "Tokyo" under "Kanto" gets "Tokyo"; a top-level city
                // gets null.
                read(children, node, node.name);
            } else {
                CityItem city = new CityItem();
                city.name = node.name;
                city.localizedName = node.name;
                // Lower-cased with the default locale.
                city.keywords = node.name.toLowerCase();
                city.region = prefecture;
                city.country = "Japan";
                city.countryCode = "JP";
                city.latitude = o.getDouble("lat");
                city.longitude = o.getDouble("lon");
                node.city = city;
            }
            // The node is added after its subtree is built, so each level keeps the file's order.
            parent.children.add(node);
        }
    }
}

// Replacement of the game host's plug-in SDK (not to be had): reads the plug-in's config from assets.
package com.dalnora.game.plugin.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FUtils {

    public static final String CONFIG_FILE = "plugin_config.json";

    /** The config file's text, or "" when it can't be read. */
    public static String getFromAssets(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AdLog.e("can't read " + CONFIG_FILE + ": " + e);
            return "";
        }
    }

    /** The slot configured for site, or null for an unknown or null site or a bad config. */
    public static FSlot findAdSlotBySite(Context context, String site) {
        try {
            JSONArray slots = new JSONObject(getFromAssets(context)).getJSONArray("slots");
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.getJSONObject(i);
                if (slot.getString("site").equals(site)) {
                    return new FSlot(site, slot.getString("slotId"), slot.getInt("adType"));
                }
            }
        } catch (JSONException e) {
            AdLog.e("bad slots in " + CONFIG_FILE + ": " + e);
        }
        return null;
    }
}

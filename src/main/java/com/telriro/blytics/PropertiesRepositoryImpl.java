/*
 * Keeps global and user properties as strings in one private SharedPreferences file. A user
 * property is an ordinary entry whose key carries the "blytics_user." prefix, so the user getter
 * and setter only add the prefix and delegate to the plain ones. getUserProperties scans every
 * stored entry and returns the prefixed ones with the prefix removed.
 */
package com.telriro.blytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

class PropertiesRepositoryImpl implements PropertiesRepository {

    private static final String PREF_PROPERTIES = "com.telriro.blytics.properties.global";
    private static final String PREF_PROPERTIES_USER_PREFIX = "blytics_user.";

    private final SharedPreferences preferences;

    public PropertiesRepositoryImpl(Context context) {
        preferences = context.getSharedPreferences(PREF_PROPERTIES, Context.MODE_PRIVATE);
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        // Returns defaultValue only when the key is absent.
        return preferences.getString(key, defaultValue);
    }

    @Override
    public Map<String, String> getUserProperties() {
        Map<String, String> userProperties = new HashMap<>();
        // getAll can hold values of any type written to this file, so each value is turned into a
        // string below.
        Map<String, ?> preferencesAll = preferences.getAll();
        for (String preferencesKey : preferencesAll.keySet()) {
            if (preferencesKey.startsWith(PREF_PROPERTIES_USER_PREFIX)) {
                // Strips the prefix, e.g. "blytics_user.plan" becomes the user key "plan".
                String userPropertyKey = preferencesKey.substring(PREF_PROPERTIES_USER_PREFIX.length());
                String userPropertyValue = String.valueOf(preferencesAll.get(preferencesKey));
                userProperties.put(userPropertyKey, userPropertyValue);
            }
        }
        return userProperties;
    }

    @Override
    public String getUserProperty(String key, String defaultValue) {
        return getProperty(PREF_PROPERTIES_USER_PREFIX + key, defaultValue);
    }

    @Override
    public <T> void setProperty(String key, T value) {
        preferences
                .edit()
                .putString(key, String.valueOf(value))
                .apply();
    }

    @Override
    public <T> void setUserProperty(String key, T value) {
        setProperty(PREF_PROPERTIES_USER_PREFIX + key, value);
    }
}

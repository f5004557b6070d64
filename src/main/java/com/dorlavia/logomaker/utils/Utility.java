/*
 * Reads one category count from a JSON raw resource, and sends events and user properties to
 * Firebase Analytics. Each try block prints its exception and carries on rather than throwing.
 */
package com.dorlavia.logomaker.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    public static int getLength(Context context,String categoryName, String jsonFileName) {

        Environment.getExternalStorageDirectory();

        Log.e("jsonCount", "NotAlreadyExist");
        // The raw resource is found by name in this package. An unknown name makes getIdentifier
        // return 0, and openRawResource then throws outside any try block.
        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(jsonFileName,
                "raw", context.getPackageName()));

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte at a time until read returns -1. If an IOException occurs, the bytes
            // read so far are still decoded.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the bytes with the platform default charset.
        String jsonStringFromAssets = byteArrayOutputStream.toString();

        JSONObject object = null;
        try {
            object = new JSONObject(jsonStringFromAssets);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Falls back to 12 when the category count can't be read
        int count=12;
        try {
            // A failed parse leaves object null, and the resulting exception is caught like a
            // missing key. Example: {"categories":{"logo":30}} with "logo" returns 30.
            count = (object.getJSONObject("categories").getInt(categoryName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;

    }
    /**
     * The bundle holds value under the single key "click".
     */
    public static void LogEvent(Context context, String eventName, String value) {
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("click", value);
            mFirebaseAnalytics.logEvent(eventName, bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Takes value before key, the reverse of setUserProperty's order.
     */
    public static void UserProperty(Context context, String value,String key) {
        try {
            FirebaseAnalytics.getInstance(context).setUserProperty(key,value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

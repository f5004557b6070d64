/*
 * Turns a JSON value that is either an array or a single element into an Array[], so callers
 * always receive an array.
 */
package com.dorlavia.logomaker.model.CustomTempModel.deserializers;

import android.util.Log;

import com.dorlavia.logomaker.model.CustomTempModel.Array;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CustomFontsDeserilizer implements JsonDeserializer<Array[]> {

    @Override
    public Array[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

        // An array is parsed by a fresh default Gson, so adapters registered on the caller's Gson
        // do not reach its elements; anything else goes through the context and is wrapped in a
        // one-element array.
        if (jsonElement instanceof JsonArray) {
            Log.e("Array", "array");
            return new Gson().fromJson(jsonElement, Array[].class);
        } else {
            Array singleObject = context.deserialize(jsonElement, Array.class);
            Log.e("Array", "notArray");
            return new Array[]{singleObject};
        }
    }
}

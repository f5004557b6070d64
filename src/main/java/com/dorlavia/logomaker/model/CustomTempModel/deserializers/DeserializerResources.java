/*
 * Lets a field typed Image[] accept either a JSON array or a lone value, always returning an
 * array.
 */
package com.dorlavia.logomaker.model.CustomTempModel.deserializers;

import android.util.Log;

import com.dorlavia.logomaker.model.CustomTempModel.Image;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DeserializerResources implements JsonDeserializer<Image[]> {

    @Override
    public Image[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

        // Elements of an array are read by a new default Gson, not the context, so custom adapters
        // are skipped for them; a single value uses the context's adapters and becomes a
        // one-element array.
        if (jsonElement instanceof JsonArray) {
            Log.e("imageView", "array");
            return new Gson().fromJson(jsonElement, Image[].class);
        } else {
            Image singleObject = context.deserialize(jsonElement, Image.class);
            Log.e("imageView", "notArray");
            return new Image[]{singleObject};
        }
    }
}

/*
 * Accepts either a JSON array or a single object wherever an ImageView[] is expected and always
 * returns an array.
 */
package com.dorlavia.logomaker.model.CustomTempModel.deserializers;

import android.util.Log;

import com.dorlavia.logomaker.model.CustomTempModel.ImageView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class MyModelDeserializer implements JsonDeserializer<ImageView[]> {
    @Override
    public ImageView[] deserialize(JsonElement jsonElement, Type type,
                                JsonDeserializationContext context) throws JsonParseException {

        // Arrays are parsed with a new default Gson rather than the context, so custom adapters on
        // the outer Gson are not used for their elements; a single object goes through the context
        // instead.
        if (jsonElement instanceof JsonArray) {
            Log.e("imageView", "array");
            return new Gson().fromJson(jsonElement, ImageView[].class);
        } else {
            ImageView singleObject = context.deserialize(jsonElement, ImageView.class);
            Log.e("imageView", "notArray");
            return new ImageView[] {singleObject};
        }
    }
}

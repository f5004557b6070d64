/*
 * Normalizes a JSON value that may be an array or a single element into a Label[], so callers
 * always get an array.
 */
package com.dorlavia.logomaker.model.CustomTempModel.deserializers;

import android.util.Log;

import com.dorlavia.logomaker.model.CustomTempModel.Label;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DeserilizerLabelArray implements JsonDeserializer<Label[]> {

    @Override
    public Label[] deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

        // The array branch uses a new default Gson and ignores adapters on the outer Gson; the
        // single-value branch uses the context and wraps its result in an array of length one.
        if (jsonElement instanceof JsonArray) {
            Log.e("label", "array");
            return new Gson().fromJson(jsonElement, Label[].class);
        } else {
            Label singleObject = context.deserialize(jsonElement, Label.class);
            Log.e("label", "notArray");
            return new Label[]{singleObject};
        }
    }
}

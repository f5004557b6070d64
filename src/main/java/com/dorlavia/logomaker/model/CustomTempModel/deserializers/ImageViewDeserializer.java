/*
 * Normalizes a JSON value that is either an array or a single object into a List of ImageView and
 * logs the resulting size.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageViewDeserializer implements JsonDeserializer<List<ImageView>> {

    @Override
    public List<ImageView> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

        if (jsonElement instanceof JsonArray) {

            // Copies the fixed-size Arrays.asList view into an ArrayList so the returned list can
            // grow or shrink; an empty JSON array yields an empty list.
            List<ImageView> list= new ArrayList<>();
            list.addAll(Arrays.asList(new Gson().fromJson(jsonElement, ImageView[].class)));


            Log.e("imageRect", list.size()+" array");
            return  list;
        } else {
            // A lone object is parsed through the context, so adapters registered on the caller's
            // Gson apply, and it becomes a list of size one.
            ImageView singleObject = context.deserialize(jsonElement, ImageView.class);

            List<ImageView> list= new ArrayList<>();
            list.add(singleObject);

            Log.e("imageRect", list.size()+" object");

            return list;
        }
    }
}

/*
 * Gson-mapped holder for Document's "objects" section: a list of Placeholder entries and one View.
 * Within this package the simple name Objects means this class, not java.util.Objects.
 */
package com.dorlavia.logomaker.model.CustomTempModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Objects {

    /**
     * This stays null, not an empty list, when the input has no placeholder array.
     */
    @SerializedName("placeholder")
    @Expose
    private List<Placeholder> placeholder = null;
    @SerializedName("view")
    @Expose
    private View view;

    public List<Placeholder> getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(List<Placeholder> placeholder) {
        this.placeholder = placeholder;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}

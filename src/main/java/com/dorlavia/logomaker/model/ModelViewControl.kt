/*
 * Names a control and optionally attaches an image id and a View; each overloaded constructor sets
 * only the parts it receives, leaving the rest at their declared defaults.
 */
package com.dorlavia.logomaker.model

import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModelViewControl {
    @Expose
    @SerializedName("name")
    var name: String = ""
    @Expose
    @SerializedName("image")
    var image: Int? = null
    @Expose
    @SerializedName("view")
    var view: View? = null

    /**
     * name already starts empty, so this leaves every field at its default.
     */
    constructor() {
        name = ""
    }

    constructor(name: String, image: Int, view: View?) {
        this.name = name
        this.image = image
        this.view = view
    }

    constructor(name: String, image: Int) {
        this.name = name
        this.image = image
    }

    constructor(name: String, view: View?) {
        this.name = name
        this.view = view
    }

    /**
     * Only name changes here; image stays null.
     */
    constructor(name: String) {
        this.name = name
        image = image
    }
}

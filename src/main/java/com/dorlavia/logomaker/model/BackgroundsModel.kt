/*
 * Gson-mapped pair of a folder name string and an item count, read from the s3FolderName and
 * totalItems keys.
 */
package com.dorlavia.logomaker.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BackgroundsModel(
    @SerializedName("s3FolderName")
    @Expose
     var s3FolderName: String,
    @SerializedName("totalItems")
    @Expose
     var totalItems: Int)

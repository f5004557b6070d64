/*
 * Holds a banner's title, subtitle and drawable resource id, all mutable, with defaults.
 */
package com.dorlavia.logomaker.model

import com.dorlavia.logomaker.R

data class BannerModel(
    var title: String = "",
    var subTitle: String = "",
    var resId: Int = R.drawable.ic_open_join
)

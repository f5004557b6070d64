/*
 * Shared string constants, several of them update-related key names, kept in one place so callers
 * use identical spellings.
 */
package com.dorlavia.logomaker.utils

object Common {

    const val LESS_ = "less"
    const val EQUAL_ARRAY = "equal"
    const val SHOW_UPDATE_KEY = "show_update"
    const val UPDATE_VERSIONS_KEY = "update_version"
    const val UPDATE_TYPE_KEY = "update_type"
    const val JSON_MAIN_OBJECT = "version"
    const val UPDATE_DATA = "update_data"
}

/*
 * Describes a language by code, name and flag text, with a mutable selection flag; Serializable.
 */
package com.dorlavia.logomaker.model

import java.io.Serializable

data class LanguageDM(
    val languageCode : String,
    val languageName : String,
    val languageFlag : String,
    var selection : Boolean = false
) : Serializable

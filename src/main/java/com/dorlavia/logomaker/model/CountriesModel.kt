package com.dorlavia.logomaker.model

/**
 * A font country/script: the name shown in the list and the value its fonts are looked up by.
 */
class CountriesModel(var name: String, var value_call: String)

package com.evritec.composeremote.catalogue.controls

/**
 * Builder class to help construct JSON objects with type safety.
 */
class JsonBuilder {
    private val properties = mutableMapOf<String, Any>()

    /** Sets the type of component */
    fun setType(type: String) = apply { properties["type"] = type }

    /** Sets an integer property */
    fun setInt(key: String, value: Int) = apply { properties[key] = value }

    /** Sets a string property */
    fun setText(key: String, value: String) = apply { properties[key] = value }

    /** Sets a boolean property */
    fun setBoolean(key: String, value: Boolean) = apply { properties[key] = value }

    /** Adds a child JSON object */
    fun addChild(child: Map<String, Any>) = apply {
        // Appends to any existing children list, so repeated calls keep insertion order; the first
        // call creates the list.
        val children = properties["children"] as? MutableList<Any> ?: mutableListOf()
        children.add(child)
        properties["children"] = children
    }

    /** Sets all children at once */
    fun setChildren(children: List<Map<String, Any>>) = apply {
        properties["children"] = children.toMutableList()
    }

    /** Sets padding with proper typing */
    fun setPadding(all: Int? = null, top: Int? = null, bottom: Int? = null,
                  start: Int? = null, end: Int? = null) = apply {
        val padding = mutableMapOf<String, Any>()
        all?.let { padding["all"] = it }
        top?.let { padding["top"] = it }
        bottom?.let { padding["bottom"] = it }
        start?.let { padding["start"] = it }
        end?.let { padding["end"] = it }

        // When every argument is null, the key is left as it was rather than being cleared or set
        // to an empty map.
        if (padding.isNotEmpty()) {
            properties["padding"] = padding
        }
    }

    /** Sets a modifier with proper typing */
    fun setModifier(width: Int? = null, height: Int? = null, fillMaxWidth: Boolean? = null,
                   fillMaxHeight: Boolean? = null, fillMaxSize: Boolean? = null) = apply {
        val modifier = mutableMapOf<String, Any>()
        width?.let { modifier["width"] = it }
        height?.let { modifier["height"] = it }
        fillMaxWidth?.let { modifier["fillMaxWidth"] = it }
        fillMaxHeight?.let { modifier["fillMaxHeight"] = it }
        fillMaxSize?.let { modifier["fillMaxSize"] = it }

        // Same rule as padding: all-null arguments leave any earlier modifier untouched.
        if (modifier.isNotEmpty()) {
            properties["modifier"] = modifier
        }
    }

    /** Returns the constructed JSON object as a map */
    fun build(): Map<String, Any> = properties.toMap()

    /**
     * Helper function to convert a Kotlin object to a formatted JSON string
     * @param obj Any Kotlin object (Map, List, String, Number, Boolean)
     * @param indent Number of spaces for indentation
     * @param currentIndent Current indentation level
     * @return Formatted JSON string
     */
    private fun formatJson(obj: Any, indent: Int, currentIndent: Int = 0): String {
        val currentIndentString = " ".repeat(currentIndent)
        // With indent 2 and currentIndent 2, entries are written at 4 spaces and the closing
        // bracket at 2.
        val childIndentString = " ".repeat(currentIndent + indent)

        return when (obj) {
            is Map<*, *> -> {
                // Empty containers return early as "{}" or "[]", so no blank line is placed
                // between the brackets.
                if (obj.isEmpty()) return "{}"

                "{\n" +
                obj.entries.joinToString(",\n") { (key, value) ->
                    "$childIndentString${formatJson(key.toString(), indent)}: ${formatJson(value ?: "null", indent, currentIndent + indent)}"
                } +
                "\n$currentIndentString}"
            }
            is List<*> -> {
                if (obj.isEmpty()) return "[]"

                "[\n" +
                obj.joinToString(",\n") { item ->
                    "$childIndentString${formatJson(item ?: "null", indent, currentIndent + indent)}"
                } +
                "\n$currentIndentString]"
            }
            // Backslashes, quotes and control characters are escaped, so the text stays valid JSON.
            is String -> "\"" + obj.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace(Regex("[\\u0000-\\u001f]")) { "\\u%04x".format(it.value[0].code) } + "\""
            is Number -> obj.toString()
            is Boolean -> obj.toString()
            else -> "\"$obj\""
        }
    }

    /**
     * Builds a string representation of the JSON object with properly formatted nested
     * structures
     *
     * @param indent Number of spaces to use for indentation (default: 2)
     * @return Formatted JSON string
     */
    fun buildJsonString(indent: Int = 2): String {
        // Formats the live properties map starting at column zero; mutableMapOf keeps insertion
        // order, so keys appear in the order they were first set.
        return formatJson(properties, indent)
    }
}

package com.evritec.composeremote.component

import com.evritec.composeremote.utils.getVariable

/**
 * Helper function untuk mencoba konversi nilai numerik ke tipe T
 * (Float, Double, Int, atau Long).
 * Menangani kasus di mana nilai dari map adalah angka dengan tipe lain,
 * tapi kita membutuhkan tipe T.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T : Any> tryConvertNumber(value: Any?): T? {
    return when (T::class) {
        // Any Number is converted, so 2.7 read as Int becomes 2.
        Float::class -> (value as? Number)?.toFloat() as T?
        Double::class -> (value as? Number)?.toDouble() as T?
        Int::class -> (value as? Number)?.toInt() as T?
        Long::class -> (value as? Number)?.toLong() as T?
        else -> value as? T
    }
}

/**
 * Mengambil nilai property dan me-resolve variabel dari map "variables"
 * jika nilainya berbentuk "{nama}" atau "{kategori#nama}".
 * Jika nilai tidak ada atau tidak bisa di-cast, defaultValue yang dipakai.
 */
inline operator fun <V, reified V1: Any> Map<in String, V>.get(name: String, defaultValue: V1): V1 {

    val value = try {
        Result.success(get(name))
    } catch (exception: Throwable) {
        Result.failure(exception)
    }

    value.exceptionOrNull()?.let { exception ->
        println("Error: ${exception.message} - $name")
    }

    val valueOrNull = value.getOrNull()
    // A key present with a null value stays null; only an absent key falls back to defaultValue. A
    // failed lookup is logged and treated as null.
    val valueFixed = if (valueOrNull != null) {
        valueOrNull
    } else {
        if (containsKey(name)) {
            valueOrNull
        } else {
            defaultValue
        }
    }

    val kClass = V1::class
    var resolvedValue: V1? = defaultValue

    if (
        valueFixed is String &&
        valueFixed.startsWith("{") &&
        valueFixed.endsWith("}")
    ) {
        // For "{colors#primary}" this yields "colors#primary"; for "{size}" it yields "size".
        val variableName = valueFixed.substring(1, valueFixed.length - 1)

        val valueFixedRebuild = if (variableName.contains("#")) {
            // Like the plain branch below, an absent or non-map "variables" falls back to an
            // empty map.
            resolveNestedVariable(
                variablesMap = this["variables"] as? Map<String, Any> ?: emptyMap(),
                nestedPath = variableName
            )
        } else {
            getVariable(this["variables"] as? Map<String, Any> ?: emptyMap(), variableName)
        }.let {
            when {
                kClass == Float::class && it is Number -> it.toFloat()
                kClass == Double::class && it is Number -> it.toDouble()
                kClass == Int::class && it is Number -> it.toInt()
                kClass == Long::class && it is Number -> it.toLong()
                else -> it as? V1
            }
        }

        // If the variable resolves to null or to an unconvertible type, the default is kept rather
        // than the raw "{...}" text.
        valueFixedRebuild?.let { resolvedValue = it as V1 }
    } else {
        val valueFixedRebuilded = when {
            kClass == Float::class && valueFixed is Number -> valueFixed.toFloat()
            kClass == Double::class && valueFixed is Number -> valueFixed.toDouble()
            kClass == Int::class && valueFixed is Number -> valueFixed.toInt()
            kClass == Long::class && valueFixed is Number -> valueFixed.toLong()
            else -> valueFixed as? V1
        }

        valueFixedRebuilded?.let { resolvedValue = it as V1 }
    }

    // withVariables requires a non-null "variables" entry, so it is only called when one is present;
    // otherwise the resolved value is returned as is.
    val lastReturn = resolvedValue?.let {
        if (this["variables"] == null) it else withVariables(
            v = it,
            mapWithVariables = this,
            debugging = name.startsWith("gradient")
        )
    }

    return lastReturn as V1
}

fun <K, V> Map<K, V>.getOrElseNullable(
    key: K,
    defaultValue: () -> V?
): V? {
    val value = try {
        Result.success(get(key))
    } catch (exception: Throwable) {
        Result.failure(exception)
    }

    value.exceptionOrNull()?.let { exception ->
        println("Error: ${exception.message} - $key")
    }

    val valueOrNull = value.getOrNull()

    // As in get(name, default), a stored null is returned rather than replaced by the default.
    return if (valueOrNull == null && !containsKey(key)) {
        defaultValue()
    } else {
        valueOrNull
    }
}

/**
 * Helper untuk resolve nested variable seperti "colors#primary"
 */
fun resolveNestedVariable(
    variablesMap: Map<String, Any>,
    nestedPath: String
): Any? {
    val parts = nestedPath.split("#")
    // Exactly one "#" is allowed; "a#b#c" fails here.
    require(parts.size == 2) { "Invalid path: $nestedPath" }

    val category = parts[0]
    val key = parts[1]

    val categoryMap = getVariable(variablesMap, category) as Map<String, Any>?
        ?: throw IllegalArgumentException("Unknown category: $category.")

    return getVariable(categoryMap, key)
}

/**
 * Menyisipkan map "variables" ke dalam nilai bertipe Map (juga ke setiap
 * elemen List secara rekursif), supaya nilai turunan tetap bisa me-resolve variabel.
 */
fun <V> withVariables(
    v: Any,
    mapWithVariables: Map<in String, V>,
    debugging: Boolean = false
): V {
    if (debugging) {
        println("### withVariables -> $v")
    }

    require(mapWithVariables.isNotEmpty() && mapWithVariables["variables"] != null)

    val result: Any = when (v) {
        is List<*> -> {
            if (debugging) {
                println("### v is list")
            }
            (v as List<Any>).map { withVariables(it, mapWithVariables, debugging) }
        }
        is Map<*, *> -> {
            if (debugging) {
                println("### v is map")
            }
            val variables = mapWithVariables["variables"] as Map<String, Any>
            (v as Map<String, Any?>) + ("variables" to variables)
        }
        else -> {
            if (debugging) {
                println("### v is not map")
            }
            v
        }
    }

    if (debugging) {
        println("### withVariables ${v is Map<*, *>}")
    }
    if (debugging) {
        println("### withVariables ${v::class.simpleName}")
    }
    if (debugging) {
        println("### withVariables returns -> $result,")
    }

    return result as V
}

/*
 * Shared Json instance that ignores unknown keys, pretty-prints, and handles contextual Any
 * through AnySerializer.
 */
package com.evritec.composeremote.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

val json = Json {
	ignoreUnknownKeys = true
	prettyPrint = true
	
	serializersModule = SerializersModule {
		contextual(Any::class, AnySerializer)
	}
}

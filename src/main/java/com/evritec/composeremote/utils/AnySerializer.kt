package com.evritec.composeremote.utils

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull

// Custom Serializer untuk kotlin.Any
object AnySerializer : KSerializer<Any> {
	@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
	override val descriptor: SerialDescriptor =
		buildSerialDescriptor("Any", PolymorphicKind.OPEN)
	
	// Function untuk decode JsonElement rekursif
	private fun JsonElement.decodeJsonElement(): Any {
		return when (this) {
			is JsonObject -> filterValues { it !is JsonNull }.mapValues { it.value.decodeJsonElement() }
			is JsonArray -> map { it.decodeJsonElement() }
			is JsonPrimitive -> when {
				// Order matters. Quoted "true" or "1" stays a String. Decimals decode as Double,
				// and whole numbers beyond Int range also decode as Double. A null object field is
				// left out as if absent; any other JsonNull matches no branch and throws.
				isString -> content
				booleanOrNull != null -> boolean
				intOrNull != null -> int
				doubleOrNull != null -> double
				else -> throw SerializationException("Unknown primitive type")
			}
		}
	}
	
	override fun serialize(encoder: Encoder, value: Any) {
		// Long, Short and other types not listed here fall to the final branch and throw.
		when (value) {
			is String -> encoder.encodeString(value)
			is Int -> encoder.encodeInt(value)
			is Float -> encoder.encodeFloat(value)
			is Double -> encoder.encodeDouble(value)
			is Boolean -> encoder.encodeBoolean(value)
			is List<*> -> {
				when {
					// An empty list matches here and encodes as an empty string list. Other lists
					// are encoded element by element; lists with null elements throw. Map keys are
					// cast to String without a check.
					value.all { it is String } ->
						encoder.encodeSerializableValue(ListSerializer(String.serializer()), value as List<String>)
					
					value.all { it is Map<*, *> } ->
						encoder.encodeSerializableValue(ListSerializer(MapSerializer(String.serializer(), this)), value as List<Map<String, Any>>)
					
					value.all { it != null } ->
						encoder.encodeSerializableValue(ListSerializer(this), value as List<Any>)
					
					else -> throw SerializationException("Unsupported list type: $value")
				}
			}
			
			is Map<*, *> -> encoder.encodeSerializableValue(MapSerializer(String.serializer(), this), value as Map<String, Any>)
			else -> throw SerializationException("Unsupported type: $value")
		}
	}
	
	override fun deserialize(decoder: Decoder): Any {
		// The JsonElement serializer needs a Json decoder, so other formats fail here.
		val element = decoder.decodeSerializableValue(JsonElement.serializer())
		// The top level follows the same rules as decodeJsonElement.
		return when (element) {
			is JsonObject -> element.filterValues { it !is JsonNull }.mapValues { it.value.decodeJsonElement() }
			is JsonArray -> element.map { it.decodeJsonElement() }
			is JsonPrimitive -> when {
				element.isString -> element.content
				element.booleanOrNull != null -> element.boolean
				element.intOrNull != null -> element.int
				element.doubleOrNull != null -> element.double
				else -> throw SerializationException("Unknown primitive type")
			}
		}
	}
}

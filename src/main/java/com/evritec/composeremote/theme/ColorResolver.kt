package com.evritec.composeremote.theme

import androidx.compose.ui.graphics.Color

/**
 * Resolve color berdasarkan dark mode
 * 
 * Format yang didukung:
 * 1. Simple: #RRGGBB → langsung dipakai
 * 2. Dual: #LIGHT|#DARK → pilih sesuai mode
 *    Contoh: #FFFFFF|#1E1E1E (light putih, dark abu gelap)
 * 3. Invalid → return Color.Unspecified (transparent)
 */
fun resolveColor(
	colorString: String,
	isDarkMode: Boolean
): Color {
	// Any failure, such as a bad split or a non-hex digit in toLong, gives Color.Unspecified
	// instead of an exception.
	return runCatching {
		resolveColorInternal(colorString, isDarkMode)
	}.onFailure {
		println("Failed to resolve color: $colorString")
	}.getOrElse {
		Color.Unspecified
	}
}

private fun resolveColorInternal(
	colorString: String,
	isDarkMode: Boolean
): Color {
	
	return when {
		// Only the first part must start with '#'. A dark part without '#' still parses, because
		// removePrefix leaves it unchanged.
		colorString.startsWith("#") -> {
			// Check apakah dual mode (LIGHT|DARK)
			if (colorString.contains("|")) {
				// A second '|' yields three parts and is rejected. Both halves are parsed, so a
				// bad unused half still fails.
				val (lightPart, darkPart) = colorString.split("|")
					.let { if (it.size != 2) throw IllegalArgumentException("Invalid dual color format (expected #COLOR|#COLOR): $colorString") else it }
				
				val lightColor = parseHexColor(lightPart)
				val darkColor = parseHexColor(darkPart)
				
				if (isDarkMode) darkColor else lightColor
			} else {
				// Simple single color
				parseHexColor(colorString)
			}
		}
		
		else -> {
			// Invalid format
			throw IllegalArgumentException("Invalid color format: $colorString")
		}
	}
}

/**
 * Parse hex color string menjadi Color ARGB
 * Mendukung format: #RGB, #ARGB, #RRGGBB, #AARRGGBB
 */
private fun parseHexColor(hexString: String): Color {
	val cleanHex = hexString.removePrefix("#")
	
	return when (cleanHex.length) {
		3 -> {
			// #RGB → #RRGGBB
			val r = cleanHex[0].toString().repeat(2)
			val g = cleanHex[1].toString().repeat(2)
			val b = cleanHex[2].toString().repeat(2)
			// For example, #F0A becomes FFFF00AA, which is fully opaque.
			Color("FF$r$g$b".toLong(16))
		}
		
		4 -> {
			// #ARGB → #AARRGGBB
			val a = cleanHex[0].toString().repeat(2)
			val r = cleanHex[1].toString().repeat(2)
			val g = cleanHex[2].toString().repeat(2)
			val b = cleanHex[3].toString().repeat(2)
			Color("$a$r$g$b".toLong(16))
		}
		
		6 -> {
			// #RRGGBB → #FFRRGGBB (add alpha)
			Color("FF$cleanHex".toLong(16))
		}
		
		8 -> {
			// #AARRGGBB
			Color(cleanHex.toLong(16))
		}
		
		else -> {
			throw IllegalArgumentException("Invalid hex color format: $hexString")
		}
	}
}

/*
 * Wraps the view-based shimmer banner for Compose: the public composable lays out a Box with the
 * requested alignment, and a private overload hosts the Android view through AndroidView. The
 * default outer modifier fills the width only for horizontally centered alignments. Inner sizing
 * then depends on the banner type. The factory lambda is remembered per color and type
 * combination.
 */
package com.telriro.ads.banner.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.telriro.ads.banner.BannerType
import com.telriro.ads.banner.PhShimmerBannerAdView

@Composable
fun PhShimmerBannerAdView(
    alignment: Alignment = Alignment.Center,
    modifier: Modifier = getWidthModifier(alignment),
    type: BannerType = BannerType.ADAPTIVE_ANCHORED,
    backgroundColor: Color = Color.White,
    shimmerColor: Color = Color.LightGray
) {
    Box(modifier, contentAlignment = alignment) {
        // Passes a bare Modifier, so the banner's own width comes only from the type-based size
        // modifier.
        PhShimmerBannerAdView(Modifier, type, backgroundColor, shimmerColor)
    }
}

@Composable
private fun PhShimmerBannerAdView(
    modifier: Modifier = Modifier,
    type: BannerType = BannerType.ADAPTIVE_ANCHORED,
    backgroundColor: Color = Color.White,
    shimmerColor: Color = Color.LightGray
) {
    // Adaptive banners span the full width, the others keep their own width
    val sizeModifier = remember(type) {
        when (type) {
            BannerType.ADAPTIVE_ANCHORED,
            BannerType.ADAPTIVE -> Modifier.fillMaxWidth()
            else -> Modifier.wrapContentWidth()
        }
    }
    AndroidView(
        factory = remember(backgroundColor, shimmerColor, type) {
            { context: Context ->
                PhShimmerBannerAdView(context, null, 0, backgroundColor.toArgb(), shimmerColor.toArgb(), type)
            }
        },
        modifier = modifier.then(sizeModifier)
    )
}

private fun getWidthModifier(alignment: Alignment): Modifier {
    // For example, Alignment.CenterEnd matches none of these, so the plain Modifier is returned
    // and the Box wraps its content.
    return if (alignment == Alignment.Center || alignment == Alignment.BottomCenter || alignment == Alignment.TopCenter) {
        Modifier.fillMaxWidth()
    } else {
        Modifier
    }
}

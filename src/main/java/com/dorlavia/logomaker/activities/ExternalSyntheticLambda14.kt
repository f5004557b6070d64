package com.dorlavia.logomaker.activities

import android.graphics.Typeface
import com.dorlavia.logomaker.model.CustomTempModel.Label
import com.dorlavia.logomaker.model.CustomTempModel.Rect__
import kotlin.jvm.internal.Ref

/**
 * Runnable that, when run, passes its captured values in constructor order to the EditorScreen
 * f$0's textsFromJsonLambda. Keep the order in step with that method's parameters.
 */
class ExternalSyntheticLambda14(
    val `f$0`: EditorScreen,
    val `f$1`: Ref.FloatRef,
    val `f$2`: Ref.FloatRef,
    val `f$3`: Float,
    val `f$4`: Rect__,
    val `f$5`: Float,
    val `f$6`: Array<Label>,
    val `f$7`: Int,
    val `f$8`: String,
    val `f$9`: Ref.ObjectRef<*>,
    val `f$10`: Int,
    val `f$11`: Int,
) : Runnable {
    override fun run() {
        `f$0`.textsFromJsonLambda(
            `f$1`,
            `f$2`,
            `f$3`,
            `f$4`,
            `f$5`,
            `f$6`,
            `f$7`,
            `f$8`,
            `f$9` as Ref.ObjectRef<Typeface?>,
            `f$10`,
            `f$11`
        )
    }
}

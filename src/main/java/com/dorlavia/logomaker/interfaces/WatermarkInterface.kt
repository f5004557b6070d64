/*
 * Callback that passes two flags: whether a watermark applies and whether premium was bought.
 */
package com.dorlavia.logomaker.interfaces

interface WatermarkInterface {
      fun watermarkCondition(isWithWaterMark:Boolean, isBuyPremium:Boolean)
}

package com.dorlavia.logomaker.model.CustomTempModel;

/**
 * The frame of an image subview.
 */
public class Rect_ extends Rect {
}

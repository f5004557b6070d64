package com.dorlavia.logomaker.model.CustomTempModel;

/**
 * Parsed from the template document; the app reads none of its attributes.
 */
public class Capability {
}

package com.dorlavia.logomaker.customClasses

/**
 * These are top-level vars, so the whole process shares one copy, not one per view.
 */
var type = 0

var position = 0

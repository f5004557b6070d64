/*
 * Declares BoundVariables as an empty class with no fields or methods.
 */
package com.dorlavia.logomaker.model.newtemplate

class BoundVariables

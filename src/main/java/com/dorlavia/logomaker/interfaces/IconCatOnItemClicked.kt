/*
 * Callback that reports a clicked item as an integer plus a nullable name.
 */
package com.dorlavia.logomaker.interfaces

interface IconCatOnItemClicked {
      fun onItemCLicked(item: Int, name: String?)
}

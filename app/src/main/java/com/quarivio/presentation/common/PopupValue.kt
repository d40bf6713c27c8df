/*
 * The two positions a PopupState can rest at: open or closed.
 */
package com.quarivio.presentation.common

enum class PopupValue { Expanded, Collapsed }

package com.cylerex.lib.language.util

import androidx.window.layout.DisplayFeature

/**
 * isFoldDisplay is true exactly when displayFeature is non-null in the values ScreenHelper builds.
 */
data class ScreenState(var isFoldDisplay: Boolean = false, val displayFeature: DisplayFeature?)

/*
 * Watches the activity's window layout while the lifecycle owner is at least STARTED and takes the
 * first FoldingFeature, if there is one. Each layout change sends a ScreenState to
 * ScreenViewModel, even when no fold exists. When a fold is present, the three posture predicates
 * classify it and the result is logged. Collection starts in the constructor, so creating the
 * object is enough; repeatOnLifecycle cancels it below STARTED and restarts it on return. The
 * companion's bounds and model checks do not use the tracker.
 */
package com.cylerex.lib.language.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowMetricsCalculator
import com.cylerex.lib.language.viewModel.ScreenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val screenViewModel: ScreenViewModel
) : DefaultLifecycleObserver {
    private val TAG = "TS/fold";

    init {
        Logger.d(TAG, "---------ScreenHelper.init---------")
        with(lifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                // repeatOnLifecycle suspends until the owner is destroyed, so this coroutine lasts
                // as long as lifecycleScope.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    WindowInfoTracker.getOrCreate(activity.application)
                        .windowLayoutInfo(activity)
                        .collect { layoutInfo ->
                            val foldFeature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                            Logger.d(TAG, "FoldingFeature-->${foldFeature ?: "非 折叠屏"}")
                            // Sent before the null check so observers also learn when a fold
                            // disappears; isFoldDisplay is true exactly when foldFeature is
                            // non-null.
                            screenViewModel.collectScreenFeature(ScreenState(foldFeature != null, foldFeature))
                            if(foldFeature == null) return@collect
                            // Tabletop and book differ only by orientation and separating needs
                            // FLAT, so at most one branch matches; a FLAT fold that is not
                            // separating falls through to normal.
                            val text = when {
                                isTableTopPosture(foldFeature) -> {
                                    "WindowInfoTracker-->(横向半开)桌面模式 | orientation: ${foldFeature.orientation}"
                                }
                                isBookPosture(foldFeature) -> {
                                    "WindowInfoTracker-->(竖向半开)图书模式 | orientation: ${foldFeature.orientation}"
                                }
                                isSeparating(foldFeature) -> {
                                    if(foldFeature.orientation == FoldingFeature.Orientation.HORIZONTAL)
                                        "WindowInfoTracker-->(横向全展开)Separating模式 | orientation: ${foldFeature.orientation}"
                                    else "WindowInfoTracker-->(竖向全展开)Separating模式 | orientation: ${foldFeature.orientation}"
                                }
                                else -> "WindowInfoTracker-->normal"
                            }
                            Logger.d(TAG, text)
                        }
                }
            }
        }
    }

    /**
     * A null argument yields false, because the safe call gives a null state, which never equals
     * HALF_OPENED.
     */
    fun isTableTopPosture(foldFeature: FoldingFeature?) =
        foldFeature?.state == FoldingFeature.State.HALF_OPENED &&
                foldFeature.orientation == FoldingFeature.Orientation.HORIZONTAL

    fun isBookPosture(foldFeature: FoldingFeature?) =
        foldFeature?.state == FoldingFeature.State.HALF_OPENED &&
                foldFeature.orientation == FoldingFeature.Orientation.VERTICAL

    fun isSeparating(foldFeature: FoldingFeature?) =
        foldFeature?.state == FoldingFeature.State.FLAT &&
                foldFeature.isSeparating

    companion object {

        @JvmStatic
        fun getBounds(activity: Activity): Rect {
            // Measures the current window, not the whole display, so in split-screen the result is
            // smaller than the screen.
            val wm = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(activity)
            return wm.bounds
        }
        @JvmStatic
        fun isFoldScreen(): Boolean{
            val model = Build.MODEL
            // True when Build.MODEL contains any listed substring; for example, a model "XAD10Y"
            // matches, "AD1" does not.
            return listOf("AD10").firstOrNull { model.contains(it) } != null
        }
    }
}

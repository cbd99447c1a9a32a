/*
 * Checks the library's standalone helpers under Robolectric, mostly against activities built with
 * chosen resource qualifiers. Several tests change process-wide state: default locale, the static
 * logger level and debug flag, qualifiers and a static feature-flag field. The @After method
 * restores locale and logger, and the flag test restores its field in finally.
 */
package com.cylerex.lib.language

import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.util.TypedValue
import androidx.activity.ComponentActivity
import com.android.text.flags.FakeFeatureFlagsImpl
import com.android.text.flags.FeatureFlags
import com.android.text.flags.Flags
import com.cylerex.lib.language.open.dp2px
import com.cylerex.lib.language.open.getAttrColor
import com.cylerex.lib.language.open.getOsType
import com.cylerex.lib.language.open.isDarkTheme
import com.cylerex.lib.language.open.isHiOs
import com.cylerex.lib.language.open.statusBarHeight
import com.cylerex.lib.language.util.Constant
import com.cylerex.lib.language.util.FoldUtils
import com.cylerex.lib.language.util.Logger
import com.cylerex.lib.language.util.ScreenHelper
import com.cylerex.lib.language.util.ScreenState
import com.cylerex.lib.language.util.SystemUiUtils
import com.cylerex.lib.language.util.WindowSizeClass
import com.cylerex.lib.language.util.getString
import com.cylerex.lib.language.util.getStringByCode
import com.cylerex.lib.language.viewModel.ScreenViewModel
import com.cylerex.lib.views.AutoElegantTextView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    /**
     * A getter, so each use asks RuntimeEnvironment for the application at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test changes the default locale, so
     * restore can put it back.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        // Logger state is static, so it is reset after each test. WARN with debug on is the
        // baseline loggerFiltersByLevelAndFormats relies on: its first Logger.d is dropped and its
        // Logger.w is kept.
        Logger.isDebug = true
        Logger.setLevel(Log.WARN)
    }

    /**
     * Qualifiers apply to activities built afterwards, so they must be set before buildActivity;
     * w600dp-h900dp gives a window 600dp wide.
     */
    private fun activityIn(qualifiers: String): ComponentActivity {
        RuntimeEnvironment.setQualifiers(qualifiers)
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @Test
    fun mapTextFallsBackToTlThenEnglish() {
        // The expected results trace the fallback: fr has its own text, fil maps to an empty
        // string and yields the tl text, and xx and null have no entry and yield the en text.
        val map = Constant.listeningMap
        map.putAll(mapOf("en" to "Listening", "fr" to "Écoute", "tl" to "Nakikinig", "fil" to ""))
        assertEquals("Écoute", map.getString(app, "fr"))
        assertEquals("Nakikinig", map.getString(app, "fil"))
        assertEquals("Listening", map.getString(app, "xx"))
        assertEquals("Listening", map.getString(app, null))

        // lan_tra_fr read for the code fr is expected as Français; resource id 0 is expected to
        // give defaultValue.
        assertEquals("Français", R.string.lan_tra_fr.getStringByCode(app, "fr"))
        assertEquals("none", 0.getStringByCode(app, "fr", defaultValue = "none"))
    }

    @Test
    fun windowSizeClassFollowsWidthAndLandscapeHeight() {
        // The cases bracket the width limits: 599dp is compact, 600dp medium and 840dp expanded. A
        // landscape window 900dp wide but only 500dp high is still expected as compact, so height
        // counts in landscape.
        assertEquals(WindowSizeClass.COMPACT, FoldUtils.computeWindowSizeClasses(activityIn("w599dp-h900dp")))
        val medium = activityIn("w600dp-h900dp")
        assertEquals(WindowSizeClass.MEDIUM, FoldUtils.computeWindowSizeClasses(medium))
        assertTrue(FoldUtils.isTabletType(medium))
        assertEquals(WindowSizeClass.EXPANDED, FoldUtils.computeWindowSizeClasses(activityIn("w840dp-h900dp")))
        assertEquals(WindowSizeClass.COMPACT, FoldUtils.computeWindowSizeClasses(activityIn("w900dp-h500dp-land")))

        // getActivity is expected to unwrap nested ContextWrappers down to the activity and to
        // give null for the application.
        assertSame(medium, FoldUtils.getActivity(ContextWrapper(ContextWrapper(medium))))
        assertNull(FoldUtils.getActivity(app))
        assertFalse(FoldUtils.isFreeformMode(medium))
    }

    @Test
    fun screenHelperReportsTheWindowLayout() {
        // Lowered before the helper runs so the TS/fold line asserted below passes the level
        // filter.
        Logger.setLevel(Log.DEBUG)
        val activity = activityIn("w400dp-h800dp")
        val screen = ScreenViewModel(app)
        // The instance is not kept: the helper is expected to publish into the ScreenViewModel,
        // and idling lets its posted window work run first.
        ScreenHelper(activity, activity, screen)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // A plain phone-sized window is expected to give ScreenState(false, null).
        assertEquals(ScreenState(false, null), screen.screen.value)
        assertTrue(ShadowLog.getLogsForTag("TS/fold").any { it.msg.startsWith("FoldingFeature-->") })
        assertEquals(activity.resources.displayMetrics.widthPixels, ScreenHelper.getBounds(activity).width())
        assertFalse(ScreenHelper.isFoldScreen())
    }

    @Test
    fun systemUiFlagsHideAndShowBars() {
        val window = activityIn("w400dp-h800dp").window
        // Only these two bits are compared, since the decor view may carry other flags too.
        val bars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        SystemUiUtils.hideSystemUI(window)
        assertEquals(bars, window.decorView.systemUiVisibility and bars)
        SystemUiUtils.showSystemUI(window)
        assertEquals(0, window.decorView.systemUiVisibility and bars)
        SystemUiUtils.immersiveMode(window)
        assertTrue(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE != 0)
    }

    @Test
    fun loggerFiltersByLevelAndFormats() {
        // These two run at the WARN level left by restore, so only the warning is kept. Later, wF
        // formats to 1-a, the vararg w logs b2null without the StringBuilder, the two-argument d
        // logs under its own tag, and nothing follows once isDebug is false.
        Logger.d("hidden debug")
        Logger.w("shown warning")
        Logger.setLevel(Log.DEBUG)
        Logger.d("tag", "now debug")
        Logger.wF("%d-%s", 1, "a")
        Logger.w(StringBuilder("old"), "b", 2, null)
        Logger.isDebug = false
        Logger.e("silenced")
        assertEquals(
            listOf("shown warning", "1-a", "b2null"),
            ShadowLog.getLogsForTag(Logger.TAG).map { it.msg }
        )
        assertEquals(listOf("now debug"), ShadowLog.getLogsForTag("tag").map { it.msg })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun elegantTextHeightOnlyForTamil() {
        // SDK 35 reads an unset elegant height as on while deprecate_ui_fonts is on: turn it off.
        val field = Flags::class.java.getDeclaredField("FEATURE_FLAGS").apply { isAccessible = true }
        // The real flags object is kept so the finally block can put the static field back.
        val flags = field.get(null) as FeatureFlags
        field.set(null, FakeFeatureFlagsImpl(flags).apply { setFlag(Flags.FLAG_DEPRECATE_UI_FONTS, false) })
        try {
            // With a non-Tamil default locale elegant height is expected off; a view built after
            // switching to ta is expected to have it on.
            assertFalse(AutoElegantTextView(app).isElegantTextHeight)
            Locale.setDefault(Locale("ta"))
            assertTrue(AutoElegantTextView(app).isElegantTextHeight)
        } finally {
            field.set(null, flags)
        }
    }

    @Test
    fun screenAndThemeHelpers() {
        // 10dp should be ten times the system density; the delta absorbs float rounding.
        assertEquals(10 * Resources.getSystem().displayMetrics.density, dp2px(10f), 0.001f)
        val themed = ContextThemeWrapper(app, android.R.style.Theme_Material_Light)
        val accent = TypedValue().also { themed.theme.resolveAttribute(android.R.attr.colorAccent, it, true) }.data
        assertEquals(accent, themed.getAttrColor(android.R.attr.colorAccent))
        // The plain framework theme has no AppCompat colorPrimary, so the fallback Color.RED is
        // expected.
        assertEquals(Color.RED, themed.getAttrColor(androidx.appcompat.R.attr.colorPrimary, Color.RED))
        assertTrue(app.statusBarHeight() > 0)

        assertFalse(isHiOs())
        // isHiOs is expected to follow the ro.tranos.type system property, which the shadow
        // overrides here.
        ShadowSystemProperties.override("ro.tranos.type", "hios")
        assertEquals("hios", getOsType())
        assertTrue(isHiOs())

        assertFalse(isDarkTheme(app))
        // +night adds night mode to the current qualifiers, and isDarkTheme is expected to follow
        // it.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(isDarkTheme(app))
    }
}

/*
 * Classifies the current window by its dp size into a WindowSizeClass, derives a tablet check from
 * that class, reads a freeform flag from Configuration by reflection, and unwraps Context chains
 * to reach an Activity. The methods are static and share no state.
 */
package com.cylerex.lib.language.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FoldUtils {
   private FoldUtils() {
   }

   /**
    * True for MEDIUM and EXPANDED, so any window at least 600dp on the measured side counts as a
    * tablet.
    */
   public static boolean isTabletType(Activity activity) {
      WindowSizeClass windowSizeClass = computeWindowSizeClasses(activity);
      return windowSizeClass != WindowSizeClass.COMPACT;
   }

   /** @noinspection JavaReflectionMemberAccess*/
   public static boolean isFreeformMode(@NonNull Context context) {
      try {
         Configuration configuration = context.getResources().getConfiguration();
         // Resolved at runtime, so when the method is absent, inaccessible or throws, the catch
         // falls through to false.
         Method isThunderbackWindow = Configuration.class.getMethod("isThunderbackWindow");
         return (Boolean) isThunderbackWindow.invoke(configuration);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
      }
      return false;
   }

   public static WindowSizeClass computeWindowSizeClasses(Activity activity) {
      WindowMetrics metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity);
      float density = activity.getResources().getDisplayMetrics().density;
      // Dividing pixels by density gives dp; e.g. a 1600x2560 px portrait window at density 2 is
      // 800dp wide, which is MEDIUM.
      float width = metrics.getBounds().width() / density;
      // For example, a 2400x1080 px landscape window at density 3 measures 1080 / 3 = 360dp here,
      // so it is COMPACT.
      if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
         width = metrics.getBounds().height() / density; // 横屏模式下取window高度

      if (width < 600f) { // COMPACT: 0 ~ 600
         return WindowSizeClass.COMPACT;

      } else if (width < 840f) { // MEDIUM: 600 ~ 840
         return WindowSizeClass.MEDIUM;

      } else { // EXPANDED: 840 ~
         return WindowSizeClass.EXPANDED;
      }
   }

   @Nullable
   public static Activity getActivity(Context context) {
      // Follows getBaseContext links until an Activity is found; a null or non-wrapper context
      // ends the walk with null.
      if (context == null) {
         return null;
      } else if (context instanceof ContextWrapper) {
         if (context instanceof Activity) {
            return (Activity)context;
         } else {
            return getActivity(((ContextWrapper)context).getBaseContext());
         }
      } else {
         return null;
      }
   }
}

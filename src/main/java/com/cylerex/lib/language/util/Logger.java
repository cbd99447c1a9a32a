/*
 * Wraps android.util.Log with a global on/off switch, a minimum level and a default tag. Each
 * public method only picks a level and forwards to a private LogStub overload. The stub checks
 * isDebug and the level before calling Log.println, so all filtering happens in one place.
 * Messages take three forms: plain strings, String.format patterns, and argument lists
 * concatenated into a reused StringBuilder. The Throwable variants append a newline and the stack
 * trace to the message. The isDebug field and the level set by setLevel are shared state read on
 * every call.
 */
package com.cylerex.lib.language.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class Logger {

   /**
    * LogLevel:
    * VERBOSE: 2
    * DEBUG: 3
    * INFO: 4
    * WARN: 5
    * ERROR: 6
    *
    * @see android.util.Log#VERBOSE
    * @see android.util.Log#DEBUG
    * @see android.util.Log#ERROR
    * @see android.util.Log#INFO
    * @see android.util.Log#WARN
    * @see android.util.Log#isLoggable(String, int)
    * @see android.util.Log#println(int, String, String)
    */
   @IntDef({
         Log.VERBOSE,
         Log.DEBUG,
         Log.INFO,
         Log.WARN,
         Log.ERROR,
   })
   @Retention(RetentionPolicy.SOURCE)
   @Target({ElementType.FIELD, ElementType.PARAMETER})
   public @interface LogLevel {
   }

   /**
    * Set through setNodeId. It starts as "UNKNOWN", and an empty or null id leaves the previous
    * value in place.
    */
   private static String NODE_ID = "UNKNOWN";
   public final static String TAG = "TS/lib";
   /**
    * Master switch checked before every level test; setting it to false silences all output
    * regardless of the level.
    */
   public static boolean isDebug = true;

   static {
      // Runs after LogStub's own initializer, because writing LEVEL loads LogStub first. The
      // starting level is therefore WARN rather than the DEBUG default there, so w and e calls
      // print while v, d and i calls are dropped until setLevel is called again.
      setLevel(Log.WARN);
   }

   private Logger() {
   }

   public static void setNodeId(String nodeId) {
      // TextUtils.isEmpty treats null and "" alike, so neither can clear the id.
      if (!TextUtils.isEmpty(nodeId)) {
         NODE_ID = nodeId;
      }
   }

   public static void setLevel(@LogLevel int level) {
      // Filtering compares the numeric Log constants, and a call passes when its level is at least
      // this value; e.g. with INFO (4) set, WARN (5) prints and DEBUG (3) does not.
      LogStub.LEVEL = level;
   }

   /**
    * @see String#valueOf(Object)
    */
   public static void v(String msg) {
      LogStub.println(Log.VERBOSE, msg);
   }

   /**
    * Verbose Format<br/>
    * {@link Formatter}
    */
   public static void vF(@NonNull String format, Object... args) {
      LogStub.printF(Log.VERBOSE, format, args);
   }

   /**
    * @see android.util.Log
    */
   public static void v(@Nullable StringBuilder sb, Object... args) {
      // The builder passed in is cleared and overwritten, so it must not hold text the caller
      // still needs.
      LogStub.println(Log.VERBOSE, sb, args);
   }

   /**
    * @see String#valueOf(Object)
    */
   public static void d(String msg) {
      LogStub.println(Log.DEBUG, msg);
   }

   /**
    * Debug Format<br/>
    * {@link Formatter}
    */
   public static void dF(String format, Object... args) {
      LogStub.printF(Log.DEBUG, format, args);
   }

   /**
    * @see android.util.Log
    */
   public static void d(StringBuilder sb, Object... args) {
      LogStub.println(Log.DEBUG, sb, args);
   }

   /**
    * @see String#valueOf(Object)
    */
   public static void i(String msg) {
      LogStub.println(Log.INFO, msg);
   }

   /**
    * Info Format<br/>
    * {@link Formatter}
    */
   public static void iF(String format, Object... args) {
      LogStub.printF(Log.INFO, format, args);
   }

   /**
    * @see android.util.Log
    */
   public static void i(StringBuilder sb, Object... args) {
      LogStub.println(Log.INFO, sb, args);
   }

   /**
    * @see String#valueOf(Object)
    */
   public static void w(String msg) {
      LogStub.println(Log.WARN, msg);
   }

   /**
    * Warn Format<br/>
    * {@link Formatter}
    */
   public static void wF(String format, Object... args) {
      LogStub.printF(Log.WARN, format, args);
   }

   /**
    * @see android.util.Log
    */
   public static void w(StringBuilder sb, Object... args) {
      LogStub.println(Log.WARN, sb, args);
   }

   /**
    * @see String#valueOf(Object)
    */
   public static void e(String msg) {
      LogStub.println(Log.ERROR, msg);
   }

   /**
    * Error Format<br/>
    * {@link Formatter}
    */
   public static void eF(String format, Object... args) {
      LogStub.printF(Log.ERROR, format, args);
   }

   /**
    * @see android.util.Log
    */
   public static void e(StringBuilder sb, Object... args) {
      LogStub.println(Log.ERROR, sb, args);
   }

   public static void v(String tag, String msg) {
      LogStub.println(Log.VERBOSE, tag, msg);
   }

   public static void v(String tag, StringBuilder sb, Object... args) {
      LogStub.println(Log.VERBOSE, tag, sb, args);
   }

   /**
    * Verbose Format<br/>
    * {@link Formatter}
    */
   public static void vF(String tag, String format, Object... args) {
      LogStub.printF(Log.VERBOSE, tag, format, args);
   }

   public static void d(String tag, String msg) {
      LogStub.println(Log.DEBUG, tag, msg);
   }

   public static void d(String tag, StringBuilder sb, Object... args) {
      LogStub.println(Log.DEBUG, tag, sb, args);
   }

   /**
    * Debug Format<br/>
    * {@link Formatter}
    */
   public static void dF(String tag, String format, Object... args) {
      LogStub.printF(Log.DEBUG, tag, format, args);
   }

   public static void d(String tag, String msg, Throwable throwable) {
      // The concatenation runs before the level check, so the stack trace string is built even
      // when the message is then filtered out.
      LogStub.println(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(throwable));
   }

   public static void i(String tag, String msg) {
      LogStub.println(Log.INFO, tag, msg);
   }

   public static void i(String tag, StringBuilder sb, Object... args) {
      LogStub.println(Log.INFO, tag, sb, args);
   }

   /**
    * Info Format<br/>
    * {@link Formatter}
    */
   public static void iF(String tag, String format, Object... args) {
      LogStub.printF(Log.INFO, tag, format, args);
   }

   public static void w(String tag, String msg) {
      LogStub.println(Log.WARN, tag, msg);
   }

   public static void w(String tag, StringBuilder sb, Object... args) {
      LogStub.println(Log.WARN, tag, sb, args);
   }

   public static void w(String tag, String msg, Throwable throwable) {
      LogStub.println(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(throwable));
   }

   /**
    * Warn Format<br/>
    * {@link Formatter}
    */
   public static void wF(String tag, String format, Object... args) {
      LogStub.printF(Log.WARN, tag, format, args);
   }

   public static void e(String tag, String msg) {
      LogStub.println(Log.ERROR, tag, msg);
   }

   public static void e(String tag, StringBuilder sb, Object... args) {
      LogStub.println(Log.ERROR, tag, sb, args);
   }

   /**
    * Error Format<br/>
    * {@link Formatter}
    */
   public static void eF(String tag, String format, Object... args) {
      LogStub.printF(Log.ERROR, tag, format, args);
   }

   public static void e(String msg, Throwable throwable) {
      LogStub.println(Log.ERROR, msg + '\n' + Log.getStackTraceString(throwable));
   }

   public static void e(String tag, String msg, Throwable throwable) {
      LogStub.println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(throwable));
   }

   public static final class LogStub {

      /**
       * Default only until Logger's static block overrides it with WARN.
       */
      private static @Logger.LogLevel int LEVEL = Log.DEBUG;

      private LogStub() {
      }

      private static void printF(int level, String format, Object... args) {
         printF(level, Logger.TAG, format, args);
      }

      private static void printF(@Logger.LogLevel int level, @NonNull String tag, String format, Object... args) {
         // A null or empty format is skipped. Otherwise the args are applied with String.format,
         // which throws when the pattern does not match them.
         if (Logger.isDebug && level >= LEVEL && !TextUtils.isEmpty(format)) {
            Log.println(level, tag, String.format(format, args));
         }
      }

      private static void println(int level, String msg) {
         println(level, Logger.TAG, msg);
      }

      private static void println(@Logger.LogLevel int level, @NonNull String tag, String msg) {
         // Empty messages are dropped here. The builder overloads differ: they still log an empty
         // line when args is empty.
         if (Logger.isDebug && level >= LEVEL && !TextUtils.isEmpty(msg)) {
            Log.println(level, tag, msg);
         }
      }

      private static void println(@Logger.LogLevel int level, StringBuilder sb, Object... args) {
         println(level, Logger.TAG, sb, args);
      }

      private static void println(@Logger.LogLevel int level, @NonNull String tag, StringBuilder sb, Object... args) {
         if (Logger.isDebug && level >= LEVEL) {
            // A null builder is replaced by a new one with capacity 16; a given one is reset with
            // setLength(0) and reused as scratch space.
            if (sb == null) {
               sb = new StringBuilder(16);
            } else {
               sb.setLength(0);
            }
            // Arguments are appended with no separator; e.g. args ("id=", 7, null) yield
            // "id=7null".
            for (Object arg : args) {
               sb.append(arg);
            }
            Log.println(level, tag, sb.toString());
         }
      }

      private static void println(@Logger.LogLevel int level, StringBuffer sb, Object... args) {
         println(level, Logger.TAG, sb, args);
      }

      /**
       * Same steps as the StringBuilder overload, using the synchronized StringBuffer instead.
       */
      private static void println(@Logger.LogLevel int level, @NonNull String tag, StringBuffer sb, Object... args) {
         if (Logger.isDebug && level >= LEVEL) {
            if (sb == null) {
               sb = new StringBuffer(16);
            } else {
               sb.setLength(0);
            }
            for (Object arg : args) {
               sb.append(arg);
            }
            Log.println(level, tag, sb.toString());
         }
      }
   }

}

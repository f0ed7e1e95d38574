/*
 * Logs messages under the fixed tag "AppAuth" through a pluggable LogBackend, and creates one
 * shared instance on first use, backed by android.util.Log. The constructor asks the backend once
 * for the lowest loggable level and caches it, so each later log call only compares integers
 * before doing any work. The static helpers debug, info, warn and error all go through getInstance
 * and then log, which formats the arguments, appends any stack trace and hands the text to the
 * backend.
 */
package app.auth.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.paypal.openid.Preconditions;

/** Logging interface with a default android.util.Log-based implementation. */
public final class Logger {
  private static Logger sInstance;
  private final int mLevel;
  @NonNull private final LogBackend mDelegate;

  Logger(@NonNull LogBackend delegate) {
    mDelegate = Preconditions.checkNotNull(delegate);

    // Walks down from ASSERT; the first level the backend refuses sets the threshold one above it,
    // so if DEBUG is the first refused, mLevel becomes INFO.
    for (int level = Log.ASSERT; level >= Log.VERBOSE; level--) {
      if (!delegate.isLoggable("AppAuth", level)) {
        // the lowest level that is still loggable
        mLevel = level + 1;
        return;
      }
    }

    // VERBOSE logging supported, and this is the finest log message we are capable of.
    mLevel = Log.VERBOSE;
  }

  public static void debug(@NonNull String message, Object... args) {
    getInstance().log(Log.DEBUG, null, message, args);
  }

  public static void debugWithThrowable(Throwable throwable, @NonNull String message, Object... args) {
    getInstance().log(Log.DEBUG, throwable, message, args);
  }

  public static void error(@NonNull String message, Object... args) {
    getInstance().log(Log.ERROR, null, message, args);
  }

  /**
   * Returns an instance of the logger.
   */
  @NonNull
  public synchronized static Logger getInstance() {
    // The method is synchronized, so two threads making the first call at once still create a
    // single instance.
    if (sInstance == null) {
      sInstance = new Logger(AndroidLogger.getInstance());
    }
    return sInstance;
  }

  public static void info(@NonNull String message, Object... args) {
    getInstance().log(Log.INFO, null, message, args);
  }

  public void log(int level, Throwable throwable, @NonNull String message, Object... args) {
    // Messages below the cached threshold return here, before any formatting or stack trace work.
    if (mLevel > level) {
      return;
    }

    // String.format runs only when arguments are given, so a message with a bare % and no
    // arguments is printed as it is.
    if (args != null && args.length >= 1) {
      message = String.format(message, args);
    }

    if (throwable != null) {
      message += "\n" + mDelegate.getStackTraceString(throwable);
    }
    mDelegate.println(level, "AppAuth", message);
  }

  public static void warn(@NonNull String message, Object... args) {
    getInstance().log(Log.WARN, null, message, args);
  }

  private static final class AndroidLogger implements LogBackend {
    private static final AndroidLogger INSTANCE = new AndroidLogger();

    static AndroidLogger getInstance() {
      return INSTANCE;
    }

    @Override
    public void println(int priority, @NonNull String tag, @NonNull String message) {
      Log.println(priority, tag, message);
    }

    @Override
    public String getStackTraceString(Throwable throwable) {
      return Log.getStackTraceString(throwable);
    }

    @Override
    public boolean isLoggable(@NonNull String tag, int level) {
      return Log.isLoggable(tag, level);
    }
  }

  /**
   * An abstraction of the static methods on the Android Log class.
   */
  public interface LogBackend {
    void println(int level, @NonNull String tag, @NonNull String message);
    String getStackTraceString(Throwable tr);
    boolean isLoggable(@NonNull String tag, int level);
  }
}

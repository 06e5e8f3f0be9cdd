package nl.elmeno.tools.utils;

import com.crashlytics.android.Crashlytics;

/**
 * The Class <code>Log</code> is a class that implements a set of methods that
 * handle logs. The methods have the same names as the Android
 * <code>Log</code> methods. Every log entry is passed to
 * {@link #forward(String, String, Throwable, int) forward}; warnings and
 * errors with a {@link Throwable} that are not forwarded are reported to
 * Crashlytics.
 * 
 */
public class Log {

	/******************************************************************************
	 * Constants
	 ******************************************************************************/
	/**
	 * The verbose level of Log priority. The same meaning as the Android level
	 * <code>Log.VERBOSE</code>.
	 */
	private static final int v = 0;
	/**
	 * The debug level of Log priority. The same meaning as the Android level
	 * <code>Log.DEBUG</code>.
	 */
	private static final int d = 1;
	/**
	 * The information level of Log priority. The same meaning as the Android
	 * level <code>Log.INFO</code>.
	 */
	private static final int i = 2;
	/**
	 * The warning level of Log priority. The same meaning as the Android level
	 * <code>Log.WARN</code>.
	 */
	private static final int w = 3;
	/**
	 * The error level of Log priority. The same meaning as the Android level
	 * <code>Log.ERROR</code>.
	 */
	private static final int e = 4;

	/******************************************************************************
	 * Private Methods
	 ******************************************************************************/
	/**
	 * Wrapper method that calls
	 * {@link #forward(String, String, Throwable, int) forward} with a null as
	 * a {@link Throwable}.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param type
	 *            An <code>int</code> that represents the type of log to be
	 *            invoked from those defined as constants in this class.
	 */
	private static boolean forward(String tag, String s, int type) {
		return forward(tag, s, null, type);
	}

	/******************************************************************************
	 * Public Methods
	 ******************************************************************************/

	/**
	 * Sends a verbose log <code>String</code>.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 */
	public static void v(String tag, String s) {
		// Since forward always returns false, non-throwable entries are discarded and written
		// nowhere.
		forward(tag, s, v);
	}

	/**
	 * Sends a verbose log <code>String</code> and a <code>Throwable</code>
	 * trace.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} which represents the trace of the error.
	 */
	public static void v(String tag, String s, Throwable t) {
		forward(tag, s, t, v);
	}

	/**
	 * Sends a debug log <code>String</code>.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 */
	public static void d(String tag, String s) {
		forward(tag, s, d);
	}

	/**
	 * Sends a debug log <code>String</code> and a <code>Throwable</code>
	 * trace.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} which represents the trace of the error.
	 */
	public static void d(String tag, String s, Throwable t) {
		forward(tag, s, t, d);
	}

	/**
	 * Sends a information log <code>String</code>.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 */
	public static void i(String tag, String s) {
		forward(tag, s, i);
	}

	/**
	 * Sends an information log <code>String</code> and a <code>Throwable</code>
	 * trace.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} which represents the trace of the error.
	 */
	public static void i(String tag, String s, Throwable t) {
		forward(tag, s, t, i);
	}

	/**
	 * Sends a warning log <code>String</code>.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 */
	public static void w(String tag, String s) {
		forward(tag, s, w);
	}

	/**
	 * Sends a warning log <code>String</code> and a <code>Throwable</code>
	 * trace. If the log is not forwarded, the {@link Throwable} is reported to
	 * Crashlytics.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} which represents the trace of the error.
	 */
	public static void w(String tag, String s, Throwable t) {
		// With forward returning false, every throwable passed to w is reported to Crashlytics.
		if (!forward(tag, s, t, w))
		  Crashlytics.logException(t);
	}

	/**
	 * Sends an error log <code>String</code>.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 */
	public static void e(String tag, String s) {
		forward(tag, s, e);
	}

	/**
	 * Sends an error log <code>String</code> and a <code>Throwable</code>
	 * trace. If the log is not forwarded, the {@link Throwable} is reported to
	 * Crashlytics.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} which represents the trace of the error.
	 */
	public static void e(String tag, String s, Throwable t) {
	  // Same as w: every throwable passed to e reaches Crashlytics; a null one is passed through
	  // as is.
	  if (!forward(tag, s, t, e))
	    Crashlytics.logException(t);
	}

	/**
	 * Forwards a log entry. Currently no entries are forwarded.
	 * 
	 * @param tag
	 *            A <code>String</code> that represents the tag for the log.
	 *            Usually the methodName in which the log method is called.
	 * @param s
	 *            A <code>String</code> that represents the message to be
	 *            logged.
	 * @param t
	 *            A {@link Throwable} that is the trace to be logged.
	 * @param type
	 *            An <code>int</code> that represents the type of log to be
	 *            invoked from those defined as constants in this class.
	 * @return <code>true</code> if the entry was forwarded.
	 */
	private static boolean forward(String tag, String s, Throwable t, int type) {
		// Returning false makes the w and e overloads with a Throwable report it to Crashlytics.
		return false;
	}
}

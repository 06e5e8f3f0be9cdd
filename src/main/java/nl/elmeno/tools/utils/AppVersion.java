/*
 * Reports a fixed version string built into the code, and the app's label as read from the package
 * manager.
 */
package nl.elmeno.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppVersion {
  
  private static final String build = "TMNL";
  private static final String version = "2.0.4";
  
  /**
   * Joins the version and build constants with a hyphen.
   */
  public static String get() {
    return version + "-" + build;
  }
  
  public static String getApplicationName(Context context) {
    try {
      // A missing package, or a null anywhere along the lookup, gives "unknown" instead of an
      // exception.
      ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      final String applicationName = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
      return applicationName;
    } catch (final PackageManager.NameNotFoundException e) {
      return "unknown";
    } catch (NullPointerException e) {
      return "unknown";
    }
  }
}

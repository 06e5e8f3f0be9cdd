/*
 * Returns the OpenUDID identifier once its manager is initialized, and otherwise the string
 * "unknown".
 */
package nl.elmeno.tools.utils;

import org.OpenUDID.OpenUDID_manager;

public class DeviceIdUtil {

  public static String getDeviceId() {
    return OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "unknown";
  }
}

/*
 * Names connection states with a display name and a numeric code. Cellular codes rise with
 * generation, and unknown, airplane mode and no SIM use negative codes. Codes convert back to
 * names or constants by linear search.
 */
package nl.elmeno.tools.utils;

public enum ConnectionType {
  TYPE_4G("4G", 4),
  TYPE_3G("3G", 3),
  TYPE_2G("2G", 2),
  TYPE_WIFI("WIFI", 5),
  TYPE_NONE("None", 0),
  TYPE_UNKNOWN("Unknown", -1),
  TYPE_AIRPLANE_MODE("Airplane mode", -2),
  TYPE_NO_SIM_PRESENT("No SIM", -3);

  private String name;
  private int code;

  ConnectionType(String name, int code) {
    this.name = name;
    this.code = code;
  }

  public String getName() {
    return name;
  }

  public int getCode() {
    return code;
  }

  /**
   * Does not use this constant. A code that matches no constant gives an empty string.
   */
  public String getNameFromCode(int code) {
    for (ConnectionType type : ConnectionType.values()) {
      if (type.getCode() == code)
        return type.getName();
    }
    return "";
  }

  /**
   * Positive when this is better. For example, 4G against 2G gives 4 − 2 = 2, and NONE against
   * NO_SIM gives 0 − (−3) = 3. Either side being WIFI or airplane mode gives 0.
   */
  public int isConnectionBetterWorseOrIrrelevant (ConnectionType connection) {
    if (this == TYPE_WIFI || connection == TYPE_WIFI)
      return 0;
    if (this == TYPE_AIRPLANE_MODE || connection == TYPE_AIRPLANE_MODE)
      return 0;
    return this.code - connection.getCode();
  }

  /**
   * A code with no match falls back to TYPE_UNKNOWN, whose own code is −1.
   */
  public static ConnectionType getConnectionFromCode(int code) {
    for (ConnectionType type : ConnectionType.values()) {
      if (type.getCode() == code)
        return type;
    }
    return TYPE_UNKNOWN;
  }
}

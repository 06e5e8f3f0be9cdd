/*
 * Converts throughput into kilo or mega units based on 1000, and signal ASU into dBm.
 */
package nl.elmeno.tools.utils;

import android.util.Pair;

public class Calculator {

  public static final int B_PER_KB = 1000;
  public static final int B_PER_MB = 1000 * 1000;

  /**
   * Rounds up to one decimal. For example, 2,345,678 B/s is above 1,000,000, so ceil(23.45678) /
   * 10 gives (2.4, mega label). Exactly 1,000,000 takes the kilo branch as 1000.0. Zero or
   * negative input gives (0, "--").
   */
  public static Pair<Float, String> calculateSpeed (float B_per_second, String megaStringRes, String kiloStringRes){

    Pair<Float, String> speed;

    if (B_per_second <= 0) {
      speed = new Pair<Float, String>(0.0f, "--");
    } else if (B_per_second > B_PER_MB) {
      float mega = (float) Math.ceil(B_per_second * 10 / B_PER_MB ) / 10;
      speed = new Pair<Float, String>(mega, megaStringRes);
    } else {
      float kilo = (float) Math.ceil(B_per_second * 10 / B_PER_KB ) / 10;
      speed = new Pair<Float, String>(kilo, kiloStringRes);
    }

    return speed;
  }

  public static float kbpsToMbps(float kbps) {
    // For example, 1536 gives ceil(15.36) / 10 = 1.6.
    return (float) (Math.ceil(kbps * 10 / B_PER_KB ) / 10.0);
  }

  public static float byteToMegaByte(float megaByte) {
    return megaByte / B_PER_MB;
  }

  /**
   * For example, ASU 20 gives 2·20 − 113 = −73. The value 99 is returned unchanged instead of
   * being converted.
   */
  public static int calculateDBm(int signalStrengthAsu) {
    int signalStrength;
    if(signalStrengthAsu == 99)
      signalStrength = 99;
    else
      signalStrength = (2 * signalStrengthAsu) - 113;
    return signalStrength;
  }

}

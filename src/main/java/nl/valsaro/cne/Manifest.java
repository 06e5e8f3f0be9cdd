/*
 * Holds the app's custom permission name as a string constant.
 */
package nl.valsaro.cne;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE = "nl.valsaro.cne.tmnl.permission.C2D_MESSAGE";
  }
}

/*
 * Formats a bit rate for display, choosing MBit/s above one million bits per second and KBit/s
 * otherwise, and shows a placeholder for rates that are zero or negative.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.annotation.SuppressLint;

public class SpeedPresentation {

    /**
     * The value a MBit is
     */
    public static final double BITS_PER_MBIT = 1000 * 1000;

    /**
     * The value a KBit is
     */
    public static final double BITS_PER_KBIT = 1000;

    /**
     * The bit rate (bits/second)
     */
    public final double value;

    public enum Unit {
        MBitUnit("MBit/s"),
        KBitUnit("KBit/s");

        private final String value;

        Unit(String value) {
            this.value = value;
        }

        /**
         * Compares with the display label such as MBit/s, not the constant name; null never
         * matches.
         */
        public boolean equalsName(String otherName) {
            return (otherName == null) ? false : value.equals(otherName);
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * Constructor expects value in bits/second
     *
     * @param value the bit rate (bits/second)
     */
    public SpeedPresentation(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getValueString() + " " + getUnit();
    }

    public String getValueString() {
        return getValueString(1);
    }

    public String getValueString(int precision) {
        // Example: 2,500,000 gives 2.5 in MBit; exactly 1,000,000 is not above the limit, so it
        // shows 1000.0 in KBit.
        if (value > 0) {
            return value > BITS_PER_MBIT ? getValueString(Unit.MBitUnit, precision) : getValueString(Unit.KBitUnit, precision);
        }
        return "-.--";
    }

    @SuppressLint("DefaultLocale")
    public String getValueString(Unit unit, final int precision) {
        String result = "";
        switch (unit) {
            case MBitUnit:
                result = String.format("%." + precision + "f", value / BITS_PER_MBIT);
                break;
            case KBitUnit:
                result = String.format("%." + precision + "f", value / BITS_PER_KBIT);
                break;
            default:
                break;
        }
        // The format follows the default locale, which may print a decimal comma, so commas become
        // dots; an unmatched unit returns the empty string.
        return result.replace(",", ".");
    }

    public Unit getUnit() {
        return value > BITS_PER_MBIT ? Unit.MBitUnit : Unit.KBitUnit;
    }

    public String getPresentationString() {
        return getValueString() + " " + getUnit();
    }
}

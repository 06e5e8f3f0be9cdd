/*
 * Constants used in place of Java enums: satisfaction levels as ints ordered from 1 (unhappy) to 4
 * (happy), and surroundings as display strings. The annotations only mark parameters for lint
 * checks and are not kept at runtime.
 */
package nl.valsaro.cne.model;

import android.support.annotation.IntDef;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Enums {
    @IntDef({UNHAPPY, HAPPY, SATISFIED, NEUTRAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Satisfaction {}

    public static final int UNHAPPY = 1, NEUTRAL = 2, SATISFIED = 3, HAPPY = 4;

    @StringDef({OUTDOOR, INDOOR, TRAIN, CAR, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Surroundings {}

    public static final String OUTDOOR = "Outdoor";
    public static final String INDOOR = "Indoor";
    public static final String TRAIN = "Train";
    public static final String CAR = "Car";
    public static final String UNKNOWN = "Unknown";
}

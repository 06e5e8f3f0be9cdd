/*
 * Implemented by Question and Choice, which expose an optional constraint string.
 */
package nl.valsaro.cne.model.complaint;

public interface Constraintable {
    String getConstraint();
}

/*
 * Implemented by Choice: an id, a one-based position and a localized display value.
 */
package nl.valsaro.cne.model.complaint;

public interface IndexableAnswer {
    String getId();
    int getIndex();
    String getValue();
}

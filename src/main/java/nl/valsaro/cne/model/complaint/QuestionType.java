/*
 * Each constant stands for one kind of question, in a fixed order.
 */
package nl.valsaro.cne.model.complaint;

/**
 * The kinds of wizard question; the wizard data's "type" values, upper-cased.
 */
public enum QuestionType {
    FREEFORM, LOCATION, CONFIRM, CHOICE, CHOICE_ICON
}

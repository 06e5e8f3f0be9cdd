/*
 * Form kind from the wizard JSON; the upper-cased "form" string selects it through valueOf.
 */
package nl.valsaro.cne.model.complaint;

public enum FormType {
    SINGLE("single"),
    MULTI("multi");

    private final String value;

    FormType(String string) {
        this.value = string;
    }
    @Override
    public String toString() {
        return value;
    }
}

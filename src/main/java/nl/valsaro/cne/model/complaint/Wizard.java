/*
 * Each constant names a JSON asset in the wizards folder from which AbstractComplaintWizard builds
 * its questions; toString gives the file name.
 */
package nl.valsaro.cne.model.complaint;

public enum Wizard {
    TMNL("tmnl_question_wizard.json"),
    DT_NEW("dt_question_new_wizard.json"),
    DT_SIMPLE("dt_question_simple_wizard.json");

    private final String value;

    Wizard(String string) {
        this.value = string;
    }
    @Override
    public String toString() {
        return value;
    }

}

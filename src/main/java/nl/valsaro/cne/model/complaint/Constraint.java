/*
 * Parses one comparison such as "q1==yes" or "q1 != yes" into a question id, an operand and a
 * value. A RuntimeException is thrown when any part is missing or empty.
 */
package nl.valsaro.cne.model.complaint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constraint {
    private static final Pattern
            questionPattern = Pattern.compile("^[_a-zA-Z0-9]*"),
            operandPattern = Pattern.compile("(!|=)="),
            valuePattern = Pattern.compile("(=\\s|=)[_a-zA-Z0-9]*(\\s|$)");

    private final String question;
    private final String value;
    private final String operand;
    /** Joined to the comparison before it with "&" rather than "|". */
    private final boolean and;

    public Constraint(String string, boolean and) {
        this.and = and;
        Matcher m = questionPattern.matcher(string);
        // The question is the leading run of letters, digits and underscores, so "q1==yes" gives
        // "q1". A string starting with "=" gives an empty name and throws.
        if (m.find()) {
            question = m.group(0).replace("=", "").trim();
            if (question.isEmpty()) {
                throw new RuntimeException("question in query is invalid");
            }
        } else {
            throw new RuntimeException("question in query not found");
        }
        // The value is the word right after the operand's final "=" and must be followed by
        // whitespace or the end. For "q1!=yes" the match is "=yes", giving "yes".
        m = valuePattern.matcher(string);
        if (m.find()) {
            value = m.group(0).replace("=", "").trim();
            if (value.isEmpty()) {
                throw new RuntimeException("value in query is invalid");
            }
        } else {
            throw new RuntimeException("value in query not found");
        }
        // Only "==" and "!=" are recognised; any other operator makes this constructor throw.
        m = operandPattern.matcher(string);
        if (m.find()) {
            operand = m.group(0).trim();
            if (operand.isEmpty()) {
                throw new RuntimeException("operand in query is invalid");
            }
        } else {
            throw new RuntimeException("operand in query not found");
        }
    }

    public String getQuestion() {
        return question;
    }

    public String getValue() {
        return value;
    }

    public String getOperand() {
        return operand;
    }

    public boolean isAnd() {
        return and;
    }
}

/*
 * Numeric ids of data-binding variables, counted from 0 for _all; a binding maps an id passed to
 * setVariable onto a typed setter.
 */
package nl.elmeno.tmobile.capi.login;

public class BR {
    public static final int _all = 0;
    public static final int UI_State = 1;
    public static final int buttonText = 2;
    public static final int collapsed = 3;
    public static final int complaintsEnabled = 4;
    public static final int count = 5;
    public static final int diagnosticsRunning = 6;
    public static final int fragment = 7;
    public static final int fullName = 8;
    public static final int item = 9;
    public static final int message = 10;
    public static final int question = 11;
    public static final int scan = 12;
    public static final int showSatisfaction = 13;
    public static final int state = 14;
    /**
     * ActivityCapiLoginBinding.setVariable accepts only this id.
     */
    public static final int stub = 15;
    public static final int title = 16;
}

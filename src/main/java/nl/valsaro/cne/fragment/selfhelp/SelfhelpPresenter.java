package nl.valsaro.cne.fragment.selfhelp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import nl.valsaro.cne.R;

/**
 * Creates strings for the presenter states
 */
public class SelfhelpPresenter {
    //Note: state numbers correspond with cases in the switch statements below.
    public static final int STATE_NONE = 0;
    /**
     * These values are also the state stored in the binding by SelfHelpFragment.
     */
    public static final int STATE_COMPLETED = 1;
    public static final int STATE_INCOMPLETE = 2;

    /**
     * Retrieves the body for the given state
     * @param context   Context to find string from
     * @param state     State
     * @return          Body string
     */
    public static String getCompletedBodyForState(Context context, int state){
        // Unknown states keep 0 and so yield an empty string, the same as STATE_NONE.
        int stringResource = 0;
        switch(state){
            case STATE_NONE:
                stringResource = 0;
                break;
            case STATE_COMPLETED:
                stringResource = R.string.selfhelp_complete_body;
                break;
            case STATE_INCOMPLETE:
                stringResource = R.string.selfhelp_incomplete_body;
                break;
        }
        if(stringResource == 0) return "";
        return context.getString(stringResource);
    }

    /**
     * Retrieves the button text for the given state
     * @param context   Context to find string from
     * @param state     State
     * @return          Button text
     */
    public static String getCompletedButtonTextForState(Context context, int state) {
        // COMPLETED offers reporting and INCOMPLETE offers calling, matching onAction ids 1 and 2
        // in SelfHelpFragment.
        int stringResource = 0;
        switch(state){
            case STATE_NONE:
                stringResource = 0;
                break;
            case STATE_COMPLETED:
                stringResource = R.string.button_report;
                break;
            case STATE_INCOMPLETE:
                stringResource = R.string.selfhelp_call;
                break;
        }
        if(stringResource == 0) return "";
        return context.getString(stringResource);
    }

    /**
     * Retrieves the drawable for the given state
     * @param context   Context to find drawable from
     * @param state     State
     * @return          Drawable
     */
    public static @Nullable Drawable getCompletedButtonDrawableForState(Context context, int state) {
        // Unknown states and STATE_NONE return null, so callers must handle a missing drawable.
        int drawableResource = 0;
        switch(state){
            case STATE_NONE:
                drawableResource = 0;
                break;
            case STATE_COMPLETED:
                drawableResource = R.drawable.report_selector;
                break;
            case STATE_INCOMPLETE:
                drawableResource = R.drawable.phone_selector;
                break;
        }
        if(drawableResource == 0) return null;
        else return ContextCompat.getDrawable(context, drawableResource);
    }

}

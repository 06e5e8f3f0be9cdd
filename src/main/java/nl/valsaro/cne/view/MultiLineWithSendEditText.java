/*
 * An edit text that rewrites the editor options handed to the soft keyboard after the base class
 * has filled them in. It forces the send action and clears one extra flag bit.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class MultiLineWithSendEditText extends AppCompatEditText {

    /**
     * This flag bit is cleared from the options once the action has been settled.
     */
    static private final int CUSTOM_IME_OPTION_FLAG = 0x40000000;
    /**
     * Covers the low eight bits of imeOptions, which the code treats as the action field.
     */
    static private final int INLINE_ACTION_MASK = 0xff;

    public MultiLineWithSendEditText(Context context) {
        super(context);
    }

    public MultiLineWithSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineWithSendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Shows a send action on the soft keyboard although the text is multi-line
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        // The base call comes first so that outAttrs already holds the options from the layout
        // before they are edited. The connection itself is returned unchanged.
        InputConnection connection = super.onCreateInputConnection(outAttrs);

        // Any action containing the send bit is replaced by the plain send action

        int action = outAttrs.imeOptions & INLINE_ACTION_MASK;

        if ((action & EditorInfo.IME_ACTION_SEND) != 0) {
            // The test is on a bit rather than on equality, so every action bit is cleared before
            // the send value is OR-ed in. Otherwise leftover bits would combine with it into a
            // different value.
            outAttrs.imeOptions &= ~action;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
        }

        // The flag is cleared only after the action is settled, which overrides whatever the
        // layout or the base class had set.
        if ((outAttrs.imeOptions & CUSTOM_IME_OPTION_FLAG) != 0) {
            outAttrs.imeOptions &= ~CUSTOM_IME_OPTION_FLAG;
        }

        return connection;
    }
}

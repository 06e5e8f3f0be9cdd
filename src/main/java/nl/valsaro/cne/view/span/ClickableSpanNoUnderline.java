/*
 * Clickable span that takes the paint's link colour but skips the base class styling, so no
 * underline is drawn.
 */
package nl.valsaro.cne.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Span clickable
 */
public abstract class ClickableSpanNoUnderline extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textPaint.linkColor);
    }
}

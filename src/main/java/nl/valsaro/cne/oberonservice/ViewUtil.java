/*
 * Shows a long-duration Snackbar on the given view with a colored background and gives its first
 * TextView child a leading heart icon and centered text before showing it.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class ViewUtil {
    public static void showCustomSnackbar(View view, @StringRes int messageId) {
        Snackbar snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.tmobilePink));
        ViewGroup viewGroup = (ViewGroup) snackbarView;
        // The loop stops at the first TextView child it finds, so only that one child is styled.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                // The icon fills only the left slot; the three zeros leave the top, right and
                // bottom slots without a drawable.
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
                // The dimension resource is converted to whole pixels for the gap between the icon
                // and the text.
                textView.setCompoundDrawablePadding(view.getContext().getResources().getDimensionPixelSize(R.dimen.single));
                textView.setGravity(Gravity.CENTER);
                break;
            }
        }
        snackbar.show();
    }
}

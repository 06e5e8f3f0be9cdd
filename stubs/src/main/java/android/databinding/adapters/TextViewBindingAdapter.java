/* Stand-in for the data binding runtime's TextViewBindingAdapter (see ../ViewDataBinding.java). */
package android.databinding.adapters;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextViewBindingAdapter {

    /** Sets the text unless it is unchanged, so that the cursor and spans stay. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) return;
        view.setText(text);
    }

    public static void setMaxLength(TextView view, int maxLength) {
        // This drops every LengthFilter and appends the new one at the end, whereas the library's
        // adapter replaces an existing length filter in place.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : view.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) filters.add(filter);
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        view.setFilters(filters.toArray(new InputFilter[0]));
    }
}

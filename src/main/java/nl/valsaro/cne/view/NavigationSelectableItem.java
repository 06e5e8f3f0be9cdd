/*
 * A navigation row that holds an icon followed by a caption, each inflated from its own layout.
 * The icon is tinted with a colour state list, so changing its drawable state changes its colour.
 * select unselects whichever view under the same parent carries the tag, applies either the
 * highlighted or the plain colours and the selected icon state, then tags itself; unselect
 * restores the plain look. As in ImageRadioButton, isSelected reads the tag rather than the view's
 * selected flag.
 */
package nl.valsaro.cne.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import nl.valsaro.cne.R;

public class NavigationSelectableItem extends LinearLayout {

    /**
     * This tag value marks the selected item, and getSelectedView finds the item by it.
     */
    public static final String TAG_SELECTED = "this_item_is_selected";
    private Drawable icon;
    private String text;
    private AppCompatImageView imageView;

    private AppCompatTextView textView;
    /**
     * Read from XML with a default of true. The context-only constructor reads no attributes, so
     * there it stays false.
     */
    private boolean highlight;

    /**
     * With no attributes, text and icon stay null and the row shows only what the two inflated
     * layouts contain.
     */
    public NavigationSelectableItem(Context context) {
        super(context);
        addViews(context);
    }

    public NavigationSelectableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    @SuppressLint("NewApi")
    public NavigationSelectableItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    public NavigationSelectableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    private void addViews(Context context) {

        imageView = (AppCompatImageView) LayoutInflater.from(context).inflate(R.layout.item_nav_select_icon, this, false);
        textView = (AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.item_nav_selectable_text, this, false);


        // The explicit indices 0 and 1 place the icon first and the caption second.
        addView(imageView, 0);
        addView(textView, 1);
        if (text != null) {
            textView.setText(text);
        }
        if (icon != null) {
            // Before Lollipop the drawable is wrapped and tinted through DrawableCompat; from
            // Lollipop on, the drawable's own setTintList is used. Both paths apply the same
            // colour list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                icon = DrawableCompat.wrap(icon);
                DrawableCompat.setTintList(icon, getResources().getColorStateList(R.color.icon_color_list));
            } else {
                icon.setTintList(getResources().getColorStateList(R.color.icon_color_list));
            }
            imageView.setImageDrawable(icon);
        }
    }

    private void setAttributesFromXml(Context context, AttributeSet attrs) {
        TypedArray a =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.NavigationSelectableItem,
                        0, 0);

        try {
            text = a.getString(R.styleable.NavigationSelectableItem_nav_text);
            icon = a.getDrawable(R.styleable.NavigationSelectableItem_nav_icon);
            highlight = a.getBoolean(R.styleable.NavigationSelectableItem_highlight, true);
        } finally {
            a.recycle();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return (String) textView.getText();
    }

    /**
     * The colour change and the icon state apply only when the item has a ViewGroup parent. The
     * tag is set in every case, so a detached item reports itself as selected without looking
     * selected.
     */
    public void select() {
        if (getParent() instanceof ViewGroup) {
            NavigationSelectableItem selected = getSelectedView((ViewGroup) getParent());
            if (selected != null) {
                selected.unselect();
            }

            // The highlight flag chooses between the background-and-accent look and the
            // transparent, normal-text look that unselect also applies.
            if (highlight) {
                setBackgroundColor(getContext().getResources().getColor(R.color.background));
                textView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            } else {
                setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(getResources().getColor(R.color.navigation_text_normal));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Replacing the drawable state with the selected set (merge false) makes the tint
                // list resolve to its selected colour. Below Lollipop this step is skipped.
                imageView.setImageState(SELECTED_STATE_SET, false);
            }
        }
        // The tag is set after the lookup so that the lookup finds the previous item, not this
        // one.
        setTag(TAG_SELECTED);
    }

    public static NavigationSelectableItem getSelectedView(ViewGroup parent) {
        return (NavigationSelectableItem) parent.findViewWithTag(TAG_SELECTED);
    }

    @Override
    public boolean isSelected() {
        return (getTag() != null);
    }

    public void unselect() {
        setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(getResources().getColor(R.color.navigation_text_normal));
        // Clearing the state returns the icon tint to its default colour. Unlike the state change
        // in select, this runs on every API level.
        imageView.setImageState(EMPTY_STATE_SET, false);
        setTag(null);
    }

    public void setMenuTitle(String name) {
        textView.setText(name);
    }
}

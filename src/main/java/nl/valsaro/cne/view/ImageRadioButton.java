/*
 * A frame-layout button that shows an icon, a tinted background image and a caption. Clicking it
 * selects it: any button under the same parent that carries the selected tag is unselected, this
 * button's icon and background switch from gray to the highlight colour, the button tags itself,
 * and the listener is told. isSelected reads the tag rather than the view's selected flag. Each
 * button also carries a string value and an integer value for callers to read back.
 */
package nl.valsaro.cne.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import nl.valsaro.cne.R;

/**
 * Simple radio button with icon and text.
 */
public class ImageRadioButton extends FrameLayout {

    /**
     * This tag value marks the selected button. getSelectedView finds a button by this tag, not by
     * the view's own selected flag.
     */
    public static final String TAG_SELECTED = "this_item_is_selected";
    private Drawable icon;
    private String text;
    private String stringValue;
    private int integerValue;
    private ChangeListener listener;

    private AppCompatImageView imageView;
    private AppCompatImageView background;
    private AppCompatTextView textView;

    /**
     * One stateless listener is shared by every instance and only calls select. Tapping a button
     * that is already selected therefore selects it again instead of toggling it off.
     */
    private static final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageRadioButton) {
                ImageRadioButton imageRadioButton = (ImageRadioButton) v;
                imageRadioButton.select();
            }
        }
    };

    private int gray;
    private int tmobilePink;

    public ImageRadioButton(Context context, @StringRes int textResource,
                            @DrawableRes int iconResource, String stringValue) {
        super(context);

        text = context.getString(textResource);
        // An icon resource of 0 means no icon, which leaves icon null and the image view empty.
        if (iconResource != 0) {
            icon = context.getResources().getDrawable(iconResource);
        }
        this.stringValue = stringValue;
        addViews(context);
    }

    public ImageRadioButton(Context context, String textResource,
                            @DrawableRes int iconResource, String stringValue) {
        super(context);

        text = textResource;
        if (iconResource != 0) {
            icon = context.getResources().getDrawable(iconResource);
        }
        this.stringValue = stringValue;
        addViews(context);
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before addViews runs, because addViews copies text and icon
        // into the child views only once.
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    /**
     * Inflates the child layout without attaching it, keeps references to its three views, fills
     * in the text and icon, then adds the layout as this frame's child. Every button starts with
     * the unselected look: gray filters and no tag.
     */
    private void addViews(Context context) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_radio_button, this, false);
        imageView = (AppCompatImageView) layout.findViewById(R.id.radio_icon);
        textView = (AppCompatTextView) layout.findViewById(R.id.subtext);
        background = (AppCompatImageView) layout.findViewById(R.id.background);

        tmobilePink = ContextCompat.getColor(getContext(), R.color.tmobilePink);
        gray = ContextCompat.getColor(getContext(), R.color.textLight);

        if (text != null) {
            textView.setText(text);
        }
        if (icon != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                icon = DrawableCompat.wrap(icon);
            }
            imageView.setImageDrawable(icon);
        }

        addView(layout);

        background.setColorFilter(gray);
        imageView.setColorFilter(gray);
        setOnClickListener(onClick);
    }

    private void setAttributesFromXml(Context context, AttributeSet attrs) {
        TypedArray a =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.ImageRadioButton,
                        0, 0);

        try {
            text = a.getString(3);
            icon = a.getDrawable(1);
            stringValue = a.getString(2);
            // Attributes that are missing leave text, icon and stringValue null and set
            // integerValue to -1.
            integerValue = a.getInteger(0, -1);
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
     * The previous selection is looked up before this button sets its own tag, so the lookup finds
     * this button only if it was already selected. In that case it is unselected, immediately
     * reselected, and the listener fires again. A button without a ViewGroup parent skips the
     * lookup but is still selected.
     */
    public void select() {
        if (getParent() instanceof ViewGroup) {
            ImageRadioButton selected = getSelectedView((ViewGroup) getParent());
            if (selected != null) {
                selected.unselect();
            }
        }
        background.setColorFilter(tmobilePink);
        imageView.setColorFilter(tmobilePink);
        // Keeps the view's own selected state in step for drawables, even though isSelected below
        // reads the tag instead.
        setSelected(true);
        setTag(TAG_SELECTED);

        if (listener != null) {
            listener.onItemSelected(this);
        }
    }


    public ChangeListener getListener() {
        return listener;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
    
    public void clearListener() {
        listener = null;
    }

    /**
     * Returns null when no view carries the tag. The search covers the parent itself and all of
     * its descendants.
     */
    public static ImageRadioButton getSelectedView(ViewGroup parent) {
        return (ImageRadioButton) parent.findViewWithTag(TAG_SELECTED);
    }

    @Override
    public boolean isSelected() {
        // Any non-null tag counts as selected, not only TAG_SELECTED.
        return (getTag() != null);
    }

    /**
     * Restores the gray look and clears the tag without calling the listener.
     */
    public void unselect() {
        background.setColorFilter(gray);
        imageView.setColorFilter(gray);
        setSelected(false);
        setTag(null);
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getIntegerValue() {
        return integerValue;
    }

    public void setIntegerValue(int integerValue) {
        this.integerValue = integerValue;
    }

    /**
     * Receives a call after each select, by which point the button already shows as selected.
     */
    public static abstract class ChangeListener {
        public abstract void onItemSelected(ImageRadioButton item);
    }
}

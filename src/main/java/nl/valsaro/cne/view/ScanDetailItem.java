/*
 * A labelled detail row built from XML attributes. It inflates a section layout and fills in a
 * label, an optional icon, a content text, and a subcontent text with its own label. When the span
 * attribute is set, the first two words of the content are drawn at a fixed unit text size. Each
 * setter stores its new value and, except for the sublabel, writes it straight to the view.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class ScanDetailItem extends FrameLayout {

    private static final String TAG = "ScanDetailItem";
	/**
	 * The pixel size used for both spanned words. It is read before addViews, because addViews may
	 * already format the content with it.
	 */
	int textSize1;
	LinearLayout parent;
    TextView labelView;
    TextView sublabelView;
    ImageView iconView;
    TextView contentView;
    TextView subcontentView;
    String labelTitle;
    String contentValue;
    String subcontentValue;
    String subcontentLabel;
    Drawable itemIcon;
    boolean span;

    /**
     * The only constructor requires attributes, so this view is built from layout XML. The text
     * size, then the attributes, then the views must be set up in this order.
     */
    public ScanDetailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize1 = context.getResources().getDimensionPixelSize(R.dimen.text_size_detail_unit);
        setAttributesFromXml(context, attrs);
        addViews(context);
    }

    private void setAttributesFromXml(Context context, AttributeSet attrs) {
        TypedArray a =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.ScanDetailItem,
                        0, 0);

        try {
           labelTitle = a.getString(R.styleable.ScanDetailItem_label_title);
            contentValue = a.getString(R.styleable.ScanDetailItem_content_value);
            subcontentValue = a.getString(R.styleable.ScanDetailItem_subcontent_value);
            subcontentLabel = a.getString(R.styleable.ScanDetailItem_subcontent_label);
            itemIcon = a.getDrawable(R.styleable.ScanDetailItem_item_icon);
            span = a.getBoolean(R.styleable.ScanDetailItem_span, false);
        } finally {
            a.recycle();
        }
    }

    private void addViews(Context context) {
        parent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_scan_detail_section, this, false);
        labelView = (TextView) parent.findViewById(R.id.item_label);
        sublabelView = (TextView) parent.findViewById(R.id.item_sub_label);
        iconView =(ImageView) parent.findViewById(R.id.item_icon);
        contentView = (TextView)parent.findViewById(R.id.item_content);
        subcontentView  = (TextView)parent.findViewById(R.id.item_subcontent);
        contentView = (TextView) parent.findViewById(R.id.item_content);
        // These two texts are set even when null, which a TextView shows as empty text.
        subcontentView.setText(subcontentValue);
        sublabelView.setText(subcontentLabel);

        // A null label or null content leaves whatever text the inflated layout already holds.
        if (labelTitle != null) {
            labelView.setText(labelTitle);
        }
        if (contentValue != null) {
            setText();
        }
        if (itemIcon != null) {
            iconView.setImageDrawable(itemIcon);
        } else {
            // Without an icon the image view is GONE, so it takes up no space in the row.
            iconView.setVisibility(GONE);
        }
        addView(parent);
    }

    private void setText() {
        // With span on, contentValue must not be null, because setTextSizes splits it.
        if (span) {
            contentView.setText(setTextSizes(contentValue));
        } else {
            contentView.setText(contentValue);
        }
    }

     public void setLabelTitle(String labelTitle) {
       this.labelTitle = labelTitle;
        labelView.setText(labelTitle);
    }

    public void setContentValue (String contentValue){
        this.contentValue = contentValue;
        setText();
    }

    public void setItemIcon(Drawable itemIcon) {
        this.itemIcon = itemIcon;
        if (itemIcon != null) {
            iconView.setImageDrawable(itemIcon);
            // Makes visible again an icon that was hidden when none was given.
            if (iconView.getVisibility() != VISIBLE) {
                iconView.setVisibility(VISIBLE);
            }
        } else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Splits the input on single spaces, and returns it unchanged when there are fewer than two
     * parts. Otherwise it keeps only the first two words, sizes each to textSize1 and joins them
     * with one unsized space. "12.5 km/h" keeps both words, while "3 of 5" becomes "3 of".
     */
    public CharSequence setTextSizes(String input){
        CharSequence textValue = input;
        String array[] = input.split(" ") ;
        if (array.length >= 2) {
            SpannableString span1 = new SpannableString(array[0]);
            span1.setSpan(new AbsoluteSizeSpan(textSize1), 0, array[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString span2 = new SpannableString(array[1]);
            span2.setSpan(new AbsoluteSizeSpan(textSize1), 0, array[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textValue = TextUtils.concat(span1, " ", span2);
        }
        return textValue;
    }

    public CharSequence setTextSizes(String input, int size1, int size2){
        CharSequence textValue = input;
        String array[] = input.split(" ") ;
        if (array.length >= 2) {
            SpannableString span1 = new SpannableString(array[0]);
            // size1 and size2 are dimension resource ids resolved on each call, unlike the
            // one-argument form, which uses the cached size.
            span1.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(size1)), 0, array[0].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            SpannableString span2 = new SpannableString(array[1]);
            span2.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(size2)), 0, array[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textValue = TextUtils.concat(span1, " ", span2);
        }
        return textValue;
    }

    public void setSubcontentLabel(String subcontentLabel) {
        // Only the field changes; the sublabel view is written only in addViews.
        this.subcontentLabel = subcontentLabel;
    }

    public void setSubcontentValue(String subcontentValue) {
        this.subcontentValue = subcontentValue;
        subcontentView.setText(subcontentValue);
    }
}

/*
 * Static helpers that look views up by id, in an Activity or under a root View, and then apply
 * text, images, visibility, fonts, click listeners, tab text size or keyboard hiding. Most helpers
 * skip an id that finds no view instead of throwing. The array overloads loop over their single-id
 * versions. Typefaces loaded from assets are cached in a static map, so each asset path is loaded
 * once per process.
 */
package nl.elmeno.tools.utils;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ActivityTools {

    /**
     * Keyed by the asset path passed to setFont. Entries are added but never removed by this
     * class.
     */
    private static final Map<String, Typeface> fontMap = new HashMap<String, Typeface>();

    public static final void setText(Activity activity, int id, int resId) {
        setText(activity, id, activity.getString(resId));
    }

    /**
     * Skips a null string, whereas the View overload below passes null straight to setText. A view
     * that exists but is not a TextView makes the cast throw ClassCastException.
     */
    public static final void setText(Activity activity, int id, String str) {
        TextView tv = ((TextView) activity.findViewById(id));
        if (tv != null && str != null) {
            tv.setText(str);
        }
    }

    public static final void setText(View view, int id, int resId) {
        setText(view, id, view.getContext().getString(resId));
    }

    public static final void setText(View view, int id, String str) {
        TextView tv = ((TextView) view.findViewById(id));

        if (tv != null) {
            tv.setText(str);
        }
    }

    public static final void setImage(Activity activity, int id, int resId) {
        setImage((ImageView) activity.findViewById(id), resId);
    }

    /**
     * Decodes the resource into a Bitmap on every call, with no caching.
     */
    public static final void setImage(ImageView iv, int resId) {
        if (iv != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bm = BitmapFactory.decodeResource(iv.getResources(), resId);
            iv.setImageBitmap(bm);
        }
    }

    public static final void setVisibility(View rootView, int[] views, int vis) {
        // An empty id array returns at once. Each id is otherwise handled by the single-id
        // version, which ignores ids that find no view.
        if (rootView == null || views.length < 1) {
            return;
        }

        for (int i = 0; i < views.length; i++) {
            setVisibility(rootView, views[i], vis);
        }
    }

    public static final void setVisibility(View rootView, int id, int vis) {
        if (rootView == null) {
            return;
        }

        final View v = rootView.findViewById(id);
        if (v != null) {
            v.setVisibility(vis);
        }
    }

    public static final void setVisibility(Activity activity, int id, int vis) {

        if (activity == null) {
            return;
        }
        final View v = activity.findViewById(id);

        if (v != null) {
            v.setVisibility(vis);
        }
    }

    public static final void setVisibility(Activity activity, int[] ids, int vis) {
        if (activity == null || ids.length < 1) {
            return;
        }

        for (int i = 0; i < ids.length; i++) {
            setVisibility(activity, ids[i], vis);
        }
    }

    public static void setFont(Activity activity, String font, int id) {
        TextView txt = (TextView) activity.findViewById(id);
        Typeface tf = null;
        // The typeface is cached even when the target view is not found, so a later call for
        // another id reuses it.
        if (fontMap.containsKey(font)) {
            tf = fontMap.get(font);
        } else {
            tf = Typeface.createFromAsset(activity.getBaseContext().getAssets(),
                    font);
            fontMap.put(font, tf);
        }

        if (tf != null && txt != null)
            txt.setTypeface(tf);
    }

    public static void setFont(Activity activity, String font, int[] ids) {
        for (int id : ids) {
            setFont(activity, font, id);
        }
    }

    public static void setOnClickListener(Activity activity, View.OnClickListener l, int[] ids) {
        for (int id : ids) {
            setOnClickListener(activity, l, id);
        }
    }

    public static void setOnClickListener(Activity activity, View.OnClickListener l, int id) {
        final View v = activity.findViewById(id);
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    /**
     * Each tab indicator is cast to RelativeLayout, and a different layout type throws. A child is
     * resized when its class name contains "TextView": TextView and subclasses named that way
     * match, while a Button does not.
     */
    public static void setTabTextSize(TabActivity activity, float size) {
        TabWidget tabWidget = activity.getTabHost().getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            RelativeLayout test3 = (RelativeLayout) tabWidget.getChildAt(i); // Tab
            // title
            // container
            for (int j = 0; j < test3.getChildCount(); j++) {
                if (test3.getChildAt(j) != null)
                    if (test3.getChildAt(j).getClass().toString().indexOf("TextView") > -1)
                        ((TextView) test3.getChildAt(j)).setTextSize(size);
            }
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view in the window has
     * focus. Flags are 0.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    /**
     * Unlike setImage(ImageView, int), this lets the ImageView load the drawable itself through
     * setImageResource.
     */
    public static void setImage(View view, int imageId, int resourceId) {
        ImageView iv = (ImageView) view.findViewById(imageId);
        if (iv != null) {
            iv.setImageResource(resourceId);
        }
    }
}

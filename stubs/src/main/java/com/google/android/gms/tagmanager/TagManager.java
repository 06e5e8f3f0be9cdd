/* Stand-in for Google Tag Manager (not served; its service isn't here): one data layer for the app. */
package com.google.android.gms.tagmanager;

import android.content.Context;

public class TagManager {

    private static TagManager instance;
    private final DataLayer dataLayer = new DataLayer();

    /**
     * The context is ignored here, while the real getInstance uses it.
     */
    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) instance = new TagManager();
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }
}

/*
 * Binds the navigation_drawer layout and holds thirteen of its views in fields, twelve of them
 * public, for menu code to use. The static sViewsWithIds table tells mapBindings which array slot
 * each id-bearing view goes into, while the root, the self-help item and the settings item are
 * found by their binding tags in slots 0 to 2. After inflate or bind, the constructor calls
 * invalidateAll. The rebind that follows runs executeBindings, which reads the use_settings_page
 * and complaints_enabled boolean resources and shows or hides the settings and self-help items.
 * The fullName variable is stored but no view reads it.
 */
package nl.valsaro.cne.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import nl.valsaro.cne.R;

public class NavigationDrawerBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(nl.valsaro.cne.R.id.navigation_view, 3);
        sViewsWithIds.put(nl.valsaro.cne.R.id.home_button, 4);
        sViewsWithIds.put(nl.valsaro.cne.R.id.history_button, 5);
        sViewsWithIds.put(nl.valsaro.cne.R.id.cluster_button, 6);
        sViewsWithIds.put(nl.valsaro.cne.R.id.menu_map_button, 7);
        sViewsWithIds.put(nl.valsaro.cne.R.id.about_button, 8);
        sViewsWithIds.put(nl.valsaro.cne.R.id.menu_logout_button, 9);
        sViewsWithIds.put(nl.valsaro.cne.R.id.debug_separator, 10);
        sViewsWithIds.put(nl.valsaro.cne.R.id.menu_debug_button, 11);
        sViewsWithIds.put(nl.valsaro.cne.R.id.menu_debug_mode_button, 12);
    }
    // views
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem aboutButton;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem clusterButton;
    @NonNull
    public final android.view.View debugSeparator;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem historyButton;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem homeButton;
    /**
     * The root ScrollView is private. It is bound only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem menuDebugButton;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem menuDebugModeButton;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem menuLogoutButton;
    @NonNull
    public final android.widget.FrameLayout menuMapButton;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem menuSelfhelpButton;
    @NonNull
    public final android.widget.LinearLayout navigationView;
    @NonNull
    public final nl.valsaro.cne.view.NavigationSelectableItem settingsButton;
    // variables
    @Nullable
    private String mFullName;

    public NavigationDrawerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 to 2 are found by binding tag, and 3 to 12 through the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.aboutButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[8];
        this.clusterButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[6];
        this.debugSeparator = (android.view.View) bindings[10];
        this.historyButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[5];
        this.homeButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[4];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags on the three tagged views so their tags are free for other code.
        // The views found by id keep their own tags.
        this.mboundView0.setTag(null);
        this.menuDebugButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[11];
        this.menuDebugModeButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[12];
        this.menuLogoutButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[9];
        this.menuMapButton = (android.widget.FrameLayout) bindings[7];
        this.menuSelfhelpButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[1];
        this.menuSelfhelpButton.setTag(null);
        this.navigationView = (android.widget.LinearLayout) bindings[3];
        this.settingsButton = (nl.valsaro.cne.view.NavigationSelectableItem) bindings[2];
        this.settingsButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that executeBindings tests, so this call is what triggers the
            // visibility pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is handled, and its value is cast to String. Any other id returns false.
        if (8 == variableId) {
            setFullName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the name without marking anything dirty. No view in this layout uses it.
     */
    public void setFullName(@Nullable String FullName) {
        this.mFullName = FullName;
    }

    @Nullable
    public String getFullName() {
        return mFullName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each boolean is read through the Resources of the item it controls, so the value follows
        // that view's Context.
        android.view.View settingsButtonItemView = this.settingsButton;
        android.view.View menuSelfhelpButtonItemView = this.menuSelfhelpButton;
        boolean menuSelfhelpButtonItemViewUseSettingsPage = false;
        boolean menuSelfhelpButtonItemViewComplaintsEnabled = false;

        // Only the 0x2 bit, set by invalidateAll, leads to the resource reads. With a zero mask
        // this whole method does nothing but reset the mask.
        if ((dirtyFlags & 0x2L) != 0) {

                menuSelfhelpButtonItemViewUseSettingsPage = settingsButtonItemView.getResources().getBoolean(R.bool.use_settings_page);
                menuSelfhelpButtonItemViewComplaintsEnabled = menuSelfhelpButtonItemView.getResources().getBoolean(R.bool.complaints_enabled);
            // Records in the local mask which way each boolean went: 0x20 or 0x10 for the settings
            // flag, and 0x8 or 0x4 for complaints. These bits are not tested again before the
            // method returns.
            if((dirtyFlags & 0x2L) != 0) {
                if(menuSelfhelpButtonItemViewUseSettingsPage) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x2L) != 0) {
                if(menuSelfhelpButtonItemViewComplaintsEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: complaints_enabled true and use_settings_page false give VISIBLE for the
        // self-help item and GONE for the settings item. GONE also frees the item's space in the
        // menu.
        int menuSelfhelpButtonItemViewComplaintsEnabledViewVISIBLEViewGONE = 0;
        int settingsButtonItemViewUseSettingsPageViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x2L) != 0) {

                menuSelfhelpButtonItemViewComplaintsEnabledViewVISIBLEViewGONE = ((menuSelfhelpButtonItemViewComplaintsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                settingsButtonItemViewUseSettingsPageViewVISIBLEViewGONE = ((menuSelfhelpButtonItemViewUseSettingsPage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind, so any visibility set on these two items elsewhere is
            // overwritten the next time invalidateAll runs.
            this.menuSelfhelpButton.setVisibility(menuSelfhelpButtonItemViewComplaintsEnabledViewVISIBLEViewGONE);
            this.settingsButton.setVisibility(settingsButtonItemViewUseSettingsPageViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NavigationDrawerBinding>inflate(inflater, nl.valsaro.cne.R.layout.navigation_drawer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.navigation_drawer, null, false), bindingComponent);
    }
    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view was not inflated from
        // navigation_drawer, and also when its tag is null.
        if (!"layout/navigation_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationDrawerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

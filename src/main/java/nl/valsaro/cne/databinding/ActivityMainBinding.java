/*
 * Wires the main screen's inflated view tree to fields and pushes a full-name value down into the
 * included navigation drawer binding. The constructor maps the layout into an eight-slot array,
 * keeps the two included bindings as children and marks everything dirty. Setters, and change
 * callbacks from the two children, OR bits into a shared dirty mask under the object's lock.
 * executeBindings takes and clears that mask, forwards the name when its bit is set, then runs
 * both children. The static inflate and bind helpers accept only a view whose tag matches this
 * layout.
 */
package nl.valsaro.cne.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Included layouts by parent slot: slot 0 (the drawer) hosts navigation_drawer in slot 3, and
     * slot 1 (the RelativeLayout) hosts include_progress in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View appbarSeparator;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final DrawerLayout drawer;
    @Nullable
    public final IncludeProgressBinding mainActivityProgress;
    @NonNull
    private final RelativeLayout mboundView1;
    @Nullable
    public final NavigationDrawerBinding nav;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Dirty bits: 1 = nav changed, 2 = progress include changed, 4 = full name set, 16 = full
     * invalidation.
     */
    private long mDirtyFlags;
    @Nullable
    private String mFullName;
    @Nullable
    private Scan mScan;

    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"navigation_drawer"}, new int[]{3}, new int[]{R.layout.navigation_drawer});
        sIncludes.setIncludes(1, new String[]{"include_progress"}, new int[]{2}, new int[]{R.layout.include_progress});
        // Views that only need a field reference, by id, get slots 4 to 7 after the bound and
        // included slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.appbar_separator, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves local observer ids 0 and 1, which onFieldChange maps to nav and the
        // progress include.
        super(bindingComponent, root, 2);
        // Set to all ones first; invalidateAll, at the end of the constructor, replaces it with
        // 16.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbarSeparator = (View) bindings[6];
        this.container = (FrameLayout) bindings[7];
        this.drawer = (DrawerLayout) bindings[0];
        // Clearing the layout tag on bound views is what marks them as already mapped.
        this.drawer.setTag(null);
        this.mainActivityProgress = (IncludeProgressBinding) bindings[2];
        // Registers the child so its changes reach onFieldChange and its bindings run with this
        // one.
        setContainedBinding(this.mainActivityProgress);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nav = (NavigationDrawerBinding) bindings[3];
        setContainedBinding(this.nav);
        this.toolbar = (Toolbar) bindings[4];
        this.toolbarTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any earlier bits are dropped; 16 alone already covers
            // every check in executeBindings.
            this.mDirtyFlags = 16;
        }
        this.mainActivityProgress.invalidateAll();
        this.nav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending for this one.
        if (this.mainActivityProgress.hasPendingBindings()) {
            return true;
        }
        if (this.nav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false so the caller can try another binding; a value of the wrong
        // type throws ClassCastException in the cast.
        switch (variableId) {
            case 8:
                setFullName((String) variable);
                return true;
            case 12:
                setScan((Scan) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFullName(@Nullable String FullName) {
        this.mFullName = FullName;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies observers and asks for a rebind, so the name reaches the drawer on the next
        // pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public String getFullName() {
        return this.mFullName;
    }

    public void setScan(@Nullable Scan Scan) {
        this.mScan = Scan;
    }

    @Nullable
    public Scan getScan() {
        return this.mScan;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mainActivityProgress.setLifecycleOwner(lifecycleOwner);
        this.nav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNav((NavigationDrawerBinding) object, fieldId);
            case 1:
                return onChangeMainActivityProgress((IncludeProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNav(NavigationDrawerBinding Nav, int fieldId) {
        // Only field id 0 (the whole child) is handled; other ids return false and set no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeMainActivityProgress(IncludeProgressBinding MainActivityProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared in one locked step, so a setter running during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String fullName = this.mFullName;
        // 20 is 4 | 16. After setFullName alone the mask is 4, 4 & 20 = 4, so nav gets the name;
        // after only a nav change it is 1, 1 & 20 = 0, so nav is skipped.
        if ((dirtyFlags & 20) != 0) {
            this.nav.setFullName(fullName);
        }
        // Children run after the name is pushed, so nav binds with the current value.
        executeBindingsOn(this.mainActivityProgress);
        executeBindingsOn(this.nav);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from activity_main has a different or missing tag and gets
        // the RuntimeException.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

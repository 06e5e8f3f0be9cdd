/*
 * Data binding for the login activity layout. It holds typed references to the root FrameLayout,
 * the WebView and the loading ProgressBar, found by id when the binding is built. The one
 * variable, stub, is only stored, so executeBindings has nothing to push to the views and just
 * clears the dirty flags. The inflate overloads go through DataBindingUtil or bind, and bind
 * checks the root's layout tag before constructing.
 */
package nl.elmeno.tmobile.capi.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import nl.elmeno.tmobile.capi.login.BR;
import nl.elmeno.tmobile.capi.login.R;

public class ActivityCapiLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.loading, 2);
    }

    // views
    @NonNull
    public final ProgressBar loading;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final WebView webview;
    // variables
    @Nullable
    private String mStub;

    // starts fully dirty so that the first pass binds everything
    private long mDirtyFlags = -1;

    public ActivityCapiLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills three slots by walking the view tree from the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loading = (ProgressBar) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once its views are mapped.
        this.mboundView0.setTag(null);
        this.webview = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty; requestRebind schedules executeBindings, which resets the
            // flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.stub is accepted and returns true; any other id returns false. A non-String value
     * for stub throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.stub == variableId) {
            setStub((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only: nothing is marked dirty and no view reads it.
     */
    public void setStub(@Nullable String Stub) {
        this.mStub = Stub;
    }

    @Nullable
    public String getStub() {
        return mStub;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityCapiLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCapiLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCapiLoginBinding>inflate(inflater, nl.valsaro.cne.R.layout.activity_capi_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCapiLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCapiLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new root directly.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.activity_capi_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCapiLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCapiLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the tag "layout/activity_capi_login_0" and is
        // rejected with a RuntimeException.
        if (!"layout/activity_capi_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCapiLoginBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}

/*
 * Binds the terms layout: a ScrollView root holding a button row, the terms text, a version label
 * and an agree button, all exposed as fields for screen code to fill and wire. Only the root
 * carries a binding tag. The other four views are found through the sViewsWithIds table. A stub
 * value can be set through setVariable or setStub and is kept, but executeBindings binds nothing,
 * so invalidateAll and the rebind it requests only reset the dirty mask.
 */
package nl.valsaro.cne.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TermsBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 must match the indexes the constructor reads and stay below the count of 5
        // passed to mapBindings. Slot 0 is the tagged root.
        sViewsWithIds.put(nl.valsaro.cne.R.id.buttons, 1);
        sViewsWithIds.put(nl.valsaro.cne.R.id.terms_text, 2);
        sViewsWithIds.put(nl.valsaro.cne.R.id.appVersion, 3);
        sViewsWithIds.put(nl.valsaro.cne.R.id.terms_button_agree, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView appVersion;
    @NonNull
    public final android.widget.LinearLayout buttons;
    /**
     * Private because it is bound only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView termsButtonAgree;
    @NonNull
    public final android.widget.TextView termsText;
    // variables
    @Nullable
    private String mStub;

    public TermsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, then the four views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appVersion = (android.widget.TextView) bindings[3];
        this.buttons = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the binding tag from the root so its tag is free for other code. setRootTag then
        // keeps this binding reachable from the root.
        this.mboundView0.setTag(null);
        this.termsButtonAgree = (android.widget.TextView) bindings[4];
        this.termsText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, so hasPendingBindings reports true until executeBindings
            // clears it.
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
        // Only id 15 is handled, and its value is cast to String. Any other id returns false.
        if (15 == variableId) {
            setStub((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setStub(@Nullable String Stub) {
        this.mStub = Stub;
    }

    @Nullable
    public String getStub() {
        return mStub;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock. No view reads stub, so there is nothing else
        // to do.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TermsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TermsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TermsBinding>inflate(inflater, nl.valsaro.cne.R.layout.terms, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TermsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TermsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the result to bind.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.terms, null, false), bindingComponent);
    }
    @NonNull
    public static TermsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TermsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the view was inflated from the
        // terms layout. A null tag also fails.
        if (!"layout/terms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TermsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Wraps a view inflated from the item_simple_textview layout and exposes its one TextView, along
 * with a slot for a Scan variable. Every inflate overload ends in bind or DataBindingUtil, and
 * bind accepts only a root whose tag matches this layout, so the constructor can map that root
 * straight into the textview field. The constructor calls invalidateAll, which sets the dirty mask
 * and asks for a rebind. executeBindings then only clears the mask, because no view here reads the
 * Scan.
 */
package nl.valsaro.cne.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import nl.valsaro.cne.model.entity.Scan;

public class ItemSimpleTextviewBinding extends android.databinding.ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id, so
     * mapBindings locates the one view through its binding tag alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView textview;
    // variables
    @Nullable
    private Scan mScan;

    /**
     * Expects a root that bind has already checked. mapBindings fills an array of length 1, and
     * slot 0 is the root TextView itself. Clearing its tag afterwards frees the view's tag for
     * other code. setRootTag stores this binding on the root so DataBindingUtil.getBinding can
     * find it later.
     */
    public ItemSimpleTextviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textview = (android.widget.TextView) bindings[0];
        this.textview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the mask rather than OR-ing into it, so whatever bits were pending are
            // replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero mask means a rebind is still due. There are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 12 is handled. Its value is cast to Scan, so an object of another type throws
     * ClassCastException. Any other id returns false, which tells the caller this layout has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setScan((Scan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. It changes no dirty bit and requests no rebind.
     */
    public void setScan(@Nullable Scan Scan) {
        this.mScan = Scan;
    }

    @Nullable
    public Scan getScan() {
        return mScan;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the mask under the lock, so an invalidation that arrives during this
        // call survives for the next pass. Nothing is bound after that.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemSimpleTextviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSimpleTextviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSimpleTextviewBinding>inflate(inflater, nl.valsaro.cne.R.layout.item_simple_textview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSimpleTextviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSimpleTextviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through bind, so
        // the tag check below still applies.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.item_simple_textview, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSimpleTextviewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSimpleTextviewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from this layout, a null tag included, and names the
        // tag it found.
        if (!"layout/item_simple_textview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSimpleTextviewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

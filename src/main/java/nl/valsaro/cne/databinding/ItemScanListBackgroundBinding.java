/*
 * Shows a nullable Scan as two texts, a list date and a connection type, in the
 * item_scan_list_background layout. setItem stores the scan, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then formats both texts through ScanPresenter and sets them on the two
 * TextViews. Instances come from the static inflate and bind methods, which check the layout tag
 * first.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;

public class ItemScanListBackgroundBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no id-only views, so the root and both TextViews come back by index
     * from mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private nl.valsaro.cne.model.entity.Scan mItem;

    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind; the starting -1 becomes 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemScanListBackgroundBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while either dirty bit is unconsumed, which includes the full-rebind bit right after
     * construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled, and it casts the value to Scan, so passing another type under this
        // id throws ClassCastException.
        if (9 == variableId) {
            setItem((nl.valsaro.cne.model.entity.Scan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and still triggers a rebind, which then formats a timestamp of 0.
     */
    public void setItem(@Nullable nl.valsaro.cne.model.entity.Scan Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public nl.valsaro.cne.model.entity.Scan getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so an item set during binding schedules
        // another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long itemTimestamp = 0;
        java.lang.String itemConnectionType = null;
        java.lang.String itemDate = null;
        nl.valsaro.cne.model.entity.Scan item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the timestamp stays 0 and dateList still formats it, while
                // connectionType receives the null scan itself.
                if (item != null) {
                    itemTimestamp = item.getTimestamp();
                }
                itemConnectionType = nl.valsaro.cne.view.ScanPresenter.connectionType(getRoot().getContext(), item);
                itemDate = nl.valsaro.cne.view.ScanPresenter.dateList(itemTimestamp);
        }
        // Both texts are written together whenever either bit of 0x3 is set, because the item is
        // the only input.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemConnectionType);
        }
    }

    @NonNull
    public static ItemScanListBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanListBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemScanListBackgroundBinding) DataBindingUtil.inflate(inflater, R.layout.item_scan_list_background, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemScanListBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanListBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies to this
        // path too.
        return bind(inflater.inflate(R.layout.item_scan_list_background, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScanListBackgroundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanListBackgroundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build tags the root of item_scan_list_background with this string, so a
        // view from another layout fails here with its tag in the message.
        if (!"layout/item_scan_list_background_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScanListBackgroundBinding(bindingComponent, view);
    }
}

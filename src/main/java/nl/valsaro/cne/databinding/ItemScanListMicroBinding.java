/*
 * Binds one Scan to a list row whose two TextViews show the scan's formatted date and its
 * connection type, both worked out by ScanPresenter. setItem stores the Scan and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2; each then asks for a rebind. executeBindings later takes
 * and clears the flags under the object lock and, when either bit is set, pushes fresh text into
 * both views. The static inflate and bind methods are the ways to obtain an instance for this row
 * layout.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.view.ScanPresenter;

public class ItemScanListMicroBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings collects only the views tagged for binding, which fill indices
     * 0 to 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Read only inside executeBindings, so a new Scan shows on screen only after the next rebind
     * pass.
     */
    @Nullable
    private Scan mItem;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemScanListMicroBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Zero observed fields are registered here, which is why onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view afterwards.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x2, so the first pass fills both views
        // even if no Scan is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but the single 0x3 mask in executeBindings treats bits 0x1
            // and 0x2 alike, so either one triggers a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setItem or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is handled, with a cast to Scan; any other id returns false and leaves the
        // binding unchanged.
        if (9 == variableId) {
            setItem((Scan) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable Scan Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property id 9 that setVariable accepts; requestRebind only schedules
        // executeBindings rather than writing the views now.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Scan getItem() {
        return mItem;
    }

    /**
     * No observable fields are tracked, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock the setters use, so a bit set during this
        // pass survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textList1 = null;
        java.lang.String connectionType = null;
        Scan item = mItem;
        long timestamp = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the timestamp stays 0, and the presenter still receives the null
            // item along with that 0.
            if (item != null) {
                // read item.timestamp
                timestamp = item.getTimestamp();
            }

            // read ScanPresenter.connectionType(getRoot().getContext(), item)
            connectionType = ScanPresenter.connectionType(getRoot().getContext(), item);
            // read ScanPresenter.dateList(timestamp)
            textList1 = ScanPresenter.dateList(timestamp);
        }
        // Same 0x3 mask as above, so the views only get text that was computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, textList1);
            TextViewBindingAdapter.setText(this.mboundView2, connectionType);
        }
    }

    @NonNull
    public static ItemScanListMicroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListMicroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout; the cast relies on that layout
        // mapping to this class.
        return (ItemScanListMicroBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, nl.valsaro.cne.R.layout.item_scan_list_micro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemScanListMicroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListMicroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind and its tag check.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.item_scan_list_micro, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScanListMicroBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListMicroBinding bind(@NonNull android.view.View view,
            @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any view whose tag is not this layout's root tag, such as a view from another layout,
        // throws here.
        if (!"layout/item_scan_list_micro_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemScanListMicroBinding(bindingComponent, view);
    }
}

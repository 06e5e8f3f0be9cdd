/*
 * Keeps a nullable ScanCluster and a nullable count string and writes them into the views of the
 * item_diagnostic_container layout. Each setter stores its value, sets a dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views that depend on them. The title, date and end texts come from
 * DiagnosticContainerPresenter, the image rotation comes from the cluster's finished state, and
 * the count string is shown unchanged. Instances come from the static inflate and bind methods,
 * which check the root view's layout tag first.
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

public class ItemDiagnosticContainerBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views reached only by id,
     * so all six views come back by index from mapBindings.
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
    public final android.widget.TextView containerTitle;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private nl.valsaro.cne.model.entity.ScanCluster mItem;
    @Nullable
    private java.lang.String mCount;

    /**
     * Bit 0x1 marks a new item, 0x2 a new count and 0x4 a full rebind; the starting -1 is replaced
     * by 0x4 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemDiagnosticContainerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, one per bound view, with index 0 the root LinearLayout; each cast below must
        // match the view type at its index or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.containerTitle = (android.widget.TextView) bindings[1];
        this.containerTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks that executeBindings tests, 0x5 and 0x6, so a full
                // rebind rewrites every view even when neither variable was set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        // Id 9 goes to setItem and id 5 to setCount; any other id leaves the binding untouched and
        // returns false, so the caller knows the variable does not belong to this layout.
        if (9 == variableId) {
            setItem((nl.valsaro.cne.model.entity.ScanCluster) variable);
        }
        else if (5 == variableId) {
            setCount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, and then the 0x1 bit, the property
     * notification and the rebind request follow; a null cluster is accepted and still reaches the
     * presenter calls.
     */
    public void setItem(@Nullable nl.valsaro.cne.model.entity.ScanCluster Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public nl.valsaro.cne.model.entity.ScanCluster getItem() {
        return mItem;
    }
    public void setCount(@Nullable java.lang.String count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getCount() {
        return mCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemIsFinished = false;
        java.lang.String itemEnd = null;
        java.lang.String itemTitle = null;
        nl.valsaro.cne.model.entity.ScanCluster item = mItem;
        java.lang.String count = mCount;
        int itemRotation = 0;
        java.lang.String itemDate = null;

        // Runs for a new item or a full rebind. Example: with only setCount called the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the presenter is not consulted and the title, date, end and
        // rotation views keep their old content.
        if ((dirtyFlags & 0x5L) != 0) {

                itemEnd = nl.valsaro.cne.view.DiagnosticContainerPresenter.getEnd(getRoot().getContext(), item);
                itemDate = nl.valsaro.cne.view.DiagnosticContainerPresenter.getDate(getRoot().getContext(), item);
                itemTitle = nl.valsaro.cne.view.DiagnosticContainerPresenter.getTitle(getRoot().getContext(), item);
                if (item != null) {
                    itemIsFinished = item.isFinished();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsFinished) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the indicator is turned upside down while the cluster is not finished
                itemRotation = itemIsFinished ? 0 : 180;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.containerTitle, itemTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemEnd);
            // View.setRotation exists from API level 11, so older platforms skip the rotation and
            // only the texts change.
            if(getBuildSdkInt() >= 11) {
                    this.mboundView4.setRotation(itemRotation);
            }
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x6 is 0, so the count view is
        // left alone; after setCount the mask matches and the count text, possibly null, is
        // written.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, count);
        }
    }

    @NonNull
    public static ItemDiagnosticContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiagnosticContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDiagnosticContainerBinding) DataBindingUtil.inflate(inflater, R.layout.item_diagnostic_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDiagnosticContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiagnosticContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_diagnostic_container, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDiagnosticContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiagnosticContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build writes this tag on the layout root, so a view inflated from any
        // other layout fails here with its actual tag in the message.
        if (!"layout/item_diagnostic_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiagnosticContainerBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_complaint_form layout, whose root frame includes the view_message layout as a
 * nested binding next to a pager and a recycler. The constructor maps four slots, registers the
 * included binding as contained, and ends with invalidateAll, which sets bit 0x4 and invalidates
 * the child too. On a full pass, executeBindings hands the child a title and message read from
 * resources, then always runs the child's own bindings. Change events from the child arrive
 * through onFieldChange, and pending-state checks and the lifecycle owner are passed through to
 * the child.
 */
package nl.valsaro.cne.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import nl.valsaro.cne.R;
import nl.valsaro.cne.view.NoSwipeViewPager;

public class FragmentComplaintFormBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares four slots and records that slot 0, the root, includes view_message, whose
        // binding fills slot 1. viewPager and recycler take slots 2 and 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"view_message"},
                new int[]{1},
                new int[]{R.layout.view_message});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    @NonNull
    public final RecyclerView recycler;
    @Nullable
    public final ViewMessageBinding messageView;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final NoSwipeViewPager viewPager;
    @Nullable
    private String mStub;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentComplaintFormBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One local field is observed: the included messageView, which onFieldChange handles as
        // local field 0.
        this(bindingComponent, root, 1);
    }

    private FragmentComplaintFormBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView = (ViewMessageBinding) bindings[1];
        // Links the child to this binding as its container. messageView must be assigned here,
        // before invalidateAll calls into it.
        setContainedBinding(this.messageView);
        this.recycler = (RecyclerView) bindings[3];
        this.viewPager = (NoSwipeViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so both layouts are rebound on the next pass.
        messageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still owed by the included binding counts as pending even when this binding's own
        // flags are zero.
        if (messageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is taken, and setStub merely stores it: no bit is set and no view reads it.
        if (15 == variableId) {
            setStub((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStub(@Nullable String Stub) {
        this.mStub = Stub;
    }

    @Nullable
    public String getStub() {
        return mStub;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding, so both bindings share one lifecycle.
        messageView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is messageView; any other local field id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeMessageView((ViewMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessageView(ViewMessageBinding MessageView, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true to signal a change; any other field id is
            // ignored and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x4 pushes the two strings, so a child change that sets 0x1
        // does not re-send them. The strings are resolved through the root view's resources.
        if ((dirtyFlags & 0x4L) != 0) {

            this.messageView.setMessage(
                    getRoot().getResources().getString(R.string.non_tmobile_message));
            this.messageView.setTitle(
                    getRoot().getResources().getString(R.string.non_tmobile_title));
        }
        // Sits outside the flag check, so the child's pending bindings run on every pass, after
        // the title and message above have been handed to it.
        executeBindingsOn(messageView);
    }

    @NonNull
    public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentComplaintFormBinding) DataBindingUtil
                .<FragmentComplaintFormBinding>inflate(inflater, R.layout.fragment_complaint_form,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComplaintFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_complaint_form, null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentComplaintFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentComplaintFormBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root, including one with a null tag, causes a
        // RuntimeException that reports the tag it found.
        if (!"layout/fragment_complaint_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentComplaintFormBinding(bindingComponent, view);
    }
}

/*
 * Wraps the progress overlay: a root FrameLayout with an inner container and an image, found by id
 * and exposed for callers to show, hide or animate. It declares no variables, so its rebind cycle
 * only resets the dirty flag. inflate, using the layout id, and bind, after a tag check, both lead
 * to the constructor, which maps the three views, tags the root and requests a first rebind.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.valsaro.cne.R;

/**
 * Binds the include_progress layout: the progress overlay that AbstractActivity shows and hides by id.
 */
public class IncludeProgressBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ImageView progress;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_container, 1);
        // Indices 1 and 2 must match the casts in the constructor; index 0 is always the root.
        sViewsWithIds.put(R.id.progress, 2);
    }

    /**
     * All bits are set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public IncludeProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }

    private IncludeProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Three slots: the root plus the two views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.progressContainer = (FrameLayout) bindings[1];
        this.progress = (ImageView) bindings[2];
        // Stores this binding on the root so the view can be resolved back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists, so invalidation just marks the binding pending.
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under the lock; nothing is bound afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeProgressBinding>inflate(inflater, R.layout.include_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view is rejected too, with null in the message.
        if (!"layout/include_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeProgressBinding(bindingComponent, view);
    }
}

/*
 * Binds a title string and a message string to two text views inside the frame layout inflated
 * from view_message. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits under the same lock and
 * writes only the changed values into the views. Bit 0x1 marks the title, 0x2 the message, and 0x4
 * marks everything, as set by invalidateAll. The static inflate and bind methods all end in the
 * constructor.
 */
package nl.valsaro.cne.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewMessageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private java.lang.String mTitle;
    @Nullable
    private java.lang.String mMessage;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before any binding has run;
     * the constructor then narrows it to the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1;

    public ViewMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Picks up the three views of the layout by index: 0 is the root frame, 1 the title text
        // view and 2 the message text view. Each view's tag is cleared once the view is picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write both texts, even if no setter has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 16 and 10 are the same ids the title and message setters pass to
        // notifyPropertyChanged. Any other id returns false, so the caller knows this layout has
        // no such variable, and a value that is not a String throws ClassCastException at the
        // cast.
        if (16 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getMessage() {
        return mMessage;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setter running meanwhile sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;

        // Mask 0x5 covers the title bit and the full-refresh bit. After only setTitle the flags
        // are 0x1, so this check passes and the 0x6 check below fails; after invalidateAll the
        // flags are 0x4 and both checks pass.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, message);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewMessageBinding)android.databinding.DataBindingUtil.<ViewMessageBinding>inflate(inflater, nl.valsaro.cne.R.layout.view_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.view_message, null, false), bindingComponent);
    }
    @NonNull
    public static ViewMessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag identifies a view inflated from view_message, so any other view is rejected
        // with a RuntimeException instead of being mapped by the wrong indices.
        if (!"layout/view_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMessageBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observed fields, so there is never a field change to react to.
        return false;
    }
}

/*
 * Binds a SelfhelpItem and a collapsed flag to a row holding suggestion text, an info icon and
 * explanation text. A new item sets dirty bit 0x1, which refreshes both texts and whether the icon
 * shows, based on hasExplanation. The collapsed flag sets bit 0x2, which swaps the icon drawable
 * and hides or shows the explanation. invalidateAll sets 0x4, which falls inside both masks 0x5
 * and 0x6, so a full pass updates everything. The views are public fields, so callers can reach
 * them directly.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.fragment.selfhelp.SelfhelpItem;

public class ItemSelfhelpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView selfhelpExplanation;
    @NonNull
    public final android.widget.ImageView selfhelpItemInfoIcon;
    @NonNull
    public final android.widget.TextView selfhelpSuggestion;
    /**
     * Starts false, so until setCollapsed is called the explanation is visible and the icon
     * drawable is info_inv.
     */
    @Nullable
    private boolean mCollapsed;
    /**
     * While null, both texts are set to null and hasExplanation stays false, so the info icon is
     * GONE.
     */
    @Nullable
    private SelfhelpItem mItem;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemSelfhelpBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, indexed by layout order rather than by field order: root is 0, suggestion 1,
        // icon 2 and explanation 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.selfhelpExplanation = (android.widget.TextView) bindings[3];
        this.selfhelpExplanation.setTag(null);
        this.selfhelpItemInfoIcon = (android.widget.ImageView) bindings[2];
        this.selfhelpItemInfoIcon.setTag(null);
        this.selfhelpSuggestion = (android.widget.TextView) bindings[1];
        this.selfhelpSuggestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and sits in both masks 0x5 and 0x6, so the first pass
            // runs both the item branch and the collapsed branch.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 9 carries a SelfhelpItem and id 3 a Boolean that is unboxed for setCollapsed, so id 3
        // needs a non-null value; any other id returns false.
        if (9 == variableId) {
            setItem((SelfhelpItem) variable);
        } else if (3 == variableId) {
            setCollapsed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SelfhelpItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Item changes use bit 0x1 and property 9, while setCollapsed uses bit 0x2 and property 3,
        // so either update can be applied on its own.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public SelfhelpItem getItem() {
        return mItem;
    }

    public void setCollapsed(boolean collapsed) {
        this.mCollapsed = collapsed;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public boolean getCollapsed() {
        return mCollapsed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned selfhelpItemCursorExplanation = null;
        int selfhelpItemCursorHasExplanationViewVISIBLEViewGONE = 0;
        java.lang.String selfhelpItemCursorSuggestion = null;
        SelfhelpItem item = mItem;
        // Both variables are read once here, so values set during this pass wait for the next one.
        boolean collapsed = mCollapsed;
        boolean selfhelpItemCursorHasExplanation = false;
        android.graphics.drawable.Drawable collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInv = null;
        int collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvViewGONEViewVISIBLE = 0;

        // Bit 0x1 or 0x4 recomputes both texts and the icon visibility, which both need the root
        // view's context; for example, hasExplanation true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.explanation
                selfhelpItemCursorExplanation = item.getExplanation(getRoot().getContext());
                // read item.hasExplanation()
                selfhelpItemCursorHasExplanation = item.hasExplanation();
                // read item.suggestion
                selfhelpItemCursorSuggestion = item.getSuggestion(getRoot().getContext());
            }
        // Records the hasExplanation branch in the local flags, 0x10 for true and 0x8 for false;
        // the visibility is then chosen from the same boolean.
        if((dirtyFlags & 0x5L) != 0) {
            if(selfhelpItemCursorHasExplanation) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // read item.hasExplanation() ? View.VISIBLE : View.GONE
            selfhelpItemCursorHasExplanationViewVISIBLEViewGONE = selfhelpItemCursorHasExplanation ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // read collapsed ? View.GONE : View.VISIBLE
        collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvViewGONEViewVISIBLE = collapsed ? android.view.View.GONE : android.view.View.VISIBLE;
        // Bits 0x2 and 0x4 cover a collapsed change or a full refresh, and only then is a new
        // drawable fetched; the explanation visibility above is computed on every pass but applied
        // only under this same mask.
        long collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvDirtyFlags = dirtyFlags & 0x6L;
        if (collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvDirtyFlags != 0) {
            if(collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvDirtyFlags != 0) {
                // Records the collapsed branch, 0x40 and 0x100 when collapsed, 0x20 and 0x80 when
                // expanded.
                if(collapsed) {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L;
                }
            }
            // read collapsed ? @drawable/menu_icon_about : @drawable/info_inv
            if(collapsed) {
                    // Collapsed pairs menu_icon_about with a GONE explanation, while expanded
                    // pairs info_inv with a VISIBLE explanation.
                    collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInv = getDrawableFromResource(this.selfhelpItemInfoIcon, R.drawable.menu_icon_about);
            } else {
                    collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInv = getDrawableFromResource(this.selfhelpItemInfoIcon, R.drawable.info_inv);
            }
        }

        // The icon's visibility is set here from the item, but its drawable is set under the
        // collapsed mask below, so both masks touch the same ImageView; on a full pass both run,
        // the item block first.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.selfhelpExplanation, selfhelpItemCursorExplanation);
            this.selfhelpItemInfoIcon.setVisibility(selfhelpItemCursorHasExplanationViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.selfhelpSuggestion, selfhelpItemCursorSuggestion);
        }
        // Runs on a collapsed change or a full refresh, applying the explanation visibility and
        // the icon drawable chosen above.
        if ((dirtyFlags & 0x6L) != 0) {
            this.selfhelpExplanation.setVisibility(collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInvViewGONEViewVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.selfhelpItemInfoIcon, collapsedViewBindingsKtProvideDrawableViewDrawableMenuIconAboutViewDrawableInfoInv);
        }
    }

    @NonNull
    public static ItemSelfhelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelfhelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for item_selfhelp; the cast depends on that layout
        // mapping to this class.
        return (ItemSelfhelpBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, nl.valsaro.cne.R.layout.item_selfhelp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSelfhelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelfhelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.item_selfhelp, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelfhelpBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelfhelpBinding bind(@NonNull android.view.View view,
            @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A root view whose tag is not this layout's tag, such as one from another layout, throws
        // before any binding is built.
        if (!"layout/item_selfhelp_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemSelfhelpBinding(bindingComponent, view);
    }
}

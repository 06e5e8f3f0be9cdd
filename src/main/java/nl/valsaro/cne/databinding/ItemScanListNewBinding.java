/*
 * Fills a richer scan list row from one Scan: the date, the connection type, the download, upload
 * and ping figures as text, and an environment icon and a rating icon. Each icon is tinted by
 * whether the matching Scan value is set. All text and drawables come from ScanPresenter, and the
 * tints come from two color resources. setItem sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears both bits under the lock and recomputes every value when either one is
 * set. Instances come from the static inflate and bind methods.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.view.ScanPresenter;

public class ItemScanListNewBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings gathers only the eight views tagged for binding, at indices 0
     * to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * May be null; a null Scan still gets a full pass that uses the default values traced in
     * executeBindings.
     */
    @Nullable
    private Scan mItem;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemScanListNewBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold the root frame, five TextViews and two ImageViews, and they are cast by
        // position below, so each index must match the layout's order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which passes the 0x3 masks, so the first frame shows presenter defaults
        // even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is handled, with a cast to Scan; other ids report false and change nothing.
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
        // Notifies listeners of property 9, then requestRebind schedules executeBindings instead
        // of touching the views now, so several setItem calls before one frame end in a single
        // pass with the last Scan.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Scan getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so nothing ever arrives here to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setItem that arrives mid-pass
        // sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence textList2 = null;
        int customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRanking = 0;
        CharSequence textList4 = null;
        java.lang.String connectionType = null;
        android.graphics.drawable.Drawable ratingIcon = null;
        CharSequence textList3 = null;
        float uploadSpeed = 0f;
        long Timestamp = 0;
        java.lang.String textList1 = null;
        android.graphics.drawable.Drawable environmentIcon = null;
        float downloadSpeed = 0f;
        boolean customerEqualsNullBooleanTrueBooleanFalse = false;
        Scan item = mItem;
        java.lang.String customerLocationType = null;
        int pingAverage = 0;
        boolean customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRankingInt0 = false;
        int customerEqualsNullBooleanTrueBooleanFalseCursorCustomerEqualsNullColorTextLightColorAccentColorTextLightColorAccent = 0;
        int customerConnectionRanking = 0;

        // Either bit recomputes every value, because setItem is the only setter. Example with a
        // null item: ranking 0, timestamp 0, speeds 0f, ping 0 and a null location type feed the
        // presenter calls, and both icon tints resolve to textLight.
        if ((dirtyFlags & 0x3L) != 0) {

            // Fields are read only from a non-null item; otherwise the defaults declared above
            // stand.
            if (item != null) {
                // read item.customerConnectionRanking
                customerConnectionRanking = item.getCustomerConnectionRanking();
                // read item.timestamp
                Timestamp = item.getTimestamp();
                // read item.customerLocationType
                customerLocationType = item.getCustomerLocationType();
                // read item.uploadSpeed
                uploadSpeed = item.getUploadSpeed();
                // read item.pingAverage
                pingAverage = item.getPingAverage();
                // read item.downloadSpeed
                downloadSpeed = item.getDownloadSpeed();
            }


            // read item.customerConnectionRanking == 0
            customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRankingInt0 = (customerConnectionRanking)== (0);
            // read item.customerLocationType == null
            customerEqualsNullBooleanTrueBooleanFalse = ((customerLocationType) == (null))? (true) : (false);
            // read ScanPresenter.connectionType(getRoot().getContext(), item)
            connectionType = ScanPresenter.connectionType(getRoot().getContext(), item);
            // read ScanPresenter.ratingIcon(getRoot().getContext(), customerConnectionRanking)
            ratingIcon = ScanPresenter.ratingIcon(getRoot().getContext(), customerConnectionRanking);
            // read ScanPresenter.dateList(timestamp)
            textList1 = ScanPresenter.dateList(Timestamp);
            // read ScanPresenter.environmentIcon(getRoot().getContext(), customerLocationType)
            environmentIcon = ScanPresenter.environmentIcon(getRoot().getContext(), customerLocationType);
            // read ScanPresenter.duSpeedList(getRoot().getContext(), uploadSpeed)
            textList3 = ScanPresenter.duSpeedList(getRoot().getContext(), uploadSpeed);
            // read ScanPresenter.pingList(getRoot().getContext(), pingAverage)
            textList2 = ScanPresenter.pingList(getRoot().getContext(), pingAverage);
            // read ScanPresenter.duSpeedList(getRoot().getContext(), downloadSpeed)
            textList4 = ScanPresenter.duSpeedList(getRoot().getContext(), downloadSpeed);
            // Records the ranking test in the local flags, 0x8 when the ranking is 0 and 0x4
            // otherwise; the tint for view 7 is chosen just below from the same boolean.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRankingInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Same record for the location-type test, 0x20 when it is null and 0x10 otherwise; the
            // tint for view 6 follows from that boolean.
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerEqualsNullBooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.customerConnectionRanking == 0 ? @color/textLight : @color/colorAccent
                customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRanking = customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRankingInt0 ? getColorFromResource(mboundView7, R.color.textLight) : getColorFromResource(mboundView7, R.color.colorAccent);
                // read item.customerLocationType == null ? @color/textLight : @color/colorAccent
                customerEqualsNullBooleanTrueBooleanFalseCursorCustomerEqualsNullColorTextLightColorAccentColorTextLightColorAccent = customerEqualsNullBooleanTrueBooleanFalse ? getColorFromResource(mboundView6, R.color.textLight) : getColorFromResource(mboundView6, R.color.colorAccent);
        }
        // The write mask equals the compute mask, so the views only receive values that were
        // computed in this same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The environment icon goes to view 6 and the rating icon to view 7, the same two
            // ImageViews whose tints were chosen from the location type and the ranking.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, environmentIcon);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, ratingIcon);
            TextViewBindingAdapter.setText(this.mboundView1, textList1);
            TextViewBindingAdapter.setText(this.mboundView2, connectionType);
            // Download speed goes to view 3, upload speed to view 4 and ping to view 5; the date
            // and the connection type filled views 1 and 2 above.
            TextViewBindingAdapter.setText(this.mboundView3, textList4);
            TextViewBindingAdapter.setText(this.mboundView4, textList3);
            TextViewBindingAdapter.setText(this.mboundView5, textList2);
            // setImageTintList exists only from API 21, so on older devices the icons keep their
            // untinted colors. Example: a ranking of 3 tints view 7 with colorAccent, and a
            // ranking of 0 tints it with textLight.
            if (getBuildSdkInt() >= 21) {

                this.mboundView6.setImageTintList(Converters.convertColorToColorStateList(customerEqualsNullBooleanTrueBooleanFalseCursorCustomerEqualsNullColorTextLightColorAccentColorTextLightColorAccent));
                this.mboundView7.setImageTintList(Converters.convertColorToColorStateList(customerConnectionRankingCursorJavaLangIntegerCustomerConnectionRanking));
            }
        }
    }

    @NonNull
    public static ItemScanListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for item_scan_list_new; the cast depends on that
        // layout mapping to this class.
        return (ItemScanListNewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, nl.valsaro.cne.R.layout.item_scan_list_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemScanListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and goes through bind, so the root tag check below
        // still applies.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.item_scan_list_new, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScanListNewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemScanListNewBinding bind(@NonNull android.view.View view,
            @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root view tagged for this layout is accepted; any other tag, including null,
        // throws.
        if (!"layout/item_scan_list_new_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemScanListNewBinding(bindingComponent, view);
    }
}

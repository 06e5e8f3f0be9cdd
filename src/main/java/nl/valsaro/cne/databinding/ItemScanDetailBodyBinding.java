/*
 * Takes a nullable Scan and fills seven ScanDetailItem rows of the item_scan_detail_body layout
 * with the date, connection type, ping, download and upload speed and usage, environment and
 * rating. setScan stores the scan, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * reads each needed scan field once, formats it through ScanPresenter and pushes the results into
 * the rows. The environment and rating rows are also shown or hidden based on the same scan
 * values. Instances come from the static inflate and bind methods, which check the layout tag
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

public class ItemScanDetailBodyBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no id-only views, so all eight views, the root plus seven rows, come
     * back by index from mapBindings.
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
    private final nl.valsaro.cne.view.ScanDetailItem mboundView1;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView2;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView3;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView4;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView5;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView6;
    @NonNull
    private final nl.valsaro.cne.view.ScanDetailItem mboundView7;
    @Nullable
    private nl.valsaro.cne.model.entity.Scan mScan;

    /**
     * Bit 0x1 marks a new scan and 0x2, set by invalidateAll, a full rebind; both fall under the
     * single mask 0x3 that executeBindings checks.
     */
    private long mDirtyFlags = -1;

    public ItemScanDetailBodyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root LinearLayout and indices 1 to 7 are the rows in the order
        // executeBindings fills them; the casts throw ClassCastException if the layout changes a
        // row's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (nl.valsaro.cne.view.ScanDetailItem) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (nl.valsaro.cne.view.ScanDetailItem) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (nl.valsaro.cne.view.ScanDetailItem) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (nl.valsaro.cne.view.ScanDetailItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (nl.valsaro.cne.view.ScanDetailItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (nl.valsaro.cne.view.ScanDetailItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (nl.valsaro.cne.view.ScanDetailItem) bindings[7];
        this.mboundView7.setTag(null);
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
     * True while any dirty bit is still unconsumed, including the full-rebind bit set by the
     * constructor.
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
        // Only id 12 is accepted; any other id returns false without touching the binding.
        if (12 == variableId) {
            setScan((nl.valsaro.cne.model.entity.Scan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any call, even with the same scan or null, marks the whole body dirty, because there is one
     * variable and one mask.
     */
    public void setScan(@Nullable nl.valsaro.cne.model.entity.Scan Scan) {
        this.mScan = Scan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public nl.valsaro.cne.model.entity.Scan getScan() {
        return mScan;
    }

    /**
     * The super constructor is told of no observed fields, so there is no field change to handle
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed together under the lock, so a setScan made while this runs
        // sets a new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.valsaro.cne.model.entity.Scan scan = mScan;
        java.lang.String connectionTypeString = null;
        java.lang.String dateString = null;
        java.lang.String pingString = null;
        java.lang.String downloadSpeedString = null;
        java.lang.String downloadUsageString = null;
        java.lang.String uploadSpeedString = null;
        java.lang.String uploadUsageString = null;
        java.lang.String environmentString = null;
        android.graphics.drawable.Drawable environmentIcon = null;
        java.lang.String ratingString = null;
        android.graphics.drawable.Drawable ratingIcon = null;
        int environmentVisibility = 0;
        int ratingVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // These defaults remain when the scan is null: speeds 0f, ping and ranking 0,
                // timestamp 0, and a null location type and null lists. The presenter calls below
                // run with these values too.
                float scanUploadSpeed = 0f;
                java.lang.String scanCustomerLocationType = null;
                int scanCustomerConnectionRanking = 0;
                io.realm.RealmList<nl.valsaro.cne.model.wrappers.UpOrDownLoad> scanDownloads = null;
                int scanPingAverage = 0;
                float scanDownloadSpeed = 0f;
                long scanTimestamp = 0;
                io.realm.RealmList<nl.valsaro.cne.model.wrappers.UpOrDownLoad> scanUploads = null;

                if (scan != null) {
                    scanUploadSpeed = scan.getUploadSpeed();
                    scanCustomerLocationType = scan.getCustomerLocationType();
                    scanCustomerConnectionRanking = scan.getCustomerConnectionRanking();
                    scanDownloads = scan.getDownloads();
                    scanPingAverage = scan.getPingAverage();
                    scanDownloadSpeed = scan.getDownloadSpeed();
                    scanTimestamp = scan.getTimestamp();
                    scanUploads = scan.getUploads();
                }
            // connectionType receives the whole scan, possibly null, while the other presenter
            // calls receive single field values.
            connectionTypeString = nl.valsaro.cne.view.ScanPresenter.connectionType(getRoot().getContext(), scan);
            // The same duSpeedDetail formatter serves upload here and download below, so both rows
            // share one format.
            uploadSpeedString = nl.valsaro.cne.view.ScanPresenter.duSpeedDetail(getRoot().getContext(), scanUploadSpeed);
            environmentString = nl.valsaro.cne.view.ScanPresenter.environmentDescription(getRoot().getContext(), scanCustomerLocationType);
            // This null test and the zero test below feed the visibility choices; the description
            // and icon are still computed for a row that ends up hidden.
            boolean scanCustomerLocationTypeNull = scanCustomerLocationType == null;
            environmentIcon = nl.valsaro.cne.view.ScanPresenter.environmentIcon(getRoot().getContext(), scanCustomerLocationType);
            ratingString = nl.valsaro.cne.view.ScanPresenter.ratingDescription(getRoot().getContext(), scanCustomerConnectionRanking);
            boolean scanCustomerConnectionRanking0 = scanCustomerConnectionRanking == 0;
            ratingIcon = nl.valsaro.cne.view.ScanPresenter.ratingIcon(getRoot().getContext(), scanCustomerConnectionRanking);
            downloadUsageString = nl.valsaro.cne.view.ScanPresenter.totalUsage(getRoot().getContext(), scanDownloads);
            pingString = nl.valsaro.cne.view.ScanPresenter.pingDetail(getRoot().getContext(), scanPingAverage);
            downloadSpeedString = nl.valsaro.cne.view.ScanPresenter.duSpeedDetail(getRoot().getContext(), scanDownloadSpeed);
            // dateDetail is the one presenter call here that takes no Context.
            dateString = nl.valsaro.cne.view.ScanPresenter.dateDetail(scanTimestamp);
            uploadUsageString = nl.valsaro.cne.view.ScanPresenter.totalUsage(getRoot().getContext(), scanUploads);
            if((dirtyFlags & 0x3L) != 0) {
                if(scanCustomerLocationTypeNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scanCustomerConnectionRanking0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the environment and rating rows are hidden when the scan has no value for them
                environmentVisibility = scanCustomerLocationTypeNull ? View.GONE : View.VISIBLE;
                ratingVisibility = scanCustomerConnectionRanking0 ? View.GONE : View.VISIBLE;
        }
        // Every row is rewritten whenever the mask matches, with no per-field tracking, because
        // the scan is the only input.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setContentValue(dateString);
            this.mboundView2.setContentValue(connectionTypeString);
            this.mboundView3.setContentValue(pingString);
            this.mboundView4.setContentValue(downloadSpeedString);
            // The download and upload rows also carry a second line, the usage text built by
            // totalUsage from the scan's download or upload list.
            this.mboundView4.setSubcontentValue(downloadUsageString);
            this.mboundView5.setContentValue(uploadSpeedString);
            this.mboundView5.setSubcontentValue(uploadUsageString);
            // Example: a scan with a null location type and ranking 3 hides row 6 with GONE, so it
            // takes no space, and shows row 7 with its rating text and icon.
            this.mboundView6.setVisibility(environmentVisibility);
            this.mboundView6.setContentValue(environmentString);
            this.mboundView6.setItemIcon(environmentIcon);
            this.mboundView7.setVisibility(ratingVisibility);
            this.mboundView7.setContentValue(ratingString);
            this.mboundView7.setItemIcon(ratingIcon);
        }
    }

    @NonNull
    public static ItemScanDetailBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanDetailBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemScanDetailBodyBinding) DataBindingUtil.inflate(inflater, R.layout.item_scan_detail_body, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemScanDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanDetailBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check also covers this
        // path.
        return bind(inflater.inflate(R.layout.item_scan_detail_body, null, false), bindingComponent);
    }

    @NonNull
    public static ItemScanDetailBodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScanDetailBodyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of item_scan_detail_body carries this tag from the data binding build, so any
        // other view is rejected here with its real tag in the message.
        if (!"layout/item_scan_detail_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScanDetailBodyBinding(bindingComponent, view);
    }
}

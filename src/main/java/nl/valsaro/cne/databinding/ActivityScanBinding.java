/*
 * Binds the scan screen's inflated view tree to fields and keeps three included horizontal
 * progress bar bindings as children. The constructor maps the layout into a 50-slot array: slots 0
 * to 12 are views that take binding values, slots 13 to 15 are the included bindings, and slots 16
 * to 49 are views known only by id. A dirty mask, shared under the object's lock, is set by
 * invalidateAll and by change callbacks from the three children. executeBindings takes and clears
 * it, applies a fixed set of view values when a full invalidation is pending, and then always runs
 * the three children. The static inflate and bind helpers accept only a view tagged with this
 * layout's tag.
 */
package nl.valsaro.cne.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import nl.valsaro.cne.R;
import nl.valsaro.cne.view.DividerView;
import nl.valsaro.cne.view.ImageRadioButton;

public class ActivityScanBinding extends ViewDataBinding {
    /**
     * Included layouts by parent slot: slot 2 hosts a horizontal_progressbar in slot 13 (ping),
     * slot 3 one in slot 14 (download), slot 4 one in slot 15 (upload).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar circularProgressbar;
    @NonNull
    public final TextView confirmChoices;
    @NonNull
    public final LinearLayout downloadDetailsContainer;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final TextView explanationText;
    @NonNull
    public final TextView generationCircle;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    public final TextView optionsLabel;
    @NonNull
    public final LinearLayout pingDetailsContainer;
    @NonNull
    public final DividerView pingDivider;
    @NonNull
    public final DividerView pingDivider2;
    @NonNull
    public final ImageView pingIcon;
    @NonNull
    public final View pingTestPadding;
    @NonNull
    public final RelativeLayout progressbarContainer;
    @Nullable
    public final HorizontalProgressbarBinding progressbarDownload;
    @Nullable
    public final HorizontalProgressbarBinding progressbarPing;
    @Nullable
    public final HorizontalProgressbarBinding progressbarUpload;
    @Nullable
    private boolean mShowSatisfaction;
    @NonNull
    public final ImageRadioButton radioCar;
    @NonNull
    public final ImageRadioButton radioIndoor;
    @NonNull
    public final ImageRadioButton radioOutdoor;
    @NonNull
    public final ImageRadioButton radioTrain;
    @NonNull
    public final ImageRadioButton ratingHappy;
    @NonNull
    public final ImageRadioButton ratingNeutral;
    @NonNull
    public final LinearLayout ratingOptions;
    @NonNull
    public final ImageRadioButton ratingSatisfied;
    @NonNull
    public final ImageRadioButton ratingUnhappy;
    @NonNull
    public final LinearLayout scanContainer;
    @NonNull
    public final TextView scandetailsDownload;
    @NonNull
    public final TextView scandetailsDownloadUnit;
    @NonNull
    public final TextView scandetailsPing;
    @NonNull
    public final TextView scandetailsPingUnit;
    @NonNull
    public final TextView scandetailsUpload;
    @NonNull
    public final TextView scandetailsUploadUnit;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView speedNetwork;
    @NonNull
    public final TextView speedTestType;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView speedUnit;
    @NonNull
    public final LinearLayout surroundingOptions;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout uploadDetailsContainer;
    @NonNull
    public final ImageView uploadIcon;
    @NonNull
    public final LinearLayout userInputPanel;
    @NonNull
    public final LinearLayout userQuestionsContainer;
    @NonNull
    public final LinearLayout valuesContainer;
    @Nullable
    private int mUIState;
    /**
     * Dirty bits: 1 = download include changed, 2 = upload include changed, 4 = ping include
     * changed, 32 = full invalidation.
     */
    private long mDirtyFlags;

    static {
        // The size 50 must match the mapBindings call and cover the highest slot used, 49.
        sIncludes = new IncludedLayouts(50);
        sIncludes.setIncludes(2, new String[]{"horizontal_progressbar"}, new int[]{13}, new int[]{R.layout.horizontal_progressbar});
        sIncludes.setIncludes(4, new String[]{"horizontal_progressbar"}, new int[]{15}, new int[]{R.layout.horizontal_progressbar});
        sIncludes.setIncludes(3, new String[]{"horizontal_progressbar"}, new int[]{14}, new int[]{R.layout.horizontal_progressbar});
        // Id-only views occupy slots 16 to 49; their fields are set from these slots but their
        // tags are left alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.toolbar_title, 17);
        sViewsWithIds.put(R.id.scroll_container, 18);
        sViewsWithIds.put(R.id.scanContainer, 19);
        sViewsWithIds.put(R.id.progressbarContainer, 20);
        sViewsWithIds.put(R.id.imageView, 21);
        sViewsWithIds.put(R.id.circularProgressbar, 22);
        sViewsWithIds.put(R.id.speed_text, 23);
        sViewsWithIds.put(R.id.speed_unit, 24);
        sViewsWithIds.put(R.id.speed_test_type, 25);
        sViewsWithIds.put(R.id.speed_network, 26);
        sViewsWithIds.put(R.id.pingTestPadding, 27);
        sViewsWithIds.put(R.id.valuesContainer, 28);
        sViewsWithIds.put(R.id.ping_details_container, 29);
        sViewsWithIds.put(R.id.ping_icon, 30);
        sViewsWithIds.put(R.id.scandetails_ping, 31);
        sViewsWithIds.put(R.id.scandetails_ping_unit, 32);
        sViewsWithIds.put(R.id.pingDivider, 33);
        sViewsWithIds.put(R.id.download_details_container, 34);
        sViewsWithIds.put(R.id.download_icon, 35);
        sViewsWithIds.put(R.id.scandetails_download, 36);
        sViewsWithIds.put(R.id.scandetails_download_unit, 37);
        sViewsWithIds.put(R.id.pingDivider2, 38);
        sViewsWithIds.put(R.id.upload_details_container, 39);
        sViewsWithIds.put(R.id.upload_icon, 40);
        sViewsWithIds.put(R.id.scandetails_upload, 41);
        sViewsWithIds.put(R.id.scandetails_upload_unit, 42);
        sViewsWithIds.put(R.id.user_input_panel, 43);
        sViewsWithIds.put(R.id.explanation_text, 44);
        sViewsWithIds.put(R.id.user_questions_container, 45);
        sViewsWithIds.put(R.id.optionsLabel, 46);
        sViewsWithIds.put(R.id.surroundingOptions, 47);
        sViewsWithIds.put(R.id.ratingOptions, 48);
        sViewsWithIds.put(R.id.confirm_choices, 49);
    }

    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves local observer ids 0, 1 and 2 for the download, upload and ping includes,
        // in that order in onFieldChange.
        super(bindingComponent, root, 3);
        // Set to all ones first; invalidateAll at the end of the constructor replaces it with 32.
        this.mDirtyFlags = -1;
        // The array, sizes and id map must agree with the layout, or the casts below throw
        // ClassCastException.
        Object[] bindings = mapBindings(
            bindingComponent,
            root, 50,
            sIncludes,
            sViewsWithIds
        );
        this.circularProgressbar = (ProgressBar) bindings[22];
        this.confirmChoices = (TextView) bindings[49];
        this.downloadDetailsContainer = (LinearLayout) bindings[34];
        this.downloadIcon = (ImageView) bindings[35];
        this.explanationText = (TextView) bindings[44];
        this.generationCircle = (TextView) bindings[1];
        // Only views in slots 0 to 12 have their tag cleared; clearing it marks them as already
        // mapped.
        this.generationCircle.setTag(null);
        this.imageView = (ImageView) bindings[21];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.optionsLabel = (TextView) bindings[46];
        this.pingDetailsContainer = (LinearLayout) bindings[29];
        this.pingDivider = (DividerView) bindings[33];
        this.pingDivider2 = (DividerView) bindings[38];
        this.pingIcon = (ImageView) bindings[30];
        this.pingTestPadding = (View) bindings[27];
        this.progressbarContainer = (RelativeLayout) bindings[20];
        // Slot 14 is download and slot 13 is ping, so the slot order differs from the field order;
        // the slots follow the sIncludes table.
        this.progressbarDownload = (HorizontalProgressbarBinding) bindings[14];
        setContainedBinding(this.progressbarDownload);
        this.progressbarPing = (HorizontalProgressbarBinding) bindings[13];
        setContainedBinding(this.progressbarPing);
        this.progressbarUpload = (HorizontalProgressbarBinding) bindings[15];
        setContainedBinding(this.progressbarUpload);
        // The four surrounding radios sit in slots 5 to 8 and the four rating radios in slots 9 to
        // 12; executeBindings gives each a fixed value.
        this.radioCar = (ImageRadioButton) bindings[7];
        this.radioCar.setTag(null);
        this.radioIndoor = (ImageRadioButton) bindings[6];
        this.radioIndoor.setTag(null);
        this.radioOutdoor = (ImageRadioButton) bindings[5];
        this.radioOutdoor.setTag(null);
        this.radioTrain = (ImageRadioButton) bindings[8];
        this.radioTrain.setTag(null);
        this.ratingHappy = (ImageRadioButton) bindings[12];
        this.ratingHappy.setTag(null);
        this.ratingNeutral = (ImageRadioButton) bindings[10];
        this.ratingNeutral.setTag(null);
        this.ratingOptions = (LinearLayout) bindings[48];
        this.ratingSatisfied = (ImageRadioButton) bindings[11];
        this.ratingSatisfied.setTag(null);
        this.ratingUnhappy = (ImageRadioButton) bindings[9];
        this.ratingUnhappy.setTag(null);
        this.scanContainer = (LinearLayout) bindings[19];
        this.scandetailsDownload = (TextView) bindings[36];
        this.scandetailsDownloadUnit = (TextView) bindings[37];
        this.scandetailsPing = (TextView) bindings[31];
        this.scandetailsPingUnit = (TextView) bindings[32];
        this.scandetailsUpload = (TextView) bindings[41];
        this.scandetailsUploadUnit = (TextView) bindings[42];
        this.scrollContainer = (ScrollView) bindings[18];
        this.speedNetwork = (TextView) bindings[26];
        this.speedTestType = (TextView) bindings[25];
        this.speedText = (TextView) bindings[23];
        this.speedUnit = (TextView) bindings[24];
        this.surroundingOptions = (LinearLayout) bindings[47];
        this.toolbar = (Toolbar) bindings[16];
        this.toolbarTitle = (TextView) bindings[17];
        this.uploadDetailsContainer = (LinearLayout) bindings[39];
        this.uploadIcon = (ImageView) bindings[40];
        this.userInputPanel = (LinearLayout) bindings[43];
        this.userQuestionsContainer = (LinearLayout) bindings[45];
        this.valuesContainer = (LinearLayout) bindings[28];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so bits 1, 2 and 4 are dropped; the children are invalidated
            // directly below instead.
            this.mDirtyFlags = 32;
        }
        this.progressbarPing.invalidateAll();
        this.progressbarDownload.invalidateAll();
        this.progressbarUpload.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in any of the three included bindings also counts as pending here.
        if (this.progressbarPing.hasPendingBindings()) {
            return true;
        }
        if (this.progressbarDownload.hasPendingBindings()) {
            return true;
        }
        if (this.progressbarUpload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 routes to the UI state and id 13 to the satisfaction flag; any other id returns
        // false. A null value throws NullPointerException when the Integer or Boolean is unboxed
        // into the primitive parameter.
        if (1 == variableId) {
            setUIState((Integer) variable);
        } else if (13 == variableId) {
            setShowSatisfaction((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUIState(int UIState) {
        this.mUIState = UIState;
    }

    public int getUIState() {
        return this.mUIState;
    }

    public void setShowSatisfaction(boolean ShowSatisfaction) {
        this.mShowSatisfaction = ShowSatisfaction;
    }

    public boolean getShowSatisfaction() {
        return this.mShowSatisfaction;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressbarPing.setLifecycleOwner(lifecycleOwner);
        this.progressbarDownload.setLifecycleOwner(lifecycleOwner);
        this.progressbarUpload.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the child binding type and sets that child's dirty bit; an
        // unknown local id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeProgressbarDownload(
                 (HorizontalProgressbarBinding) object, fieldId);
            case 1:
                return onChangeProgressbarUpload(
                 (HorizontalProgressbarBinding) object, fieldId);
            case 2:
                return onChangeProgressbarPing(
                 (HorizontalProgressbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressbarDownload(HorizontalProgressbarBinding ProgressbarDownload,
                                                int fieldId) {
        // Only field id 0 (the whole child) is handled; other ids return false and leave the mask
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeProgressbarUpload(HorizontalProgressbarBinding ProgressbarUpload, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeProgressbarPing(HorizontalProgressbarBinding ProgressbarPing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_0;
        // The mask is read and cleared in one locked step, so bits set by a callback during this
        // pass are kept for the next pass.
        synchronized (this) {
            dirtyFlags_0 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 32 triggers this block. After construction the mask is 32, 32 & 32 = 32, so the
        // values are set; if only the ping include changed the mask is 4, 4 & 32 = 0, so they are
        // skipped, but the children below still run.
        if ((dirtyFlags_0 & 32) != 0) {
            // The generation view starts hidden; nothing else in this binding changes its
            // visibility.
            this.generationCircle.setVisibility(View.GONE);
            // Each surrounding radio carries a fixed string value, settable through its
            // setStringValue method.
            this.radioCar.setStringValue("Car");
            this.radioIndoor.setStringValue("Indoor");
            this.radioOutdoor.setStringValue("Outdoor");
            this.radioTrain.setStringValue("Train");
            // Rating radios get integer values on a 1 to 4 scale: unhappy 1, neutral 2, satisfied
            // 3, happy 4.
            this.ratingHappy.setIntegerValue(4);
            this.ratingNeutral.setIntegerValue(2);
            this.ratingSatisfied.setIntegerValue(3);
            this.ratingUnhappy.setIntegerValue(1);
        }
        // The children run on every pass, whatever the mask held, so their own pending changes are
        // applied here.
        executeBindingsOn(this.progressbarPing);
        executeBindingsOn(this.progressbarDownload);
        executeBindingsOn(this.progressbarUpload);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and returns the binding for it, cast
        // to this type.
        return (ActivityScanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_scan, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from activity_scan has a different or missing tag and gets the
        // RuntimeException.
        if ("layout/activity_scan_0".equals(view.getTag())) {
            return new ActivityScanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

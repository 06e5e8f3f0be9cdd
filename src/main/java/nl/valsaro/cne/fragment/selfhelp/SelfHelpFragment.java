package nl.valsaro.cne.fragment.selfhelp;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentReportIssueBinding;
import nl.valsaro.cne.databinding.ItemSelfhelpBinding;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.complaint.ComplaintFormFragment;
import nl.valsaro.cne.fragment.complaint.TmnlComplaintFormFragment;
import nl.valsaro.cne.oberonservice.FragmentService;

/**
 * SelfHelpFragment contains a view for doing self-help and then reporting.
 */
public class SelfHelpFragment extends BaseFragment<FragmentReportIssueBinding>{

    /**
     * String resource id for the title; 0 (unset) makes getTitle fall back to the default
     * self-help title.
     */
    @StringRes
    private int title;
    private int state = SelfhelpPresenter.STATE_NONE;

    @Nullable
    @Override
    protected String getTitle() {
        // Resource ids are positive, so any value above 0 is treated as a caller-supplied title.
        return getString(title > 0 ? title : R.string.selfhelp_title);
    }

    public SelfHelpFragment() {
        // Required empty constructor
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_report_issue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            return null;

        // The binding starts in STATE_NONE, which the radio listener uses to detect the first
        // selection.
        view().setState(state);
        view().setFragment(this);

        addSelfhelpItems(inflater);

        // The state set here drives the body text, button text and button drawable through
        // SelfhelpPresenter.
        view().selfhelpFinishedRadiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Scroll to bottom on the first selection of a radio button
            if(view().getState() == SelfhelpPresenter.STATE_NONE) view().scrollView.fullScroll(View.FOCUS_DOWN);
            // Only the two known radio ids change state; any other checked id leaves the state as
            // it is.
            if(checkedId == R.id.selfhelp_finished_yes) view().setState(SelfhelpPresenter.STATE_COMPLETED);
            else if(checkedId == R.id.selfhelp_finished_no) view().setState(SelfhelpPresenter.STATE_INCOMPLETE);
        });

        return rootView;
    }

    /**
     * Adds self-help items to the scrolling view
     * @param inflater      LayoutInflater to inflate the views with
     */
    public void addSelfhelpItems(LayoutInflater inflater) {
        SelfhelpItem[] items = SelfhelpItem.values();
        // Info-icon spacing from text
        int infoIconSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.selfhelp_info_icon_spacing);
        // Items are added in enum declaration order, so reordering the enum reorders the screen.
        for(SelfhelpItem item: items) {
            // Inflate item
            final ItemSelfhelpBinding itemBinding = ItemSelfhelpBinding.inflate(inflater, view().selfhelpItemContainer, false);
            // Side padding for the text, leaving room for the info icon
            final int sidePadding = itemBinding.selfhelpSuggestion.getLineHeight() + infoIconSpacing;

            // Instantiate with transitions
            LayoutTransition transition = new LayoutTransition();
            // Don't animate disappearing elements
            if(Build.VERSION.SDK_INT >= 16) {
                // Disabling these only for API 16 and up keeps collapse instant there; older
                // versions keep the default animations.
                transition.disableTransitionType(LayoutTransition.DISAPPEARING);
                transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            }
            itemBinding.root.setLayoutTransition(transition);
            // Padding on both sides equals the icon size plus spacing, so the icon placed after
            // the last line never overlaps text.
            itemBinding.selfhelpSuggestion.setPadding(sidePadding, 0, sidePadding, 0);

            // Size info icon
            int size = itemBinding.selfhelpSuggestion.getLineHeight();
            // The icon is sized to one line height, so it matches the text size whatever the font
            // scale.
            ViewGroup.LayoutParams imageLayoutParams = itemBinding.selfhelpItemInfoIcon.getLayoutParams();
            imageLayoutParams.height = size;
            imageLayoutParams.width = size;
            itemBinding.selfhelpItemInfoIcon.setLayoutParams(imageLayoutParams);

            // Items without an explanation get no icon positioning and no click toggle, so they
            // cannot be expanded.
            if(item.hasExplanation()){
                itemBinding.selfhelpSuggestion.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    /**
                     * When the layout changes, the position of the info icon is found and applied
                     * to the selfhelpItemInfoIcon.
                     * @param view       The view that changed.
                     * @param leftNew    Left of the new layout.
                     * @param topNew     Top of the new layout.
                     * @param rightNew   Right of the new layout.
                     * @param bottomNew  Bottom of the new layout.
                     * @param leftOld    Left of the old layout.
                     * @param topOld     Top of the old layout.
                     * @param rightOld   Right of the old layout.
                     * @param bottomOld  Bottom of the old layout.
                     */
                    @Override
                    public void onLayoutChange(View view, int leftNew, int topNew, int rightNew, int bottomNew, int leftOld, int topOld, int rightOld, int bottomOld) {
                        // Runs after every layout so the icon follows the text when it rewraps,
                        // for example on rotation or expand/collapse.
                        Layout layout = itemBinding.selfhelpSuggestion.getLayout();
                        int lastLine = itemBinding.selfhelpSuggestion.getLineCount() - 1;
                        // getLineRight is measured inside the padded text area, so the left
                        // padding plus the spacing is added; e.g. line right 200, padding 60,
                        // spacing 12 gives 272.
                        int xPos = (int) layout.getLineRight(lastLine) + sidePadding + infoIconSpacing;
                        int yPos = layout.getLineTop(lastLine);
                        itemBinding.selfhelpItemInfoIcon.setTranslationX(xPos);
                        itemBinding.selfhelpItemInfoIcon.setTranslationY(yPos);
                    }
                });
                // Click on item toggles (expand/collapse)
                itemBinding.getRoot().setOnClickListener(view -> itemBinding.setCollapsed(!itemBinding.getCollapsed()));
            }

            // Set item to the binding
            itemBinding.setItem(item);
            // Every item starts collapsed, including those that cannot be toggled.
            itemBinding.setCollapsed(true);

            view().selfhelpItemContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Action ids: 1 opens the complaint form, 2 opens the dialer; any other id does nothing.
     */
    public void onAction(int id) {
        switch(id) {
            case 1:
                // Create complaint
                ComplaintFormFragment report = new TmnlComplaintFormFragment();
                // The scan id is passed on only when present and non-null, so the complaint form
                // otherwise keeps its own default.
                if( getArguments() != null && getArguments().containsKey("scanId")
                        && getArguments().getString("scanId") != null) {
                    report.setActiveScanId(getArguments().getString("scanId"));
                }
                FragmentService.pushFragment(getAbstractActivity(), report);
                break;
            case 2:
                // Call
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:0600000000"));
                // ACTION_DIAL is started only when some app can handle it, avoiding an
                // ActivityNotFoundException on devices without a dialer.
                if (callIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(callIntent);
                }
                break;
        }
    }

    /**
     * Sets the title of the self-help fragment
     * @param title             Title
     */
    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Nullable
    @Override
    public String getTrackedName() {
        return "Help";
    }
}

/*
 * Handles clicks in the main navigation drawer. onClick marks a navigation item as selected and
 * closes the drawer, except for the hidden debug-mode button. It then hands the item to
 * onClickMenuItem, which pushes the matching fragment with a slide animation. Other views go to
 * onClickNonMenuItem, an empty hook here. Taps on the debug-mode button are counted in this
 * listener, and each seventh tap toggles the debug entry and the stored debug setting.
 */
package nl.valsaro.cne.flavor;

import android.view.View;
import android.widget.Toast;

import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.fragment.AboutFragment;
import nl.valsaro.cne.fragment.DebugFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.fragment.ScanClusterListFragment;
import nl.valsaro.cne.fragment.ScanListWithMapFragment;
import nl.valsaro.cne.inject.Injection;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.view.NavigationSelectableItem;

class MainNavigationClickListener implements View.OnClickListener {

    private MainActivity mainActivity;
    /**
     * Counts taps on the debug-mode button for this listener instance only; the count is not
     * stored, so a new listener starts again from zero.
     */
    private int numberOfHiddenClicks = 0;

    MainNavigationClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view instanceof NavigationSelectableItem) {
            NavigationSelectableItem selectableItem = (NavigationSelectableItem) view;
            if (!selectableItem.isSelected()) {
                selectableItem.select();
            }

            // The drawer stays open for the debug-mode button so the user can keep tapping it.
            if (selectableItem.getId() != R.id.menu_debug_mode_button) {
                mainActivity.view().drawer.closeDrawers();
            }
            onClickMenuItem(selectableItem);
        } else {
            onClickNonMenuItem(view);
        }
    }

    @SuppressWarnings("unchecked")
    protected void onClickMenuItem(NavigationSelectableItem menuItem) {

        switch (menuItem.getId()) {
            case R.id.about_button:
                FragmentService.pushFragment(mainActivity, new AboutFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.cluster_button:
                FragmentService.pushFragment(mainActivity, new ScanClusterListFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.history_button:
                FragmentService.pushFragment(mainActivity, new ScanListWithMapFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.home_button:
                FragmentService.pushFragment(mainActivity, new HomeFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.menu_debug_button:
                FragmentService.pushFragment(mainActivity, new DebugFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.menu_debug_mode_button:
                View debugButton = mainActivity.view().getRoot().findViewById(R.id.menu_debug_button);
                // When the layout has no debug entry, the tap is ignored and not counted.
                if (debugButton == null) {
                    return;
                }
                numberOfHiddenClicks++;

                // The counter must exceed 6, so taps one to six do nothing. The seventh tap
                // toggles the entry and resets the counter to zero, so the next toggle again needs
                // seven taps.
                if (numberOfHiddenClicks > 6) {
                    numberOfHiddenClicks = 0;

                    View debugSeparator = mainActivity.view().getRoot().findViewById(R.id.debug_separator);
                    // The current visibility of the debug entry decides the direction. A visible
                    // entry and its separator are hidden and the setting saved as false; hidden
                    // ones are shown and saved as true.
                    if (debugButton.getVisibility() == View.VISIBLE) {
                        debugButton.setVisibility(View.GONE);
                        debugSeparator.setVisibility(View.GONE);
                        mainActivity.getServices().getSettingsService().setShowDebug(false);
                        Toast.makeText(mainActivity, "Debug Mode Deactivated", Toast.LENGTH_LONG).show();
                    } else {
                        debugButton.setVisibility(View.VISIBLE);
                        debugSeparator.setVisibility(View.VISIBLE);
                        mainActivity.getServices().getSettingsService().setShowDebug(true);
                        Toast.makeText(mainActivity, "Debug Mode Activated", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.settings_button:
                FragmentService.pushFragment(mainActivity, Injection.injector().createSettingsFragment(), FragmentService.Animation.SLIDE);
                break;
        }
    }

    /**
     * Does nothing here; subclasses override it for views that are not navigation items.
     */
    protected void onClickNonMenuItem(View view) {

    }

    /**
     * Subclasses reach the activity through this getter because the field is private.
     */
    public MainActivity getMainActivity() {
        return mainActivity;
    }
}

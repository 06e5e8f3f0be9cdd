/*
 * Adds the self-help and logout entries to the base navigation handling and opens the coverage map
 * link for the map button. Ids not matched in either switch fall through to the base class, so
 * shared entries keep their behavior.
 */
package nl.valsaro.cne.flavor;

import android.view.View;

import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.fragment.selfhelp.SelfHelpFragment;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.oberonservice.IntentUtil;
import nl.valsaro.cne.view.NavigationSelectableItem;

public class NavigationClickListener extends MainNavigationClickListener {

    public NavigationClickListener(MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onClickMenuItem(NavigationSelectableItem menuItem) {
        switch (menuItem.getId()) {
            case R.id.menu_selfhelp_button:
                FragmentService.pushFragment(getMainActivity(), new SelfHelpFragment(), FragmentService.Animation.SLIDE);
                break;
            case R.id.menu_logout_button:
                // Logout shows no fragment; the activity removes the account instead.
                getMainActivity().removeAccount();
                break;
            default:
                super.onClickMenuItem(menuItem);
        }
    }

    @Override
    protected void onClickNonMenuItem(View menuItem) {
        switch (menuItem.getId()) {
            case R.id.menu_map_button:
                // The menu event is tracked before the browser intent starts, using the URL held
                // in the coverage_map_url string resource.
                getMainActivity().getServices().getTagManagerService().trackEvent("menu", "open", "coveragemap", "");
                IntentUtil.startIntentForURL(getMainActivity(), getMainActivity().getString(R.string.coverage_map_url));
                break;
            default:
                super.onClickNonMenuItem(menuItem);
        }
    }
}

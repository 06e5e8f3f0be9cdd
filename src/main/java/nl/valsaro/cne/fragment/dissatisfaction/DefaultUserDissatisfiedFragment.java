/*
 * Shows the dissatisfied screen from the fragment_dissatisfied layout, with a scan title, no
 * header icon, and the tracking name "ScanComplete". onCreateView inflates through BaseFragment
 * and then calls setupView with the new view. That method does nothing here, so subclasses wire
 * their buttons in it. Because it runs after inflation, view() can be used inside it.
 */
package nl.valsaro.cne.fragment.dissatisfaction;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentDissatisfiedBinding;
import nl.valsaro.cne.fragment.BaseFragment;

public class DefaultUserDissatisfiedFragment extends BaseFragment<FragmentDissatisfiedBinding> {
    @Nullable
    @Override
    protected String getTitle() {
        return getString(R.string.activity_title_scan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // If the base class gives no view, setupView is skipped, so subclasses never wire buttons
        // on a missing layout.
        if (null == view) {
            return null;
        }

        setupView(view);

        return view;
    }

    @Nullable
    @Override
    @DrawableRes
    protected int getHeaderIcon() {
        // Zero is used as "no drawable", so the header shows no icon.
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dissatisfied;
    }

    protected void setupView(View view) {
    }

    @Nullable
    @Override
    public String getTrackedName() {
        return "ScanComplete";
    }
}

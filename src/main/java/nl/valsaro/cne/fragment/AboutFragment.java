/*
 * Shows the about screen from the fragment_info layout with a resource title, no header icon and
 * the tracked name "About", and fills in the version text once the view exists.
 */
package nl.valsaro.cne.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.elmeno.tools.utils.StringTools;
import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentInfoBinding;

public class AboutFragment extends BaseFragment<FragmentInfoBinding> {

    @Override
    protected int getLayout() {
        return R.layout.fragment_info;
    }

    @Nullable
    @Override
    protected String getTitle() {
        return getString(R.string.about_title);
    }

    @Nullable
    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Nullable
    @Override
    public String getTrackedName() {
        return "About";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // A null result means no view was made, so the version text is not set.
        if (result == null) {
            return null;
        }

        // view() holds the binding created in the superclass's onCreateView, so this must come
        // after that call.
        view().appVersion.setText(getString(R.string.appversion, StringTools.getVersionBuildNumber()));
        return result;
    }
}

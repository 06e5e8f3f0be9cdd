/*
 * Fills in the terms screen once its view exists and leaves what agreeing does to subclasses.
 */
package nl.valsaro.cne.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.elmeno.tools.utils.StringTools;
import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.TermsBinding;

/**
 * The terms screen: the text, the app version and the agree button, which calls onAgree.
 */
public abstract class MainTermsFragment extends BaseFragment<TermsBinding> {

    @Override
    protected int getLayout() {
        return R.layout.terms;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // If the base returned no view, there is nothing to wire, so it returns null before
        // touching the binding.
        if (root == null) {
            return null;
        }
        view().appVersion.setText(getString(R.string.appversion, StringTools.getVersionBuildNumber()));
        view().termsButtonAgree.setOnClickListener(v -> onAgree());
        return root;
    }

    /**
     * Empty by default; subclasses override it to act on the agree tap.
     */
    public void onAgree() {
    }
}

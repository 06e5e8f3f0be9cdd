/*
 * Fragment factory that overrides all three creation methods of Injector, including the complaint
 * form, which the base class leaves null. It is package private, and Injection.injector() creates
 * a TmnlInjector instead of this one.
 */
package nl.valsaro.cne.inject;

import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.complaint.DtComplaintFormFragment;
import nl.valsaro.cne.fragment.dissatisfaction.DtUserDissatisfiedFragment;
import nl.valsaro.cne.fragment.settings.DtSettingsFragment;

/* package private */ class DtInjector extends Injector {
    @Override
    public AbstractFragment createSettingsFragment() {
        return new DtSettingsFragment();
    }

    @Override
    public AbstractFragment createComplaintFragment() {
        return new DtComplaintFormFragment();
    }

    @Override
    public BaseFragment createUserDissatisfiedFragment() {
        return new DtUserDissatisfiedFragment();
    }
}

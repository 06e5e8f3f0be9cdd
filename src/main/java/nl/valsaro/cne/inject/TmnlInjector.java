/*
 * Fragment factory that Injection.injector() returns. It overrides the settings and
 * dissatisfaction fragments and inherits the base complaint method, so it returns null for the
 * complaint form.
 */
package nl.valsaro.cne.inject;

import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.dissatisfaction.TmnlUserDissatisfiedFragment;
import nl.valsaro.cne.fragment.settings.TmnlSettingsFragment;

/* package private */ class TmnlInjector extends Injector {
    @Override
    public AbstractFragment createSettingsFragment() {
        return new TmnlSettingsFragment();
    }

    @Override
    public BaseFragment createUserDissatisfiedFragment() {
        return new TmnlUserDissatisfiedFragment();
    }
}

/*
 * Base fragment factory; subclasses override single methods to supply their own fragment types,
 * and any method a subclass does not override returns the default built here.
 */
package nl.valsaro.cne.inject;

import nl.valsaro.cne.fragment.AbstractFragment;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.dissatisfaction.DefaultUserDissatisfiedFragment;
import nl.valsaro.cne.fragment.settings.DefaultSettingsFragment;

public class Injector {

    public AbstractFragment createSettingsFragment() {
        return new DefaultSettingsFragment();
    }

    public AbstractFragment createComplaintFragment() {
        // Callers receive null from this unless the injector in use overrides it.
        return null; // no default complaint form; only DtInjector provides one
    }

    public BaseFragment createUserDissatisfiedFragment() {
        return new DefaultUserDissatisfiedFragment();
    }
}

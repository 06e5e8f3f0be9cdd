/*
 * Settings screen variant that accepts a number only if it matches GERMAN_NUMBER_REGEX and has at
 * most 20 characters; empty input still passes.
 */
package nl.valsaro.cne.fragment.settings;

import android.text.TextUtils;

import nl.valsaro.cne.R;

public class DtSettingsFragment extends DefaultSettingsFragment {

    /**
     * A leading plus or digit, then at least seven digits: "+4930123" (8 characters) matches,
     * "+49301" does not.
     */
    public static final String GERMAN_NUMBER_REGEX = "^(\\+|[0-9])[0-9]{7,}";

    public DtSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    protected boolean phoneNumberInvalid(String phoneNumber){
        return !TextUtils.isEmpty(phoneNumber) &&
                (
                    !phoneNumber.matches(GERMAN_NUMBER_REGEX) ||
                    phoneNumber.length() > 20
                );
    }

    @Override
    protected int getPhoneInvalidString(){
        return R.string.error_phone_number_invalid;
    }
}

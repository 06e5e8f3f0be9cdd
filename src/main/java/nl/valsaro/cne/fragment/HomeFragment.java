package nl.valsaro.cne.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentHomeBinding;
import nl.valsaro.cne.fragment.selfhelp.SelfHelpFragment;
import nl.valsaro.cne.oberonservice.FragmentService;

/**
 * Fragment used on the home screen, variant  with 'problem' and 'inspector' screen access
 */
public class HomeFragment extends MainHomeFragment {
	/**
	 * Set just before a dialog reverts the toggle, so the change event that revert fires is
	 * swallowed once instead of opening another dialog.
	 */
	private boolean ignoreNextSwitchChange = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);

		if(v == null) {
			return v;
		}

		// With complaints disabled, the problem button is hidden and gets no click listener.
		if (v.getResources().getBoolean(R.bool.complaints_enabled)) {
			view().buttonProblem.setOnClickListener(vv -> {
				FragmentService.pushFragment(getAbstractActivity(), new SelfHelpFragment(), FragmentService.Animation.SLIDE);
			});
		} else {
			view().buttonProblem.setVisibility(View.GONE);
		}

		return v;
	}

	@Override
	public void turnOnInspectorMode() {
		// See comment in handleSwitchChangeInfiniteLoop for explanation why this is needed.
		if(handleSwitchChangeInfiniteLoop()) {
			return;
		}

		new Alert.Builder(getActivity())
				.setTitle(R.string.diagnostic_alert_title)
				.setContent(getContext().getString(R.string.inspector_mode_explanation)
								+ "\n\n"
								+ getContext().getString(R.string.home_diagnostic_mode_confirm)
				)
				.setPositiveButton(R.string.general_yes)
				.setNegativeButton(R.string.general_no)
				.setOnClickListener(v -> {
					// Any other view id leaves the toggle in its new position without starting
					// inspector mode.
					if (v.getId() == R.id.dialog_positive_button) {
						super.turnOnInspectorMode();
					} else if (v.getId() == R.id.dialog_negative_button) {
						// Revert the toggle..
						// CAUTION: The revert of the toggle will fire onCheckedChangedListener() again!
						// See also handleSwitchChangeInfiniteLoop() comments.
						ignoreNextSwitchChange = true;
						// Order matters: the flag has to be set before setChecked, because
						// setChecked calls the listener synchronously.
						view().toggleDiagnotic.setChecked(false);
					}
				})
				.show();
	}


	@Override
	public void turnOffInspectorMode() {
		// See comment in handleSwitchChangeInfiniteLoop for explanation why this is needed.
		if(handleSwitchChangeInfiniteLoop()) {
			return;
		}

		new Alert.Builder(getActivity())
				.setTitle(R.string.diagnostic_alert_title)
				.setContent(R.string.home_diagnostic_mode_confirm_cancel)
				.setPositiveButton(R.string.general_yes)
				.setNegativeButton(R.string.general_no)
				.setOnClickListener(v -> {
					if (v.getId() == R.id.dialog_positive_button) {
						super.turnOffInspectorMode();
					} else if (v.getId() == R.id.dialog_negative_button) {
						// Revert the toggle..
						// CAUTION: The revert of the toggle will fire onCheckedChangedListener() again!
						// See also handleSwitchChangeInfiniteLoop() comments.
						ignoreNextSwitchChange = true;
						// Same ordering as in turnOnInspectorMode: set the flag first, then revert
						// the toggle.
						view().toggleDiagnotic.setChecked(true);
					}
				})
				.show();
	}

	/** Prevent running into endless loop
	 *
	 * <p>The switch of the toggle is activated via user input. After the change we
	 * show an alert dialog (turn on inspectorMode dialog/turn off inspectorMode dialog) and if the
	 * switch received another change
	 * (by calling `onCheckedChanged()` this results in showing another turn on/off inspector mode
	 * dialog -> Endless loop is started!
	 *</p>
	 * @return {@code true} if the dialog should not be shown. Else {@code false}.
	 */
	public boolean handleSwitchChangeInfiniteLoop() {
		// Reading the flag also clears it, so exactly one suppressed change follows each revert.
		if(ignoreNextSwitchChange){
			ignoreNextSwitchChange = false;
			return true;
		}
		return false;
	}
}

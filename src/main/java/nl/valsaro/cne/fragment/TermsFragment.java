/*
 * Shows the terms screen and appends a tappable trailing phrase to the terms body that opens the
 * about screen. While the screen is visible it switches the toolbar separator colour, and it
 * restores that colour on stop. Agreeing records the choice in settings. It then either requests
 * permissions or starts the login flow for a token, depending on what is already in place.
 */
package nl.valsaro.cne.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.elmeno.tmobile.capi.ServerEnvironment;
import nl.elmeno.tmobile.capi.login.IntentCreator;
import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.view.span.ClickableSpanNoUnderline;

public class TermsFragment extends MainTermsFragment {

	private static final String CLIENT_ID = "YOUR_CLIENT_ID";
	private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	private static final ServerEnvironment SERVER = ServerEnvironment.LIVE_SERVER;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		if (root == null) {
			return null;
		}

		view().termsText.setText(getTermsText());
		// The movement method is what lets the clickable span receive taps; without it the text
		// does not react.
		view().termsText.setMovementMethod(LinkMovementMethod.getInstance());

		return root;
    }

	@Nullable
	@Override
	protected String getTitle() {
		return null;
	}

	@Override
	@Nullable
	public String getTrackedName() {
		return "Terms";
	}

	@Override
	public void onStart() {
		// The white separator set here is undone in onStop, so the two overrides must stay paired.
		super.onStart();
		((MainActivity)getAbstractActivity()).setToolbarSeparatorColor(R.color.white);
	}

	@Override
	public void onStop() {
		super.onStop();
		((MainActivity)getAbstractActivity()).setToolbarSeparatorColor(R.color.separator);
	}

	@Nullable
	@Override
	protected int getHeaderIcon() {
		return 0;
	}

	@NonNull
	private SpannableStringBuilder getTermsText() {
		String more = getString(R.string.terms_body_more);
		SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.terms_body) + " " + more);
		// Both spans cover only the trailing phrase. With a body of "Abc" and a phrase of "More",
		// the text is "Abc More" (length 8) and the spans run from 4 to 8.
		text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tmobilePink)), text.length() - more.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new ClickableSpanNoUnderline() {
			@Override
			public void onClick(View widget) {
				onShowMore();
			}
		}, text.length() - more.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	private void onShowMore() {
		FragmentService.pushFragment(getAbstractActivity(), new AboutFragment());
	}

	@Override
	public void onAgree() {
		getServices().getSettingsService().setAgreedWithTerms(true);

		// Missing permissions are handled first. When permissions are granted and a token already
		// exists, permissions are requested with a different request code. Only when there is no
		// token does it start the login intent, whose result goes to the activity under its own
		// request code.
		if (!((MainActivity) getActivity()).hasPermissions()) {
			((MainActivity) getActivity()).requestPermissions(79);	// Request permissions
		} else if (isCapiTokenAvailable()) {
			((MainActivity) getActivity()).requestPermissions(22);	// Request permissions
		} else {
			Intent intent = IntentCreator.createIntent(getContext(), CLIENT_ID, CLIENT_SECRET, SERVER, getString(R.string.oauth_scope));
			getActivity().startActivityForResult(intent, 6969);
		}
	}

	private boolean isCapiTokenAvailable () {
		return getServices().getTokenService().hasToken();
	}
}

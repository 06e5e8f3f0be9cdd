/*
 * A debug screen that lists stored scans, starts test scans, and edits the static flags and custom
 * upload settings held on ConfigFactory. Each button or switch calls an action method that starts
 * a service or writes a ConfigFactory field. The method then queues work on the shared handler,
 * and that work ends in updateView, which reads every value back into the widgets. While
 * updateView sets the switches, the updating flag is true, so their listeners do nothing. onPause
 * clears the handler queue and dismisses the progress dialog, so queued refreshes do not run after
 * the screen pauses.
 */
package nl.valsaro.cne.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import nl.elmeno.tools.utils.ActivityTools;
import nl.valsaro.cne.R;
import nl.valsaro.cne.RemoteConfigUtil;
import nl.valsaro.cne.androidservice.BackgroundApiTasksController;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.databinding.FragmentDebugBinding;
import nl.valsaro.cne.model.entity.CellTower;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.factories.ConfigFactory;
import nl.valsaro.cne.oberonservice.ApiService;

public class DebugFragment extends BaseFragment<FragmentDebugBinding> {
	TextView currentConfig;
	TextView ids;
	ListView lv;
	ProgressDialog progressDialog;
	/**
	 * Built with no arguments, so it posts to the Looper of the thread that constructs the
	 * fragment. Every delayed refresh, toast and dialog dismissal in this class is queued here.
	 */
	private Handler handler = new Handler();
	/**
	 * Shared by every refresh path; onPause cancels the delayed and queued refreshes posted
	 * through this runnable together with the anonymous runnables posted by the scan and config
	 * handlers.
	 */
	private Runnable callback  = () -> updateView();
	/**
	 * True only while updateView runs, so its setChecked calls do not fire the switch actions
	 * again.
	 */
	private boolean updating = false;
	View mainContainer;
	View deviceScanInfoContainer;
	View currentConfigContainer;
	View currentTestsContainer;
	View dtUploadContainer;

	/**
	 * The five panels the screen can show; toggleContainer makes exactly one of them visible.
	 */
	enum Container{
		Main,
		CurrentConfig,
		CurrentTests,
		DeviceScanInfo,
		DtUploadContainer
	}
	Container currentContainer = Container.Main;

	/**
	 * Queried again on every updateView from the sample service and handed straight to the list
	 * adapter.
	 */
	protected RealmResults<Scan> scans;

	/**
	 * Shows each Scan as one text row, using the text from Scan.toResultString.
	 */
	private static class ScanAdapter extends RealmBaseAdapter<Scan> {

		public ScanAdapter(Context context, OrderedRealmCollection<Scan> data ) {
			super(data);
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// Reuses the recycled row when the list gives one and inflates the simple text item
			// only when it is null; a null item leaves the row's existing content unchanged.
			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_simple_textview, null);
			}
			Scan scan = getItem(i);
			if (scan != null) {
				ActivityTools.setText(view, R.id.textview, Scan.toResultString(scan) );
			}
			return view;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class inflates the layout and sets up the binding that view() returns, so
		// widgets are only wired when a view came back.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			// One spinner is shared by the micro scans, sending scans and the remote config
			// refresh. It is indeterminate because none of these report progress.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			lv = view().testlist;
			ids = view().ids;
			currentConfig = view().currentConfig;
			mainContainer = view().containerMain;
			deviceScanInfoContainer = view().containerDeviceScanInfo;
			currentConfigContainer = view().configContainer;
			currentTestsContainer = view().currentTestsContainer;
			// The DtUploadContainer panel is the binding's containerConfig view.
			dtUploadContainer = view().containerConfig;
			view().buttonFakeEvent.setOnClickListener(view1 -> forceFakeEventScan());
			view().buttonBackgroundScan.setOnClickListener(view12 -> doBackgroundScan());
			view().buttonMicroScanRoundtrip.setOnClickListener(view13 -> doMicroRoundTripScan());
			view().buttonMicroScanDownload.setOnClickListener(view14 -> doMicroDownloadScan());
			view().buttonMicroScanUpload.setOnClickListener(view15 -> doMicroUploadScan());
			view().buttonSendScans.setOnClickListener(view16 -> doSendScan());
			view().buttonSaveDt.setOnClickListener(view16 -> doDtConfigSave());

			// Each switch writes its ConfigFactory flag and then refreshes at once. The updating
			// check keeps updateView's own setChecked from writing the flag again.
			view().switchTcpMultiScan.setOnCheckedChangeListener((compoundButton, b) -> {
				if(updating){ return; }
				if( b ) { useTcpMultiScan(); }
				else    { useTcpSingleScan(); }
				updateView();
			});

			view().switchRemoteConfig.setOnCheckedChangeListener((compoundButton, b) -> {
				if(updating){ return; }
				useRemoteConfig( b );
				updateView();
			});

			view().switchDtUpload.setOnCheckedChangeListener((compoundButton, b) -> {
				if(updating){ return; }
				useDtUploadConfig( b );
				updateView();
			});
			view().switchDefaultDt.setOnCheckedChangeListener((compoundButton, b) -> {
				if(updating){ return; }
				useDtDefaultConfig( b );
				updateView();
			});

			view().buttonRefreshConfig.setOnClickListener(view17 -> updateRemoteConfig());
			// Each panel has two buttons and both toggle the same container.
			view().buttonCurrentConfig.setOnClickListener(view18 -> toggleContainer(Container.CurrentConfig));
			view().buttonCurrentConfig2.setOnClickListener(view18 -> toggleContainer(Container.CurrentConfig));
			view().buttonShowTests.setOnClickListener(view18 -> toggleContainer(Container.CurrentTests));
			view().buttonShowTests2.setOnClickListener(view18 -> toggleContainer(Container.CurrentTests));
			view().buttonShowDeviceScanInfo.setOnClickListener(view18 -> toggleContainer(Container.DeviceScanInfo));
			view().buttonShowDeviceScanInfo2.setOnClickListener(view18 -> toggleContainer(Container.DeviceScanInfo));
			view().buttonShowDtConfig.setOnClickListener(view18 -> toggleContainer(Container.DtUploadContainer));
			view().buttonShowDtConfig2.setOnClickListener(view18 -> toggleContainer(Container.DtUploadContainer));

			lv.setDivider(null);
			lv.setDividerHeight(0);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so values changed elsewhere show up when the screen returns.
		updateView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing null drops every pending runnable and message on this handler, including the
		// 2000 and 3000 ms delayed ones, so none of them touch views or the dialog after pause.
		handler.removeCallbacksAndMessages(null);
		progressDialog.dismiss();
	}

	@Nullable
	@Override
	public String getTrackedName() {
		return "Debug";
	}

	/**
	 * If the target is already visible, the main container is shown instead. For example, pressing
	 * a CurrentTests button while Main shows displays CurrentTests and hides the other four;
	 * pressing it again shows Main. The screen refreshes afterwards.
	 */
	private void toggleContainer(Container targetContainer) {
		View[] all = new View[]{mainContainer, currentConfigContainer, currentTestsContainer, deviceScanInfoContainer, dtUploadContainer };
		View target;
		switch (targetContainer){
			case Main: target = mainContainer; break;
			case CurrentConfig: target = currentConfigContainer; break;
			case CurrentTests: target = currentTestsContainer; break;
			case DeviceScanInfo: target = deviceScanInfoContainer; break;
			case DtUploadContainer: target = dtUploadContainer; break;
			default: target = null;
		}
		currentContainer = targetContainer;
		// Selecting the already visible container switches back to the main container
		if( target.getVisibility() == View.VISIBLE){
			target = mainContainer;
			currentContainer  = Container.Main;
		}
		for(View view:all){
			if(view == target){
				view.setVisibility(View.VISIBLE);
				continue;
			}
			view.setVisibility(View.GONE);
		}
		updateView();
	}

	/**
	 * Detaches the old adapter before querying scans again, then fills the config text, device
	 * info, the four switches and the three custom upload fields from ConfigFactory's static
	 * fields.
	 */
	private void updateView() {
		updating = true;
		lv.setAdapter(null);
		scans = getServices().getSampleService().getAllScans();
		if( scans != null ) {
			lv.setAdapter(new ScanAdapter(this.getActivity(), scans));
		}
		currentConfig.setText(new ConfigFactory(getContext(), getServices()).getCurrentSettings());
		updateDeviceScanInfo();
		// The multi-TCP switch is the inverse of useSingleThread, so checked means useSingleThread
		// is false.
		boolean multiTCP = ConfigFactory.useSingleThread == false;
		view().switchTcpMultiScan.setChecked(multiTCP);
		view().switchRemoteConfig.setChecked(ConfigFactory.useRemoteConfig);

		view().switchDtUpload.setChecked(ConfigFactory.useDtUpload);
		view().switchDefaultDt.setChecked(ConfigFactory.useDtDefaultConfig);

		view().dtHost.setText(ConfigFactory.customDtHost);
		view().dtPath.setText(ConfigFactory.customDtPath);
		view().dtPort.setText(ConfigFactory.customDtPort);


		updating = false;
	}

	/**
	 * Builds the info text from the CPU core count, the stored user's server and phone ids, the
	 * remote config version and the API server url.
	 */
	private void updateDeviceScanInfo(){
		User user = getServices().getUserService().getUser();
		ids.setText("Device CPU Cores = "+ Runtime.getRuntime().availableProcessors() +
				"\nUserId = "+user.getServerId()+
				"\nPhoneId = "+user.getPhoneId()+
				"\nRemote config version = "+RemoteConfigUtil.getVersion() +
				"\nServer url = "+ApiService.serverUrl(getContext())
		);
	}

	/**
	 * Starts an ERROR scan with unknown towers for both tower arguments, then refreshes after 2000
	 * ms so the resulting scan can appear in the list.
	 */
	public void forceFakeEventScan(){
		ScannerService.startScannerService(getContext(), ScannerService.ScanType.ERROR, CellTower.unknownTower(), CellTower.unknownTower());
		handler.postDelayed(callback, 2000);
	}

	public void doBackgroundScan(){
		ScannerService.startScannerService(getContext(), ScannerService.ScanType.BACKGROUND);
		handler.postDelayed(callback, 2000);
	}

	/**
	 * The spinner closes after a fixed 3000 ms, not when the scan finishes. The toast sends the
	 * user to the scan list, and the refresh is queued behind the toast.
	 */
	public void doMicroRoundTripScan(){
		ScannerService.startScannerService(getContext(), ScannerService.ScanType.MICRO_ROUNDTRIP);
		progressDialog.setMessage("Micro (UDP) RoundTrip");
		progressDialog.show();
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Look in current scans for result", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 3000);
	}

	public void doMicroDownloadScan(){
		ScannerService.startScannerService(getContext(), ScannerService.ScanType.MICRO_DOWNLOAD);
		progressDialog.setMessage("Micro (UDP) Download");
		progressDialog.show();
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Look in current scans for result", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 3000);
	}

	public void doMicroUploadScan(){
		ScannerService.startScannerService(getContext(), ScannerService.ScanType.MICRO_UPLOAD);
		progressDialog.setMessage("Micro (UDP) Upload");
		progressDialog.show();
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Look in current scans for result", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 3000);
	}

	/**
	 * Starts the upload service and closes the spinner after 2000 ms, whether or not sending has
	 * finished.
	 */
	public void doSendScan(){
		getActivity().startService(new Intent(getActivity(), BackgroundApiTasksController.class));
		progressDialog.setMessage("Sending scans");
		progressDialog.show();
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Check manually if send", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 2000);
		handler.postDelayed(callback, 2000);
	}

	/**
	 * ConfigFactory fields are static, so this setting holds for the whole process. The 10 ms
	 * delayed runnable only shows the toast and refreshes again.
	 */
	public void useTcpMultiScan(){
		ConfigFactory.useSingleThread = false;
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "TCP Multithreading activated", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}

	public void useTcpSingleScan(){
		ConfigFactory.useSingleThread = true;
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "TCP Multithreading deactivated", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}

	public void useRemoteConfig(boolean useRemoteConfig){
		ConfigFactory.useRemoteConfig = useRemoteConfig;
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Remote Config: "+(useRemoteConfig ?"activated" : "deactivated"), Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}

	/**
	 * The completion listener runs whether the fetch succeeded or failed, so the spinner closes
	 * and the same toast appears in both cases.
	 */
	public void updateRemoteConfig(){
		progressDialog.setMessage("Updating remote config");
		progressDialog.show();
		RemoteConfigUtil.fetchConfigNow().addOnCompleteListener((task) -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Remote config updated", Toast.LENGTH_LONG).show();
			handler.post(callback);
		});
	}

	public void useDtUploadConfig(boolean useDtUpload){
		ConfigFactory.useDtUpload = useDtUpload;
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "DtUpload Config: "+(useDtUpload ?"activated" : "deactivated"), Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}
	public void useDtDefaultConfig(boolean useDtDefaultConfig){
		ConfigFactory.useDtDefaultConfig = useDtDefaultConfig;
		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Dt default Config: "+(useDtDefaultConfig ?"activated" : "deactivated"), Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}
	/**
	 * Copies the three text fields into ConfigFactory as entered; the port is stored as a string
	 * with no parsing.
	 */
	public void doDtConfigSave(){
		ConfigFactory.customDtHost = view().dtHost.getText().toString();
		ConfigFactory.customDtPath = view().dtPath.getText().toString();
		ConfigFactory.customDtPort = view().dtPort.getText().toString();

		handler.postDelayed(() -> {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "Saved", Toast.LENGTH_LONG).show();
			handler.post(callback);
		}, 10);
	}

	@Override
	protected int getHeaderIcon() {
		return 0;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_debug;
	}

	@Override
	protected String getTitle() {
		return "Debug";
	}
}

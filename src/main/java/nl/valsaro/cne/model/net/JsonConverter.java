/*
 * Builds the org.json request bodies sent to the server for settings, reports, scan and container
 * updates, email export, complaints, registration, events and coverage samples. Most bodies carry
 * the device hash from DeviceIdUtil and the language from Language. Each method returns null when
 * a JSONException occurs, so callers must expect a null body. coverageSampleToJSON maps one Scan
 * into nested wifi, cell, software and location objects plus arrays of pings, transfers and UDP
 * round trips, and sendCoverageSample wraps a list of these.
 */
package nl.valsaro.cne.model.net;

import android.text.TextUtils;
import android.util.Log;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.ConnectionType;
import nl.elmeno.tools.utils.DeviceIdUtil;
import nl.elmeno.tools.utils.StringTools;
import nl.valsaro.cne.model.Language;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter
{
	private static final String	TAG	= "JsonConverter";

	/**
	 * One formatter is shared by sample dates and event timestamps. No time zone is set, so it
	 * formats in the device's default zone.
	 */
	protected static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Sends the user id, SIM netcode, hash, language and app build, and logs the whole body at
	 * info level.
	 */
	public static JSONObject getSettings(int userId, String sim)
	{
		try
		{
			JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("netcode", sim);
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("lang", Language.getLanguage());
			json.put("app", StringTools.getVersionBuildNumber());
			Log.i(TAG, "getSettings: " + json.toString());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	/**
	 * The report argument is sent as scan_id.
	 */
	public static JSONObject getReport(final int userId, final int report)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("lang", Language.getLanguage());
			json.put("scan_id", report);
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	/**
	 * The scan id list is converted directly into the "scans" array.
	 */
	public static JSONObject sendUserInitiatedScanUpdate(final int userId, List<Integer> scanIds)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("scans", new JSONArray(scanIds));
			return json;
		}
		catch (final JSONException e)
		{
			return null;
		}
	}

	/**
	 * The containers array is inserted exactly as the caller built it.
	 */
	public static JSONObject sendUserInitiatedContainerUpdate(final int userId, final JSONArray jsonArray)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("containers", jsonArray);
			return json;
		}
		catch (final JSONException e)
		{
			return null;
		}
	}

	/**
	 * Although declared to throw Exception, a JSONException is caught here and turns into a null
	 * return.
	 */
	public static JSONObject getUserEmailExport(final int userId, final String email) throws Exception
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("email", email);
			json.put("lang", Language.getLanguage());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	/**
	 * Every scan is converted with the same version and operator, and the results are placed in
	 * list order under "scans".
	 */
	public static JSONObject sendCoverageSample(final String version, final String operator, List<Scan> scans)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("lang", Language.getLanguage());
			final JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < scans.size(); i++)
			{
				final JSONObject obj = coverageSampleToJSON(scans.get(i), version, operator);
				jsonArray.put(obj);
			}
			json.put("scans", jsonArray);
			Log.i(TAG, "sendCoverageSample: " + json.toString());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}


	/**
	 * The body is created before the try, but a JSONException still yields null.
	 */
	public static JSONObject getComplaint(final Complaint complaint)
	{
		final JSONObject json = new JSONObject();
		final Scan scan = complaint.getScan();
		final Scan postScan = complaint.getExtraScan();

		try
		{
			json.put("user_id", complaint.getUserId());

			// Sends 0 as scan_id when the complaint has no scan. post_scan_id is added only when
			// an extra scan exists.
			json.put("scan_id", scan != null ? scan.getServerId() : Integer.valueOf(0));

			if (postScan != null)
			{
				json.put("post_scan_id", postScan.getServerId());
			}

			json.put("env", StringTools.emptyIfNull(complaint.getEnv()));
			json.put("form", StringTools.emptyIfNull(complaint.getForm()));
			// If the complaint has no postal code, "fail" is sent instead.
			json.put("zip_code", StringTools.ifNull(complaint.getPostalCode(), "fail"));
			Log.i(TAG, "getComplaint: " + json.toString());
			return json;
		}
		catch (JSONException e)
		{

		}
		return null;
	}

	/**
	 * isAnonymous decides whether the same id goes out as phone_id or as user_id. The scan id is
	 * sent as a string.
	 */
	public static JSONObject getScanUpdate(final boolean isAnonymous, final int id, final String scanId, final String surrounding, final int satisfaction)
	{
		try
		{
			final JSONObject json = new JSONObject();
			if (isAnonymous)
			{
				json.put("phone_id", id);
			}
			else
			{
				json.put("user_id", id);
			}
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("scan_id", scanId);
			json.put("surrounding", surrounding);
			json.put("satisfaction", satisfaction);
			json.put("lang", Language.getLanguage());
			Log.i(TAG, "getScanUpdate: " + json.toString());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	/**
	 * Puts IMEI, MSISDN and IMSI in the body and logs the entire body.
	 */
	public static JSONObject getUserRegister(final String phone, final String handset, final String imsi, final int phoneId, String imeiNumber)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("hash", DeviceIdUtil.getDeviceId());
			json.put("imei", imeiNumber);
			json.put("msisdn", phone);
			json.put("handset", handset);
			json.put("imsi", imsi);
			json.put("lang", Language.getLanguage());
			json.put("phone_id", phoneId);
			Log.i(TAG, "getUserRegister: " + json.toString());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	public static JSONObject coverageSampleToJSON(final Scan sample, final String version, final String operator)
	{
		try
		{
			final JSONObject json = new JSONObject();

			json.put("id", sample.getId());

			// Exactly one of phone_id or user_id is written, depending on whether the sample is
			// anonymous.
			if (sample.isAnonymous())
			{
				json.put("phone_id", sample.getPhoneId());
			}
			else
			{
				json.put("user_id", sample.getUserId());
			}
			// scan_container_id appears only for samples that belong to a cluster. The same check
			// sets diagnostic_optedin below.
			if (sample.getCluster() != null)
			{
				json.put("scan_container_id", sample.getCluster().getId());
			}

			final JSONObject wifiJson = new JSONObject();
			wifiJson.put("available", sample.getWifiAvailable());
			wifiJson.put("ssid", sample.getWifiSsid());
			wifiJson.put("bssid", sample.getWifibssid());
			json.put("wifi", wifiJson);

			json.put("surrounding", sample.getCustomerLocationType());
			json.put("satisfaction", sample.getCustomerConnectionRanking());
			json.put("background", sample.getSampleType());
			json.put("apn", sample.getAPN());
			json.put("double_sim", sample.getDoubleSim());
			json.put("carrier_second_sim", sample.getCarrierSecondSim());
			// A null or empty connection type gives UNKNOWN, "None" gives NONE, and anything else
			// is translated from the Android network type id.
			if (sample.getConnectionType() == null || sample.getConnectionType().isEmpty())
			{
				json.put("band", "UNKNOWN");
				json.put("connection", "UNKNOWN");
			}
			else
			{
				if (sample.getConnectionType().equals("None"))
				{
					json.put("band", "NONE");
					json.put("connection", "NONE");
				}
				else
				{
					final ConnectionType mobileSubtype = AndroidSystemTranslator.translateNetworkMobileSubtype(sample.getAndroidNetworkTypeId());
					final String networkType = AndroidSystemTranslator.translateNetworkType(sample.getAndroidNetworkTypeId());
					json.put("band", mobileSubtype.getName());
					json.put("connection", networkType);
				}
			}
			// A non-empty SSID overwrites band with WIFI afterwards while connection keeps its
			// value. For example, SSID "home" with an LTE type gives band WIFI and connection
			// still translated.
			if (sample.getWifiSsid() != null && !sample.getWifiSsid().isEmpty()) json.put("band", "WIFI");
			json.put("cband", sample.getCustomerGenerationSettings());

			// cell
			final JSONObject cellJson = new JSONObject();
			final SignalStrengthAndQuality signalStrengthAndQuality = sample.getSignalStrengthAndQuality();
			// Each metric is skipped when it holds the 666 sentinel, so rsrp = 666 leaves no rsrp
			// key. getRssi is sent under rssi_17 and getSinr_1 under sinr.
			if (isNotDefaultValue(signalStrengthAndQuality.getRssi_1())) cellJson.put("rssi_1", signalStrengthAndQuality.getRssi_1());
			if (isNotDefaultValue(signalStrengthAndQuality.getRssi())) cellJson.put("rssi_17", signalStrengthAndQuality.getRssi());
			if (isNotDefaultValue(signalStrengthAndQuality.getRxQuality())) cellJson.put("rx_qual", signalStrengthAndQuality.getRxQuality());
			if (isNotDefaultValue(signalStrengthAndQuality.getRsrp())) cellJson.put("rsrp", signalStrengthAndQuality.getRsrp());
			if (isNotDefaultValue(signalStrengthAndQuality.getRsrq())) cellJson.put("rsrq", signalStrengthAndQuality.getRsrq());
			if (isNotDefaultValue(signalStrengthAndQuality.getSinr_1())) cellJson.put("sinr", signalStrengthAndQuality.getSinr_1());
			if (isNotDefaultValue(signalStrengthAndQuality.getEcIo())) cellJson.put("ec_io", signalStrengthAndQuality.getEcIo());
			if (isNotDefaultValue(signalStrengthAndQuality.getRscp())) cellJson.put("rscp", signalStrengthAndQuality.getRscp());

			cellJson.put("lac", sample.getLAC());
			int cellID = sample.getCellID();
			
			String netStatus = AndroidSystemTranslator.translateNetworkGeneration(sample.getAndroidNetworkTypeId());
			// Only when the generation string equals the 3G name is the cell id converted by
			// convertCidFor3G. Other generations send the raw id.
			if (ConnectionType.TYPE_3G.getName().equals(netStatus)) {
				cellID = AndroidSystemTranslator.convertCidFor3G(cellID);
			}
			cellJson.put("cid",cellID);
			
			// arfcn is omitted when it is 0 or negative.
			if (sample.getARFCN() > 0) cellJson.put("arfcn", sample.getARFCN());
			json.put("cell", cellJson);

			// extra data
			// ping
			final JSONArray pingsJson = new JSONArray();
			// Pings are copied by index, and an empty list gives an empty array.
			final RealmList<RealmInt> pings = sample.getPings();
			for (int i = 0; i < pings.size(); i++)
			{
				pingsJson.put(i, pings.get(i).getValue());
			}
			json.put("pings", pingsJson);

			// download
			final JSONArray downloadJson = new JSONArray();
			// Each transfer becomes a size and time object, in list order.
			final RealmList<UpOrDownLoad> downloads = sample.getDownloads();
			for (int i = 0; i < downloads.size(); i++)
			{
				final JSONObject downObj = new JSONObject();
				downObj.put("size", downloads.get(i).getSize());
				downObj.put("time", downloads.get(i).getTime());
				downloadJson.put(i, downObj);
			}
			json.put("downloads", downloadJson);

			// upload
			final JSONArray uploadJson = new JSONArray();
			final RealmList<UpOrDownLoad> uploads = sample.getUploads();
			for (int i = 0; i < uploads.size(); i++)
			{
				final JSONObject upObj = new JSONObject();
				upObj.put("size", uploads.get(i).getSize());
				upObj.put("time", uploads.get(i).getTime());
				uploadJson.put(i, upObj);
			}
			json.put("uploads", uploadJson);

			json.put("app_download_average", sample.getDownloadSpeed());
			json.put("app_upload_average", sample.getUploadSpeed());
			json.put("app_ping_average", sample.getPingAverage());
			json.put("date", df.format(new Date(sample.getTimestamp())));
			// TextUtils.isEmpty covers both null and "", and either sends "0".
			json.put("netcode", TextUtils.isEmpty(sample.getSignalCarrier())? "0" :sample.getSignalCarrier());

			final JSONObject softwareJson = new JSONObject();
			softwareJson.put("os_version", sample.getSoftwareOSVersion());
			softwareJson.put("app", version);
			softwareJson.put("os_fingerprint", sample.getOsFingerprint());
			json.put("software", softwareJson);

			final JSONObject locationJson = new JSONObject();
			// A value of 404 in either coordinate drops both lat and lng. acc, truncated to int
			// (12.7 becomes 12), and speed are always written.
			if (sample.getLatitude() != 404 && sample.getLongitude() != 404)
			{
				locationJson.put("lat", sample.getLatitude());
				locationJson.put("lng", sample.getLongitude());
			}
			locationJson.put("acc", (int) sample.getAccuracy());
			locationJson.put("speed", sample.getSpeed());
			json.put("location", locationJson);

			json.put("sim_operator", operator);

			json.put("error_reporting", sample.isErrorReportingEnabled());
			// True exactly when the sample has a cluster.
			json.put("diagnostic_optedin", sample.getCluster() != null);

			// sample types 2 and 3 carry the previous cell data
			if (sample.getSampleType() == 2 || sample.getSampleType() == 3)
			{
				json.put("prev_band", sample.getPreviousNetwork());
				json.put("prev_cid", sample.getPreviousCellID());
				json.put("prev_lac", sample.getPreviousLAC());
				// prev_arfcn is only sent when it is above 0.
				if (sample.getPreviousARFCN() > 0) json.put("prev_arfcn", sample.getPreviousARFCN());
			}

			// udp
			json.put("udp_packet_count", sample.getUdpPacketCount());
			json.put("udp_packet_size", sample.getUdpPacketSize());
			json.put("udp_packet_loss", sample.getUdpPacketLoss());
			json.put("udp_packet_corruption", sample.getUdpPacketCorruption());
			json.put("udp_packet_out_of_order_download", sample.getUdpPacketOutOfOrderDownload());
			json.put("udp_packet_out_of_order_upload", sample.getUdpPacketOutOfOrderUpload());
			final JSONArray udpRoundTripTimesJson = new JSONArray();
			final RealmList<RealmInt> roundTrip = sample.getUdpPacketRoundTripTimes();
			for (int i = 0; i < roundTrip.size(); i++)
			{
				udpRoundTripTimesJson.put(i, roundTrip.get(i).getValue());
			}
			json.put("udp_packet_roundtrip_times", udpRoundTripTimesJson);

			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	/**
	 * Unlike most bodies, this one has no hash or language. date is epoch milliseconds formatted
	 * by df.
	 */
	public static JSONObject registerEvent(final int userId, final String name, final long date, final String data)
	{
		try
		{
			final JSONObject json = new JSONObject();
			json.put("user_id", userId);
			json.put("name", name);
			json.put("data", data);
			json.put("timestamp", df.format(new Date(date)));
			Log.i(TAG, "registerEvent: " + json.toString());
			return json;
		}
		catch (final JSONException e)
		{
		}
		return null;
	}

	// 666 marks a signal value that was never measured
	private static boolean isNotDefaultValue(int value) {
		return value != 666;
	}
}

/*
 * Holds speed test settings that arrive as string-valued JSON and turns each one into a typed
 * value when its getter is called. Each getter passes its raw field through getValue, which
 * substitutes the matching Default constant when the field is null or empty. The getter then
 * parses the result with Integer.parseInt or Long.parseLong, or splits a comma list into an int
 * array. Parsing repeats on every call, so a malformed server value surfaces as
 * NumberFormatException at the getter, not during deserialization.
 */
package de.meldalio.android.thc.backendclient.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SpeedTestConfigurationValues
{
	/**
	 * Each field keeps the server string unchanged. Gson leaves a field null when its key is
	 * missing, and getValue treats that like an empty string.
	 */
	@SerializedName(value = "ping_host")
	private String pingHost;

	@SerializedName(value = "ping_count")
	private String pingCount;

	@SerializedName(value = "ping_minimal_success_count")
	private String pingMinimalSuccessCount;

	@SerializedName(value = "ping_pretest_count")
	private String pingPretestCount;

	@SerializedName(value = "ping_time_out")
	private String pingTimeOut;

	@SerializedName(value = "download_measurement_times")
	private String downloadMeasurementTimes;

	@SerializedName(value = "download_pretest_duration")
	private String downloadPretestDuration;

	@SerializedName(value = "download_ui_update_interval")
	private String downloadUiUpdateInterval;

	@SerializedName(value = "download_minimum_thread_count")
	private String downloadMinimumThreadCount;

	@SerializedName(value = "download_maximum_thread_count")
	private String downloadMaximumThreadCount;

	@SerializedName(value = "download_connection_timeout")
	private String downloadConnectionTimeout;

	@SerializedName(value = "download_host")
	private String downloadHost;

	@SerializedName(value = "upload_measurement_times")
	private String uploadMeasurementTimes;

	@SerializedName(value = "upload_pretest_duration")
	private String uploadPretestDuration;

	@SerializedName(value = "upload_ui_update_interval")
	private String uploadUiUpdateInterval;

	@SerializedName(value = "upload_minimum_thread_count")
	private String uploadMinimumThreadCount;

	@SerializedName(value = "upload_maximum_thread_count")
	private String uploadMaximumThreadCount;

	@SerializedName(value = "upload_connection_timeout")
	private String uploadConnectionTimeout;

	@SerializedName(value = "upload_host")
	private String uploadHost;

	@SerializedName(value = "udp_host")
	private String udpHost;

	@SerializedName(value = "udp_port")
	private String udpPort;

	@SerializedName(value = "udp_packet_count")
	private String udpPacketCount;

	@SerializedName(value = "udp_packet_size")
	private String udpPacketSize;

	@SerializedName(value = "udp_time_out")
	private String udpTimeOut;

	public String getPingHost()
	{
		return getValue(pingHost, Default.PING_HOST);
	}

	public int getPingCount()
	{
		// Example: a missing ping_count yields "10" from Default and therefore 10, while a value
		// such as "ten" throws NumberFormatException.
		return Integer.parseInt(getValue(pingCount, Default.PING_COUNT));
	}

	public long getPingPretestCount()
	{
		// This parses to long, so values beyond the int range are accepted here.
		return Long.parseLong(getValue(pingPretestCount, Default.PING_PRETEST_COUNT));
	}

	public int getPingMinimalSuccessCount()
	{
		return Integer.parseInt(getValue(pingMinimalSuccessCount, Default.PING_MINIMAL_SUCCESS_COUNT));
	}

	public int getPingTimeOut()
	{
		return Integer.parseInt(getValue(pingTimeOut, Default.PING_TIMEOUT));
	}

	public int[] getDownloadMeasurementTimes()
	{
		// The value must be plain comma-separated integers, and the default yields 26 entries from
		// 250 to 6725. A trailing comma still works because split drops trailing empty strings,
		// but "250, 500" throws because Integer.parseInt rejects the space.
		final String[] values = getValue(downloadMeasurementTimes, Default.DOWNLOAD_MEASUREMENT_TIMES).split(",");
		final int[] valuesInt = new int[values.length];

		for (int i = 0; i < values.length; i++)
		{
			valuesInt[i] = Integer.parseInt(values[i]);
		}

		return valuesInt;
	}

	public int getDownloadMinimumThreadCount()
	{
		return Integer.parseInt(getValue(downloadMinimumThreadCount, Default.DOWNLOAD_MINIMUM_THREAD_COUNT));
	}

	public long getDownloadPretestDuration()
	{
		return Long.parseLong(getValue(downloadPretestDuration, Default.DOWNLOAD_PRETEST_DURATION));
	}

	public int getDownloadConnectionTimeout()
	{
		return Integer.parseInt(getValue(downloadConnectionTimeout, Default.DOWNLOAD_CONNECTION_TIMEOUT));
	}

	public int getDownloadUiUpdateInterval()
	{
		return Integer.parseInt(getValue(downloadUiUpdateInterval, Default.DOWNLOAD_UI_UPDATE_INTERVAL));
	}

	public String getDownloadHost()
	{
		return getValue(downloadHost, Default.DOWNLOAD_HOST);
	}

	public int[] getUploadMeasurementTimes()
	{
		// This parses the same way as the download times: "100,200" gives {100, 200}, while an
		// empty entry in the middle, as in "100,,200", throws.
		final String[] values = getValue(uploadMeasurementTimes, Default.UPLOAD_MEASUREMENT_TIMES).split(",");
		final int[] valuesInt = new int[values.length];

		for (int i = 0; i < values.length; i++)
		{
			valuesInt[i] = Integer.parseInt(values[i]);
		}

		return valuesInt;
	}

	public int getUploadMinimumThreadCount()
	{
		return Integer.parseInt(getValue(uploadMinimumThreadCount, Default.UPLOAD_MINIMUM_THREAD_COUNT));
	}

	public int getUploadMaximumThreadCount()
	{
		return Integer.parseInt(getValue(uploadMaximumThreadCount, Default.UPLOAD_MAXIMUM_THREAD_COUNT));
	}

	/**
	 * Unlike getDownloadPretestDuration, this parses to int, so a value above Integer.MAX_VALUE
	 * throws here.
	 */
	public int getUploadPretestDuration()
	{
		return Integer.parseInt(getValue(uploadPretestDuration, Default.UPLOAD_PRETEST_DURATION));
	}

	public int getUploadConnectionTimeout()
	{
		return Integer.parseInt(getValue(uploadConnectionTimeout, Default.UPLOAD_CONNECTION_TIMEOUT));
	}

	public int getUploadUiUpdateInterval()
	{
		return Integer.parseInt(getValue(uploadUiUpdateInterval, Default.UPLOAD_UI_UPDATE_INTERVAL));
	}

	public String getUploadHost()
	{
		return getValue(uploadHost, Default.UPLOAD_HOST);
	}

	public String getUdpHost()
	{
		return getValue(udpHost, Default.UDP_HOST);
	}

	public int getUdpPort()
	{
		// No range check is applied, so any int the server sends is returned as the port.
		return Integer.parseInt(getValue(udpPort, Default.UDP_PORT));
	}

	public int getUdpPacketCount()
	{
		return Integer.parseInt(getValue(udpPacketCount, Default.UDP_PACKET_COUNT));
	}

	public int getUdpPacketSize()
	{
		return Integer.parseInt(getValue(udpPacketSize, Default.UDP_PACKET_SIZE));
	}

	public int getUdpTimeOut()
	{
		return Integer.parseInt(getValue(udpTimeOut, Default.UDP_TIMEOUT));
	}

	/**
	 * This reads the same way as the other download getters and defaults to 4.
	 */
	public int getDownloadMaximumThreadCount()
	{
		return Integer.parseInt(getValue(downloadMaximumThreadCount, Default.DOWNLOAD_MAXIMUM_THREAD_COUNT));
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one falls back to the default. A
	 * whitespace-only value is kept and then fails in the numeric getters.
	 */
	private String getValue(final String configValue, final String defaultValue)
	{
		return TextUtils.isEmpty(configValue) ? defaultValue : configValue;
	}

	/**
	 * The fallback values are stored as text, so they go through the same parsing path as server
	 * values.
	 */
	private static class Default
	{
		private static final String PING_HOST = "speedtest.example";
		private static final String PING_COUNT = "10";
		private static final String PING_MINIMAL_SUCCESS_COUNT = "5";
		private static final String PING_PRETEST_COUNT = "0";
		private static final String PING_TIMEOUT = "10000";
		private static final String DOWNLOAD_MEASUREMENT_TIMES = "250,500,750,1000,1250,1500,1750,2000,2250,2500,2750,3000,3500,3750,4000,4250,4500,4750,5000,5250,5500,5750,6000,6250,6500,6725";
		private static final String DOWNLOAD_MINIMUM_THREAD_COUNT = "4";
		private static final String DOWNLOAD_MAXIMUM_THREAD_COUNT = "4";
		private static final String DOWNLOAD_PRETEST_DURATION = "25000";
		private static final String DOWNLOAD_UI_UPDATE_INTERVAL = "200";
		private static final String DOWNLOAD_CONNECTION_TIMEOUT = "11000";
		private static final String DOWNLOAD_HOST = "http://speedtest.example/download/1GB.bin";
		private static final String UPLOAD_MEASUREMENT_TIMES = "250,500,750,1000,1250,1500,1750,2000,2250,2500,2750,3000,3500,3750,4000,4250,4500,4750,5000,5250,5500,5750,6000,6250,6500,6725";
		private static final String UPLOAD_MINIMUM_THREAD_COUNT = "4";
		private static final String UPLOAD_MAXIMUM_THREAD_COUNT = "4";
		private static final String UPLOAD_PRETEST_DURATION = "25000";
		private static final String UPLOAD_UI_UPDATE_INTERVAL = "200";
		private static final String UPLOAD_CONNECTION_TIMEOUT = "11000";
		private static final String UPLOAD_BUFFER_SIZE = "32768";
		private static final String UPLOAD_HOST = "http://speedtest.example/upload/";
		private static final String UDP_HOST = "speedtest.example";
		private static final String UDP_PORT = "9999";
		private static final String UDP_PACKET_COUNT = "10";
		private static final String UDP_PACKET_SIZE = "512";
		private static final String UDP_TIMEOUT = "5000";
	}
}

/*
 * Builds unbuilt ping, UDP, TCP download and TCP upload configuration builders, and renders all
 * four as one text summary. Each builder comes from RemoteConfigUtil when useRemoteConfig is set.
 * Otherwise it comes from the SettingsProvider obtained through Services, and the download and
 * upload hosts are chosen by the current network subtype. The public static flags and custom
 * upload fields are shared by every instance and read on each call, so changing them affects the
 * next builder created. Callers receive builders rather than built configurations, so they can
 * still adjust them before build().
 */
package nl.valsaro.cne.model.factories;

import android.content.Context;
import android.support.annotation.NonNull;

import nl.elmeno.tmobile.connectivitysdk.configuration.PingConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.UdpConfiguration;
import nl.elmeno.tools.utils.ConnectionType;
import nl.elmeno.tools.utils.Network;
import nl.elmeno.tools.utils.NetworkDescription;
import nl.valsaro.cne.RemoteConfigUtil;
import nl.valsaro.cne.model.providers.SettingsProvider;
import nl.valsaro.cne.oberonservice.Services;

public class ConfigFactory
{
	private final Services	   services;
	private final Context	context;

	/**
	 * Upload buffer size used on 2G connections: 1024 * 4 = 4096 bytes.
	 */
	private static final int PACKET_SIZE_2G=1024*4;

	/**
	 * Applied last in both TCP methods, so when true it forces one download and one upload thread,
	 * overriding the remote, settings or 2G values.
	 */
	public static boolean useSingleThread = false;
	/**
	 * Makes every create method return the RemoteConfigUtil builder. It also decides whether
	 * getCurrentSettings appends RemoteConfigUtil.getAllSettings().
	 */
	public static boolean useRemoteConfig = false;
	/**
	 * Selects the fixed-parameter upload branch. It has no effect while useRemoteConfig is true,
	 * because that check comes first.
	 */
	public static boolean useDtUpload=false;
	/**
	 * Only read in the useDtUpload branch, where true picks defaultDTUploadConfig and false picks
	 * the customDt fields.
	 */
	public static boolean useDtDefaultConfig=true;

    /**
     * Its port is kept as a String and parsed with Integer.valueOf only when the upload builder is
     * made.
     */
    public static final UploadConfig defaultDTUploadConfig = new UploadConfig("speedtest.operator.example","8080","/tmo_cne/");

	/**
	 * The custom values start equal to the defaults and only take effect once useDtDefaultConfig
	 * is false.
	 */
	public static String customDtHost = defaultDTUploadConfig.host;
	public static String customDtPort = defaultDTUploadConfig.port;
	public static String customDtPath = defaultDTUploadConfig.path;

	public ConfigFactory(final Context context, final Services services)
	{
		this.services = services;
		this.context = context;
	}

	/**
	 * The local path sets host, total pings, leading pings to ignore, minimum successful pings and
	 * timeout, all from settings.
	 */
	@NonNull
	public PingConfiguration.Builder createPingConfiguration()
	{
		PingConfiguration.Builder pingConfigBuilder;
		if (useRemoteConfig)
		{
			pingConfigBuilder = RemoteConfigUtil.getPingConfig();
		}
		else
		{
			final SettingsProvider settingsProvider = this.services.getSettingsService();
			pingConfigBuilder = new PingConfiguration.Builder(settingsProvider.getPingHost());
			pingConfigBuilder.numberOfPings(settingsProvider.getPingCount())
							 .numberOfPingsToIgnore(settingsProvider.getPingPretestCount())
							 .numberOfPingsRequired(settingsProvider.getPingMinimalSuccessCount())
							 .timeout(settingsProvider.getPingTimeout());

		}
		return pingConfigBuilder;
	}

	/**
	 * The local path sets host, port, packet size, packet count and connection timeout from
	 * settings.
	 */
	@NonNull
	public UdpConfiguration.Builder createUdpConfigration()
	{
		UdpConfiguration.Builder udpBuilder;
		if (useRemoteConfig)
		{
			udpBuilder = RemoteConfigUtil.getUdpConfig();
		}
		else
		{
			final SettingsProvider settingsProvider = this.services.getSettingsService();
			udpBuilder = new UdpConfiguration.Builder(settingsProvider.getUdpHost());
			udpBuilder.port(settingsProvider.getUdpPort())
					  .packetSize(settingsProvider.getUdpPacketSize())
					  .numberOfPackets(settingsProvider.getUdpPacketCount())
					  .connectionTimeout(settingsProvider.getUdpTimeout());
		}
		return udpBuilder;
	}

	/**
	 * The local path reads Network.getDescription on each call and asks settings for the download
	 * host matching that subtype, then sets thread range, pretest duration, measurement times and
	 * timeout.
	 */
	@NonNull
	public TcpConfiguration.Builder createTcpDownloadConfiguration()
	{
		TcpConfiguration.Builder tcpDownloadConfigurationBuilder;
		if (useRemoteConfig)
		{
			tcpDownloadConfigurationBuilder = RemoteConfigUtil.getTcpDownloadConfig();
		}
		else
		{
			final SettingsProvider settingsProvider = this.services.getSettingsService();
			final NetworkDescription description = Network.getDescription(this.context);
			tcpDownloadConfigurationBuilder = new TcpConfiguration.Builder(settingsProvider.getDownloadHost(description.getSubType()));
			tcpDownloadConfigurationBuilder.uiUpdateInterval(settingsProvider.getDownloadUiUpdateInterval())
										   .minThreads(settingsProvider.getMinDownloadThreadCount())
										   .maxThreads(settingsProvider.getMaxDownloadThreadCount())
										   .preTestTimeout(settingsProvider.getDownloadPretestDuration())
										   .measurementTimes(settingsProvider.getDownloadTimes())
										   .connectionTimeout(settingsProvider.getDownloadTimeout());
		}
		// Checked after either source, so a remote builder is also forced to min = max = 1.
		if (useSingleThread)
		{
			tcpDownloadConfigurationBuilder.minThreads(1)
										   .maxThreads(1);
		}
		return tcpDownloadConfigurationBuilder;
	}

	@NonNull
	public TcpConfiguration.Builder createTcpUploadConfiguration()
	{
		// Precedence is remote config first, then the fixed upload branch, then per-network
		// settings.
		TcpConfiguration.Builder tcpUpSpeedtestBuilder;
		if (useRemoteConfig){
			tcpUpSpeedtestBuilder = RemoteConfigUtil.getTcpUploadConfig();
		}
		else if (useDtUpload) {
			final SettingsProvider settingsProvider = this.services.getSettingsService();
			// A customDtPort that is not numeric makes Integer.valueOf throw NumberFormatException
			// out of this method.
			tcpUpSpeedtestBuilder = new TcpConfiguration.Builder(useDtDefaultConfig?defaultDTUploadConfig.host:customDtHost);
			tcpUpSpeedtestBuilder.port(Integer.valueOf(useDtDefaultConfig?defaultDTUploadConfig.port:customDtPort));
			tcpUpSpeedtestBuilder.path(useDtDefaultConfig?defaultDTUploadConfig.path:customDtPath);
			tcpUpSpeedtestBuilder.measurementTimes(settingsProvider.getUploadTimes());
			tcpUpSpeedtestBuilder.preTestTimeout(settingsProvider.getUploadPretestDuration());
			// This branch fixes 4 threads and a 1024-byte buffer. It takes only measurement times,
			// pretest duration and UI interval from settings, and sets no connection timeout.
			tcpUpSpeedtestBuilder
					.minThreads(4)
					.maxThreads(4);
			tcpUpSpeedtestBuilder.preTestTimeout(settingsProvider.getUploadPretestDuration());
			tcpUpSpeedtestBuilder.uiUpdateInterval(settingsProvider.getUploadUiUpdateInterval());
			tcpUpSpeedtestBuilder.uploadBufferSize(1024);
		} else
		{
			final SettingsProvider settingsProvider = this.services.getSettingsService();
			final NetworkDescription description = Network.getDescription(this.context);
			tcpUpSpeedtestBuilder = new TcpConfiguration.Builder(settingsProvider.getUploadHost(description.getSubType()));
			tcpUpSpeedtestBuilder.uiUpdateInterval(settingsProvider.getUploadUiUpdateInterval())
								 .minThreads(settingsProvider.getMinUploadThreadCount())
								 .maxThreads(settingsProvider.getMaxUploadThreadCount())
								 .preTestTimeout(settingsProvider.getUploadPretestDuration())
								 .measurementTimes(settingsProvider.getUploadTimes())
								 .connectionTimeout(settingsProvider.getUploadTimeout());
			//Slow down tests if connected using a 2G connection
			if (description.getType()== ConnectionType.TYPE_2G)
			{
				// Replaces the thread counts just set from settings, so 2G always runs one thread
				// with a 4096-byte buffer.
				tcpUpSpeedtestBuilder.uploadBufferSize(PACKET_SIZE_2G);
				tcpUpSpeedtestBuilder.minThreads(1)
							 .maxThreads(1);
			}
		}
		// Runs after every branch, so it also overrides the fixed 4 threads and the 2G values.
		if (useSingleThread)
		{
			tcpUpSpeedtestBuilder.minThreads(1)
								 .maxThreads(1);
		}
		return tcpUpSpeedtestBuilder;
	}

	/**
	 * Each builder is built inside its own try, so one invalid configuration becomes an "Invalid
	 * configuration" line with the exception message while the others still print. The sections
	 * appear in the order ping, download, upload, UDP, remote.
	 */
	@NonNull
	public String getCurrentSettings()
	{
		String pingConfigString;
		try
		{
			pingConfigString = createPingConfiguration().build().toString();
		}
		catch (Exception e)
		{
			pingConfigString = "PING CONFIG: Invalid configuration "+e.getMessage();
		}
		String downloadConfigString;
		try
		{
			downloadConfigString = createTcpDownloadConfiguration().build().toString();
		}
		catch (Exception e)
		{
			downloadConfigString = "DOWNLOAD CONFIG: Invalid configuration "+e.getMessage();
		}
		String uploadConfigString;
		try
		{
			uploadConfigString = createTcpUploadConfiguration().build().toString();
		}
		catch (Exception e)
		{
			uploadConfigString = "UPLOAD CONFIG: Invalid configuration "+e.getMessage();
		}
		String udpConfigString;
		try
		{
			udpConfigString = createUdpConfigration().build().toString();
		}
		catch (Exception e)
		{
			udpConfigString = "UDP CONFIG: Invalid configuration "+e.getMessage();
		}

		StringBuilder currentSettings = new StringBuilder();
		currentSettings.append("PING:\n")
					   .append(pingConfigString)
					   .append("\n\nDOWNLOAD:\n")
					   .append(downloadConfigString)
					   .append("\n\nUPLOAD:\n")
					   .append(uploadConfigString)
					.append("\n\nUDP:\n")
					.append(udpConfigString)
					   .append("\n\nREMOTE CONFIG:\n")
					   .append(useRemoteConfig?RemoteConfigUtil.getAllSettings():"REMOTE CONFIG: not activated");
		return currentSettings.toString();
	}
}

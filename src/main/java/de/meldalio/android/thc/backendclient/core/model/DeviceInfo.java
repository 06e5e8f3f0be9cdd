/*
 * Describes the device, app and operating system, sent under short JSON keys. It has value-based
 * equality over all six fields.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo
{
	/**
	 * The short serialized names are the wire keys, so renaming a field does not change the JSON.
	 */
	@SerializedName(value = "dvn")
	private String mDeviceName;

	@SerializedName(value = "dvv")
	private String mDeviceVersion;

	@SerializedName(value = "apn")
	private String mAppName;

	@SerializedName(value = "apv")
	private String mAppVersion;

	@SerializedName(value = "osn")
	private String mOsName;

	@SerializedName(value = "osv")
	private String mOsVersion;


	public DeviceInfo(final String deviceName, final String deviceVersion, final String appName, final String appVersion, final String osName,
					  final String osVersion)
	{
		mDeviceName = deviceName;
		mDeviceVersion = deviceVersion;
		// Spaces in the app name become underscores, so "My App" is stored as "My_App"; a null
		// appName throws NullPointerException here.
		mAppName = appName.replace(" ","_");
		mAppVersion = appVersion;
		mOsName = osName;
		mOsVersion = osVersion;
	}

	@Override
	public boolean equals(final Object other)
	{
		if (this == other) return true;

		boolean result = false;
		// The getClass comparison means an instance of a subclass never equals a DeviceInfo, even
		// with identical fields.
		if (other != null && getClass() == other.getClass())
		{
			result = Objects.equal(mDeviceName, ((DeviceInfo) other).mDeviceName) &&
					Objects.equal(mDeviceVersion, ((DeviceInfo) other).mDeviceVersion) &&
					Objects.equal(mAppName, ((DeviceInfo) other).mAppName) &&
					Objects.equal(mAppVersion, ((DeviceInfo) other).mAppVersion) &&
					Objects.equal(mOsName, ((DeviceInfo) other).mOsName) &&
					Objects.equal(mOsVersion, ((DeviceInfo) other).mOsVersion);
		}

		return result;
	}

	@Override
	public int hashCode()
	{
		// This hashes the same six fields that equals compares, so equal objects get equal hash
		// codes.
		return Objects.hashCode(mDeviceName, mDeviceVersion, mAppName, mAppVersion, mOsName, mOsVersion);
	}
}

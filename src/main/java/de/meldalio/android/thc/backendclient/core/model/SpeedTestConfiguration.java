/*
 * Pairs a configuration name with its values, as fetched by getConfiguration. It can also produce
 * a fallback configuration.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class SpeedTestConfiguration
{
	@SerializedName(value = "nme")
	private String name;
	@SerializedName(value = "val")
	private SpeedTestConfigurationValues values;

	/**
	 * The no-argument constructor lets Gson build instances before filling the fields.
	 */
	public SpeedTestConfiguration() { /* empty */ }

	private SpeedTestConfiguration(final String name, final SpeedTestConfigurationValues values)
	{
		this.name = name;
		this.values = values;
	}

	public String getName()
	{
		return name;
	}

	public SpeedTestConfigurationValues getValues()
	{
		return values;
	}

	/**
	 * The values object has no fields set, so every getter on it falls back to its Default
	 * constant.
	 */
	public SpeedTestConfiguration getDefaultConfig()
	{
		return new SpeedTestConfiguration("defaultCfg", new SpeedTestConfigurationValues());
	}
}

/*
 * Holds the sub, iss and exp claims, filled by Gson from a JWT payload. A missing string claim
 * stays null, and a missing exp stays 0.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class JwtTokenPayload
{
	@SerializedName(value = "sub")
	private String mSub;

	@SerializedName(value = "iss")
	private String mIss;

	/**
	 * The JWT standard defines exp as seconds since the epoch, and the value is kept unconverted.
	 */
	@SerializedName(value = "exp")
	private long mExpiryDate;

	public String getSub()
	{
		return mSub;
	}

	public String getIss()
	{
		return mIss;
	}

	public long getExpiryDate()
	{
		return mExpiryDate;
	}
}

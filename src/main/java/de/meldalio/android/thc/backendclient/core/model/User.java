/*
 * Holds the name, realm and selected profile that the user creation endpoints return, filled by
 * Gson from short JSON keys. Any key that is absent reads as null.
 */
package de.meldalio.android.thc.backendclient.core.model;

import com.google.gson.annotations.SerializedName;

public class User
{
	@SerializedName(value = "nme")
	private String mName;

	@SerializedName(value = "rlm")
	private String mRealm;

	@SerializedName(value = "prf")
	private String mSelectedProfile;

	public String getName()
	{
		return mName;
	}

	public String getRealm()
	{
		return mRealm;
	}

	public String getSelectedProfile()
	{
		return mSelectedProfile;
	}
}

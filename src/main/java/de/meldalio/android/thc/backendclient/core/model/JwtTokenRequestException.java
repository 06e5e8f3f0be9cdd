/*
 * Unchecked exception for a failed token request, carrying an integer error code and the cause.
 */
package de.meldalio.android.thc.backendclient.core.model;

public class JwtTokenRequestException extends RuntimeException
{
	/**
	 * This stays 0 when the no-argument constructor is used.
	 */
	private int mErrorCode;

	public JwtTokenRequestException()
	{
		//No error, no arguments
	}

	public JwtTokenRequestException(final int errorCode, final Throwable throwable)
	{
		super(throwable);
		mErrorCode = errorCode;
	}

	public int getErrorCode()
	{
		return mErrorCode;
	}
}

package nl.elmeno.tmobile.capi.net;

import android.support.annotation.Nullable;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * 	Interface for date readers, for resolvers and response parsers.
 */
public interface DateReader
{
	/**
	 * 	Converts a <i>Microsoft JSON date</i> string into a {@link org.joda.time.DateTime}
	 *
	 * 	@param input	The Microsoft JSON date string
	 * 	@return the parsed string
	 */
	@Nullable
	DateTime convertMicrosoftJSONDateToDateTime(@Nullable String input);

	/**
	 * 	Converts a <i>Microsoft JSON date</i> string into a {@link java.util.Date}
	 *
	 * 	@param input	The Microsoft JSON date string
	 * 	@return the parsed string
	 */
	@Nullable
	Date convertMicrosoftJSONDate(@Nullable String input);

	/**
	 * 	Converts a <i>Microsoft JSON date</i> string into milliseconds
	 *
	 * 	@param input	The Microsoft JSON date string
	 * 	@return the time in milliseconds
	 */
	long convertMicrosoftJSONDateToMillis(@Nullable String input);
}

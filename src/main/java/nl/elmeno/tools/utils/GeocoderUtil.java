/*
 * Reverse-geocodes coordinates and returns the first postal code among up to five addresses. It
 * returns null when both coordinates are exactly 0, when no address has a postal code, or when the
 * lookup throws.
 */
package nl.elmeno.tools.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;

public class GeocoderUtil {
	public static String getPostalcode(Context context, double longitude, double latitude) {
		if (longitude == 0 && latitude == 0) {
			return null;
		} else {
			Geocoder g = new Geocoder(context);
			try {
				// The parameters arrive longitude first, but Geocoder takes latitude first, and
				// the call keeps that order.
				List<Address> addresses = g.getFromLocation(latitude, longitude, 5);  

				for (Address address : addresses) {
					String pcode = address.getPostalCode();
					if (pcode != null) {
						return pcode;
					}
				}
			} catch (Exception e) {
				Log.e("Geocoder", "postal code", e);
			}
			return null;
		}
	}
}

/*
 * Immutable holder for a postal address built from one JSON object. The constructor copies eight
 * string values, looked up under fixed keys, into final fields, and the getters return them
 * unchanged. No field is validated or combined, so a caller that needs a formatted line must
 * assemble it from the parts.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Address {
	/**
	 * Key strings must match the payload's field names exactly, including case.
	 */
	private static final String KEY_STREET = "Street";
	private static final String KEY_HOUSE_NUMBER = "HouseNumber";
	private static final String KEY_HOUSE_NUMBER_EXTENSION = "HouseNumberExtension";
	private static final String KEY_PO_BOX = "PoBox";
	private static final String KEY_ZIP_CODE = "ZipCode";
	private static final String KEY_CITY = "City";
	private static final String KEY_COUNTRY = "Country";
	private static final String KEY_STREET_PRESENTATION = "StreetPresentation";

	@Nullable
	private final String street;
	@Nullable
	private final String houseNumber;
	@Nullable
	private final String houseNumberExtension;
	@Nullable
	private final String poBox;
	@Nullable
	private final String zipCode;
	@Nullable
	private final String city;
	@Nullable
	private final String country;
	@Nullable
	private final String streetPresentation;

	public Address(@NonNull final JSONObject json) {
		street = JSONUtil.getString(json, KEY_STREET);
		houseNumber = JSONUtil.getString(json, KEY_HOUSE_NUMBER);
		houseNumberExtension = JSONUtil.getString(json, KEY_HOUSE_NUMBER_EXTENSION);
		poBox = JSONUtil.getString(json, KEY_PO_BOX);
		zipCode = JSONUtil.getString(json, KEY_ZIP_CODE);
		city = JSONUtil.getString(json, KEY_CITY);
		country = JSONUtil.getString(json, KEY_COUNTRY);
		streetPresentation = JSONUtil.getString(json, KEY_STREET_PRESENTATION);
	}

	@Nullable
	public String getStreet() {
		return street;
	}

	@Nullable
	public String getHouseNumber() {
		return houseNumber;
	}

	@Nullable
	public String getHouseNumberExtension() {
		return houseNumberExtension;
	}

	@Nullable
	public String getPoBox() {
		return poBox;
	}

	@Nullable
	public String getZipCode() {
		return zipCode;
	}

	@Nullable
	public String getCity() {
		return city;
	}

	@Nullable
	public String getCountry() {
		return country;
	}

	@Nullable
	public String getStreetPresentation() {
		return streetPresentation;
	}
}

/*
 * Holds one usage record parsed from JSON: its start time, rated volume and unit, within- and
 * outside-bundle costs both excl. and incl. VAT, and which number type it belongs to. String codes
 * from the payload are mapped to the nested CallType, RatedVolumeUnit and TypeOfMsisdn enums. Each
 * mapping falls back to a default for unrecognised or null text. Records order newest first, which
 * Breakdown relies on when it sorts, and the calendar day is derived from the start time.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.joda.time.LocalDate;
import org.json.JSONObject;

public class CallDetailsRecord implements Comparable<CallDetailsRecord> {
	private static final String KEY_START_TIME = "StartTime";
	private static final String KEY_CALL_TYPE = "CallType";
	private static final String KEY_DESTINATION = "Destination";
	private static final String KEY_COUNTRY = "Country";
	private static final String KEY_RATED_VOLUME = "RatedVolume";
	private static final String KEY_RATED_VOLUME_PRESENTATION = "RatedVolumePresentation";
	private static final String KEY_RATED_VOLUME_UNIT = "RatedVolumeUnit";
	private static final String KEY_WITHIN_BUNDLE_COSTS_EXCL_VAT = "WithinBundleCostsExclVat";
	private static final String KEY_WITHIN_BUNDLE_COSTS_PRESENTATION = "WithinBundleCostsPresentation";
	private static final String KEY_OUTSIDE_BUNDLE_COSTS_EXCL_VAT = "OutsideBundleCostsExclVat";
	private static final String KEY_OUTSIDE_BUNDLE_COSTS_PRESENTATION = "OutsideBundleCostsPresentation";
	private static final String KEY_WITHIN_BUNDLE_COSTS_INCL_VAT = "WithinBundleCostsInclVat";
	private static final String KEY_WITHIN_BUNDLE_COSTS_PRESENTATION_INCL_VAT = "WithinBundleCostsInclVatPresentation";
	private static final String KEY_OUTSIDE_BUNDLE_COSTS_INCL_VAT = "OutsideBundleCostsInclVat";
	private static final String KEY_OUTSIDE_BUNDLE_COSTS_PRESENTATION_INCL_VAT = "OutsideBundleCostsInclVatPresentation";

	private static final String KEY_TYPE_OF_MSISDN = "TypeOfMsisdn";
	private static final String KEY_SDP_MSISDN = "SdpMsisdn";

	/**
	 * Derived from startTime in the constructor, not read from JSON.
	 */
	@NonNull private final LocalDate day;
	@Nullable private final Date startTime;
	@NonNull private final CallType callType;
	@NonNull private final String destination;
	@NonNull private final String country;
	private final int ratedVolume;
	@NonNull private final RatedVolumeUnit ratedVolumeUnit;
	@NonNull private final String ratedVolumePresentation;
	private final int withinBundleCostsExclVat;
	private final int withinBundleCostsInclVat;
	@NonNull private final String withinBundleCostsPresentationExclVat;
	@NonNull private final String withinBundleCostsPresentationInclVat;
	private final int outsideBundleCostsExclVat;
	private final int outsideBundleCostsInclVat;
	@NonNull private final String outsideBundleCostsPresentationExclVat;
	@NonNull private final String outsideBundleCostsPresentationInclVat;
	@NonNull private final TypeOfMsisdn typeOfMsisdn;
	@NonNull private final String sdpMsisdn;
	@NonNull private final String description;

	/**
	 * Compares the other record's time against this one, which reverses the natural order so
	 * sorting puts the latest record first. For example, this at 10:00 and the other at 11:00
	 * gives a positive result, placing this record after the other.
	 */
	@Override
	public int compareTo(@NonNull final CallDetailsRecord callDetailsRecord) {
		return callDetailsRecord.getStartTime().compareTo(startTime);
	}

	public String getOutsideBundleCostsPresentation(final boolean excludeVAT) {
		return excludeVAT ? outsideBundleCostsPresentationExclVat : outsideBundleCostsPresentationInclVat;
	}

	/**
	 * True when either the incl-VAT or excl-VAT outside-bundle amount is positive; both default to
	 * 0 when absent.
	 */
	public boolean hasOutsideBundleCosts() {
		return outsideBundleCostsInclVat > 0 || outsideBundleCostsExclVat > 0;
	}

	/**
	 * description comes from the enclosing Breakdown, not from this JSON object. dateReader is
	 * dereferenced at once, so it must not be null.
	 */
	public CallDetailsRecord(@NonNull final JSONObject jsonObject, final String description, DateReader dateReader) {
		Date parsedStartTime = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_START_TIME));
		// A missing or unparseable start time becomes the epoch, new Date(0). As a result
		// startTime and day are never null, and compareTo cannot hit a null on this record.
		startTime = parsedStartTime == null ? new Date(0) : parsedStartTime;
		// Joda converts the instant to a date in the default time zone, so the same record can
		// fall on different days on devices set to different zones.
		day = new LocalDate(startTime.getTime());
		callType = CallType.fromString(JSONUtil.getString(jsonObject, KEY_CALL_TYPE));
		destination = JSONUtil.optString(jsonObject, KEY_DESTINATION);
		country = JSONUtil.optString(jsonObject, KEY_COUNTRY);
		// Volumes and costs default to 0, not -1, so a missing amount reads as zero.
		ratedVolume = jsonObject.optInt(KEY_RATED_VOLUME, 0);
		ratedVolumeUnit = RatedVolumeUnit.fromString(JSONUtil.getString(jsonObject, KEY_RATED_VOLUME_UNIT));
		ratedVolumePresentation = JSONUtil.optString(jsonObject, KEY_RATED_VOLUME_PRESENTATION);
		withinBundleCostsExclVat = jsonObject.optInt(KEY_WITHIN_BUNDLE_COSTS_EXCL_VAT, 0);
		withinBundleCostsInclVat = jsonObject.optInt(KEY_WITHIN_BUNDLE_COSTS_INCL_VAT, 0);
		withinBundleCostsPresentationExclVat = JSONUtil.optString(jsonObject, KEY_WITHIN_BUNDLE_COSTS_PRESENTATION);
		withinBundleCostsPresentationInclVat = JSONUtil.optString(jsonObject, KEY_WITHIN_BUNDLE_COSTS_PRESENTATION_INCL_VAT);
		outsideBundleCostsExclVat = jsonObject.optInt(KEY_OUTSIDE_BUNDLE_COSTS_EXCL_VAT, 0);
		outsideBundleCostsInclVat = jsonObject.optInt(KEY_OUTSIDE_BUNDLE_COSTS_INCL_VAT, 0);
		outsideBundleCostsPresentationExclVat = JSONUtil.optString(jsonObject, KEY_OUTSIDE_BUNDLE_COSTS_PRESENTATION);
		outsideBundleCostsPresentationInclVat = JSONUtil.optString(jsonObject, KEY_OUTSIDE_BUNDLE_COSTS_PRESENTATION_INCL_VAT);
		typeOfMsisdn = TypeOfMsisdn.fromString(JSONUtil.getString(jsonObject, KEY_TYPE_OF_MSISDN));
		sdpMsisdn = JSONUtil.optString(jsonObject, KEY_SDP_MSISDN);

		this.description = description == null ? "" : description;
	}

	/**
	 * The constructor already replaces null, so this returns the parsed time or the epoch.
	 */
	@NonNull public Date getStartTime() {
		return startTime == null ? new Date(0) : startTime;
	}

	@NonNull public CallType getCallType() {
		return callType;
	}

	@NonNull public String getDestination() {
		return destination;
	}

	@NonNull public String getCountry() {
		return country;
	}

	public int getRatedVolume() {
		return ratedVolume;
	}

	@NonNull public RatedVolumeUnit getRatedVolumeUnit() {
		return ratedVolumeUnit;
	}

	@NonNull public String getRatedVolumePresentation() {
		return ratedVolumePresentation;
	}

	public int getWithinBundleCostsExclVat() {
		return withinBundleCostsExclVat;
	}

	@NonNull public String getWithinBundleCostsPresentationExclVat() {
		return withinBundleCostsPresentationExclVat;
	}

	public int getOutsideBundleCostsExclVat() {
		return outsideBundleCostsExclVat;
	}

	@NonNull
	public String getOutsideBundleCostsPresentationExclVat() {
		return outsideBundleCostsPresentationExclVat;
	}

	public int getWithinBundleCostsInclVat() {
		return withinBundleCostsInclVat;
	}

	@NonNull
	public String getWithinBundleCostsPresentationInclVat() {
		return withinBundleCostsPresentationInclVat;
	}

	public int getOutsideBundleCostsInclVat() {
		return outsideBundleCostsInclVat;
	}

	@NonNull
	public String getOutsideBundleCostsPresentationInclVat() {
		return outsideBundleCostsPresentationInclVat;
	}

	@NonNull
	public TypeOfMsisdn getTypeOfMsisdn() {
		return typeOfMsisdn;
	}

	@NonNull
	public String getSdpMsisdn() {
		return sdpMsisdn;
	}

	@NonNull
	public String getDescription() {
		return description;
	}

	@NonNull
	public LocalDate getDay() {
		return day;
	}

	public enum CallType {
		TEL,
		SMS,
		DATA,
		INTP,
		UNKNOWN;

		/**
		 * Matching is case-insensitive; null or any other text gives UNKNOWN, because
		 * equalsIgnoreCase(null) is false.
		 */
		@NonNull
		public static CallType fromString(@Nullable final String string) {
			if ("TEL".equalsIgnoreCase(string)) {
				return TEL;
			} else if ("SMS".equalsIgnoreCase(string)) {
				return SMS;
			} else if ("DATA".equalsIgnoreCase(string)) {
				return DATA;
			} else if ("INTP".equalsIgnoreCase(string)) {
				return INTP;
			} else {
				return UNKNOWN;
			}
		}

		/**
		 * Maps a unit family to a call type: KB to DATA, SEC to TEL, both SMS and MMS to SMS, and
		 * any other unit to UNKNOWN. u must not be null, since switching on a null enum throws
		 * NullPointerException.
		 */
		public static CallType fromUnitType(UnitType u) {
			switch (u) {
				case KB:
					return DATA;
				case SEC:
					return TEL;
				case SMS:
					return SMS;
				case MMS:
					return SMS;
				default:
					return UNKNOWN;
			}
		}
	}

	/**
	 * These are the units a rated volume can be stated in. Each constant with a body overrides
	 * asUnitType to give its unit family, while UNKNOWN uses the default at the end.
	 */
	public enum RatedVolumeUnit {
		SEC {
			public UnitType asUnitType() {
				return UnitType.SEC;
			}
		},
		/**
		 * Minutes and hours also map to the SEC family. Only the unit kind is reported;
		 * ratedVolume itself is never rescaled here.
		 */
		MIN {
			public UnitType asUnitType() {
				return UnitType.SEC;
			}
		},
		HRS {
			public UnitType asUnitType() {
				return UnitType.SEC;
			}
		},
		SMS {
			public UnitType asUnitType() {
				return UnitType.SMS;
			}
		},
		MMS {
			public UnitType asUnitType() {
				return UnitType.MMS;
			}
		},
		EURCENT {
			public UnitType asUnitType() {
				return UnitType.EUROCENT;
			}
		},
		KB {
			public UnitType asUnitType() {
				return UnitType.KB;
			}
		},
		/**
		 * MB and GB collapse to the KB family, so the original unit is still needed to scale the
		 * amount.
		 */
		MB {
			public UnitType asUnitType() {
				return UnitType.KB;
			}
		},
		GB {
			public UnitType asUnitType() {
				return UnitType.KB;
			}
		},
		/**
		 * MSG maps to the SMS family.
		 */
		MSG {
			public UnitType asUnitType() {
				return UnitType.SMS;
			}
		},
		UNKNOWN;

		@NonNull
		public static RatedVolumeUnit fromString(@Nullable final String string) {
			if ("SEC".equalsIgnoreCase(string)) {
				return SEC;
			} else if ("MIN".equalsIgnoreCase(string)) {
				return MIN;
			} else if ("HRS".equalsIgnoreCase(string)) {
				return HRS;
			} else if ("SMS".equalsIgnoreCase(string)) {
				return SMS;
			} else if ("MMS".equalsIgnoreCase(string)) {
				return MMS;
			} else if ("EURCENT".equalsIgnoreCase(string)) {
				return EURCENT;
			} else if ("KB".equalsIgnoreCase(string)) {
				return KB;
			} else if ("MB".equalsIgnoreCase(string)) {
				return MB;
			} else if ("GB".equalsIgnoreCase(string)) {
				return GB;
			} else if ("MSG".equalsIgnoreCase(string)) {
				return MSG;
			} else {
				return UNKNOWN;
			}
		}

		/**
		 * This default is used only by UNKNOWN, the one constant without its own body.
		 */
		public UnitType asUnitType() {
			return UnitType.UNKNOWN;
		}
	}

	public enum TypeOfMsisdn {
		MAIN,
		SDP;

		/**
		 * Unlike the other parsers there is no unknown value here. Null or unrecognised text falls
		 * back to MAIN, so a record counts as the main number unless the payload says SDP.
		 */
		@NonNull
		public static TypeOfMsisdn fromString(@Nullable final String string) {
			if ("Main".equalsIgnoreCase(string)) {
				return MAIN;
			} else if ("SDP".equalsIgnoreCase(string)) {
				return SDP;
			} else {
				return MAIN;
			}
		}
	}
}

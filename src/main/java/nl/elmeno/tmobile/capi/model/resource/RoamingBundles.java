/*
 * Turns a roaming-bundle response into the current location, the next reset date and the bundle
 * list, all parsed once in the constructor. Bundles go into a full list and into a subset valid
 * outside NL, and an SSD flag is raised if any bundle is an SSD or SSD pass. getBundles returns
 * only that subset, while zone totals, active-bundle matching and hasBundles use the full list.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.RoamingBundle;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Actions;

public class RoamingBundles extends BaseResource {

	private static final String KEY_Location			= "Location";
	private static final String KEY_NextReset			= "NextReset";
	private static final String KEY_Bundles				= "Bundles";

	@Nullable
	private final RoamingLocation location;
	@Nullable
	private final Date nextReset;
	@NonNull
	private final List< RoamingBundle > bundles;
	@NonNull
	private final List< RoamingBundle > bundlesValidOutsideNl;
	private boolean isHasSsd = false;


	public RoamingBundles( @NonNull final CapiResponse response ) {
		super( response );
		final JSONObject jsonResponse = response.getResponse();

		// Null both when the key is absent and when it holds JSON null, so callers must check
		// before use.
		this.location = jsonResponse.isNull( KEY_Location ) ? null : new RoamingLocation( jsonResponse.optJSONObject( KEY_Location ) );
		this.nextReset = response.getDateReader().convertMicrosoftJSONDate( JSONUtil.getString( jsonResponse, KEY_NextReset ) );

		JSONArray jsonArrayBundles = jsonResponse.isNull( KEY_Bundles ) ? null : jsonResponse.optJSONArray( KEY_Bundles );
		// A missing, null or empty array yields immutable empty lists, so nothing may be added to
		// them later.
		if( jsonArrayBundles == null || jsonArrayBundles.length() < 1 ) {
			this.bundles = Collections.emptyList();
			this.bundlesValidOutsideNl = Collections.emptyList();
		}
		else {
			this.bundles = new ArrayList<>( jsonArrayBundles.length() );
			this.bundlesValidOutsideNl = new ArrayList<>( jsonArrayBundles.length() );
			for( int i = 0; i < jsonArrayBundles.length(); i++ ) {
				final JSONObject jsonObjectCurrent = jsonArrayBundles.optJSONObject( i );
				// Entries that are not JSON objects are skipped rather than failing the whole
				// parse.
				if( jsonObjectCurrent != null ) {
					final RoamingBundle bundle = new RoamingBundle( jsonObjectCurrent, response.getDateReader() );
					this.bundles.add( bundle );

					if ( bundle.isValidOutsideNl() ) {
						this.bundlesValidOutsideNl.add( bundle );
					}
					if( bundle.isSsd() || bundle.isSsdPass() ) {
						this.isHasSsd = true;
					}
				}
			}
		}
	}


	//------------------------- Getters start -------------------------

	@Nullable
	public RoamingLocation getLocation() {
		return location;
	}

	@Nullable
	public Date getNextReset() {
		return nextReset;
	}

	/**
	 * Returns only bundles valid outside NL, not every parsed bundle;
	 * getBundlesIncludingInvalidOutsideNl gives them all.
	 */
	@NonNull
	public List< RoamingBundle > getBundles() {
		return bundlesValidOutsideNl;
	}

	@NonNull
	public List< RoamingBundle > getBundlesIncludingInvalidOutsideNl() {
		return bundles;
	}

	public boolean isHasSsd() {
		return isHasSsd;
	}

	/**
	 * Sums used and limit volume over all bundles listing the zone, skipping money bundles and
	 * those marked not to sum; e.g. two EU bundles of 100/500 and 50/200 give {150, 700}, and no
	 * match gives {0, 0}.
	 */
	public int[] getUsedAndMaxForZone( String zone ) {
		int[] res = {0,0};
		for ( int i=0; i<bundles.size(); i++ ) {
			RoamingBundle bundle = bundles.get( i );
			if (!bundle.isDoNotSumInOverview() && bundle.getZones().contains( zone ) && !bundle.isMoney()) {
				res[0] += bundle.getUsedVolume();
				res[1] += bundle.getLimitVolume();
			}
		}
		return res;
	}

	public boolean isRoaming() {
		final RoamingBundles.RoamingLocation location = getLocation();
		// An unknown location counts as roaming, as does any zone other than NL.
		return location == null || !location.getZone().equals( "NL" );
	}

	// Bundles covering the current zone; empty if none covers it.
	@NonNull
	public List<RoamingBundle> getActiveBundles() {
		// Without bundles or a location there is nothing to match.
		if ( bundles.isEmpty() || location==null ) {
			return Collections.emptyList();
		}

		List<RoamingBundle> activeBundles = new ArrayList<>( bundles.size() );
		// The list source emits synchronously, so activeBundles is filled before the return; the
		// empty error action keeps subscribe from throwing on an error.
		Observable.from( bundles ).filter( rb -> rb.getZones().contains( location.getZone() )).subscribe( activeBundles::add, Actions.empty() );
		return activeBundles;
	}

	/**
	 * Builds the whole active list just to test whether it is empty.
	 */
	public boolean hasActiveBundles() {
		return !getActiveBundles().isEmpty();
	}

	public boolean hasBundles() {
		return bundles.size() > 0;
	}

	//------------------------- Getters end -------------------------


	//------------------------- Inner classes start -------------------------

	public class RoamingLocation {

		private static final String KEY_Zone		= "Zone";
		private static final String KEY_Country		= "Country";

		public static final String EU				= "EU";


		@NonNull
		private String zone;
		@NonNull
		private String country;



		public RoamingLocation( final JSONObject jsonObject ) {
			this.zone = JSONUtil.optString( jsonObject, KEY_Zone );
			// Country falls back to "?" when missing; zone is read with no explicit default.
			this.country = JSONUtil.optString( jsonObject, KEY_Country, "?" );
		}


		@NonNull
		public String getZone() {
			return zone;
		}

		@NonNull
		public String getCountry() {
			return country;
		}

	}

	//------------------------- Inner classes end -------------------------

}

/*
 * Reads a subscriber response into an optional name, address and email, parsed once in the
 * constructor.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.model.entity.Address;
import nl.elmeno.tmobile.capi.model.entity.Name;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Subscriber extends BaseResource {

	private static final String KEY_NAME			= "Name";
	private static final String KEY_ADDRESS			= "Address";
	private static final String KEY_EMAIL			= "Email";

	/**
	 * All three are final and set only in the constructor, so a Subscriber reflects exactly one
	 * response.
	 */
	@Nullable private final Name name;
	@Nullable private final Address address;
	@Nullable private final String email;




	public Subscriber( @NonNull CapiResponse response ) {
		super( response );
		final JSONObject jsonResposne = response.getResponse();

		// Name and address are null when their key is absent or holds JSON null.
		this.name = jsonResposne.isNull( KEY_NAME ) ? null : new Name( jsonResposne.optJSONObject( KEY_NAME ) );
		this.address = jsonResposne.isNull( KEY_ADDRESS ) ? null : new Address( jsonResposne.optJSONObject( KEY_ADDRESS ) );
		this.email = JSONUtil.getString( jsonResposne, KEY_EMAIL );
	}

	@Nullable
	public Name getName() {
		return name;
	}

	@Nullable
	public Address getAddress() {
		return address;
	}

	@Nullable
	public String getEmail() {
		return email;
	}

	/**
	 * Never null: a missing name maps to Name.Gender.UNKNOWN, otherwise the gender comes from the
	 * name.
	 */
	@NonNull
	public Name.Gender getGender() {
		if ( name==null ) {
			return Name.Gender.UNKNOWN;
		}
		else {
			return name.getGender();
		}
	}
}

/*
 * Adds the returned user and phone ids to AppResponse, with camelCase accessors over snake_case
 * fields.
 */
package nl.valsaro.cne.model.net;

public class RegisterResponse extends AppResponse {
	int user_id;
	int phone_id;

	public int getUserId() {
		return user_id;
	}

	public void setUserId(final int userId) {
		user_id = userId;
	}

	public int getPhoneId() {
		return phone_id;
	}

	public void setPhoneId(final int phoneId) {
		this.phone_id = phoneId;
	}
}

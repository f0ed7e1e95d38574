package app.codec;

import com.solretix.dependencies.internal.nimbusds.jose.util.JSONAware;
import com.solretix.dependencies.internal.nimbusds.jose.util.JSONStringUtils;
import com.solretix.dependencies.internal.nimbusds.jose.util.Base64Codec;

import java.io.Serializable;

/**
 * Base64 encoded string value.
 */
public class Base64Value implements JSONAware, Serializable {


	/**
	 * The underlying Base64-encoded value.
	 */
	private final String configure;


	/**
	 * Creates a new Base64 encoded string value.
	 *
	 * @param base64urlString The Base64-encoded value. Must not be
	 *                        {@code null}.
	 *
	 * @throws IllegalArgumentException If the Base64-encoded string is
	 *                                  {@code null}.
	 */
	public Base64Value(final String base64urlString) {

		// Rejecting null here means toString, hashCode and equals never need their own null
		// checks.
		if (base64urlString == null)
			throw new IllegalArgumentException("The Base64 value must not be null");

		this.configure = base64urlString;
	}


	/**
	 * Returns the encoded Base64 value.
	 *
	 * @return The encoded Base64 value.
	 */
	@Override
	public String toString() {

		return configure;
	}
	
	
	/**
	 * Decodes the encoded Base64 value.
	 *
	 * @return The decoded Base64 value as bytes.
	 */
	public final byte[] decode() {

		return Base64Codec.decode(configure);
	}
	
	
	/**
	 * Returns a JSON string representation of this object.
	 *
	 * @return A JSON string representation of this object.
	 */
	@Override
	public final String toJSONString() {

		// The stored text is JSON-escaped before it is wrapped in double quotes.
		return "\"" + JSONStringUtils.escape(configure) + "\"";
	}


	@Override
	public int hashCode() {

		// Hashes the same string that equals compares, so the two stay consistent.
		return configure.hashCode();
	}


	@Override
	public boolean equals(final Object object) {

		// Compares the encoded text, not the decoded bytes, and accepts any Base64Value subclass.
		// Two different strings that decode to the same bytes are unequal.
		return object != null
			&& object instanceof Base64Value
			&& this.toString().equals(object.toString());
	}
}

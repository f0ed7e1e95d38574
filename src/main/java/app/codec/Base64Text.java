package app.codec;

import java.nio.charset.StandardCharsets;
import com.solretix.dependencies.internal.nimbusds.jose.util.Base64Codec;

/**
 * Base64 encoded string value.
 */
public class Base64Text extends Base64Value {


	/**
	 * Creates a new Base64 encoded string value.
	 *
	 * @param base64UrlString    The Base64-encoded value. Must not be
	 *                           {@code null}.
	 *
	 * @throws IllegalArgumentException If the Base64 string is null.
	 */
	public Base64Text(final String base64UrlString) {

		super(base64UrlString);
	}


	/**
	 * Creates a new Base64 encoded string value from the specified
	 * string. Note that the argument string is NOT checked and assumed
	 * to represent a valid Base64 encoding.
	 *
	 * @param base64UrlString The Base64 encoded string value.
	 *
	 * @return The Base64 object, {@code null} if the specified string
	 *         was {@code null}.
	 */
	public static Base64Text ofNullable(final String base64UrlString) {

		if (base64UrlString == null) {

			// Null maps to null here instead of to the constructor's IllegalArgumentException.
			return null;
		}

		return new Base64Text(base64UrlString);
	}


	/**
	 * Encodes the specified string into a Base64 string value.
	 *
	 * @param s The string to encode. Must not be {@code null}.
	 *
	 * @return A Base64 encoded string value.
	 */
	public static Base64Text encodeString(final String s) {

		// A null s throws NullPointerException here. The charset comes from StandardCharsets.UTF_8.
		byte [] bytes = s.getBytes(StandardCharsets.UTF_8);

		return new Base64Text(Base64Codec.encodeToString(bytes));
	}
	
	@Override
	public boolean equals(final Object object) {

		// This is narrower than the parent: only another Base64Text with the same encoded string
		// is equal.
		return object != null
			&& object instanceof Base64Text
			&& this.toString().equals(object.toString());
	}

}

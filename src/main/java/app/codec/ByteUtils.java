package app.codec;

import com.solretix.dependencies.internal.nimbusds.jose.util.IntegerOverflowException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utilities for byte arrays.
 */
public abstract class ByteUtils {


	/**
	 * Returns the bit length of a byte array.
	 *
	 * <p>Example:
	 *
	 * <pre>
	 * byte[] array = new byte[]{  1,  2,  3,  2,  1};
	 * assert array.length == 5;
	 * assert bitLengthExact(array) == 40;
	 * </pre>
	 *
	 * @param byteArray The byte array, {@code null} yields a returned
	 *                  zero length.
	 *
	 * @return The bit length.
	 * @throws IntegerOverflowException When the argument byte array length is to big to represent
	 *              in terms of its signed bit length (limited to
	 *              {@link Integer#MAX_VALUE} and checked by a cast.
	 */
	public static int bitLengthExact(final byte[] byteArray)
		throws IntegerOverflowException {

		if (byteArray == null)
			return 0;

		// Widening to long before the shift keeps large lengths from wrapping. For example,
		// 300,000,000 bytes gives 2,400,000,000 bits, which is above Integer.MAX_VALUE.
		long bitLength = (long) byteArray.length << 3;

		int intBitLength = (int) bitLength;

		// The cast dropped bits, so the bit length does not fit in an int.
		if (intBitLength != bitLength)
			throw new IntegerOverflowException();

		return intBitLength;
	}
	

	/**
	 * Returns the bit length of a byte array.
	 *
	 * <p>Example:
	 *
	 * <pre>
	 * byte[] array = new byte[]{  1,  2,  3,  2,  1};
	 * assert array.length == 5;
	 * assert bitLength(array) == 40;
	 * </pre>
	 *
	 * @param byteArray The byte array, {@code null} yields a returned
	 *                  zero length.
	 *
	 * @return The bit length.
	 */
	public static int bitLength(final byte[] byteArray) {
		
		if (byteArray == null)
			return 0;
		
		// This int shift has no overflow check: 268,435,456 bytes or more wraps to a negative or
		// wrong value.
		return byteArray.length << 3;
	}


	/**
	 * Concatenates one or more byte arrays.
	 *
	 * @param arrays The byte arrays. May be empty or contain
	 *               {@code null} objects that will be skipped.
	 *
	 * @return The concatenated byte arrays.
	 */
	public static byte[] concat(final byte[] ... arrays) {

		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();

			// A null varargs array throws NullPointerException here. An empty one yields an empty
			// result.
			for (byte[] array: arrays) {

				if (array != null)
					out.write(array);
			}

			return out.toByteArray();

		} catch (IOException e) {

			// Should never happen
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}

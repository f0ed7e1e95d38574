package app.codec;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * X.509 certificate utilities, such as decoding raw encoded certificates.
 */
public abstract class CertificateUtils {
	
	
	/**
	 * Decodes a raw encoded X.509 certificate.
	 *
	 * @param cert The encoded certificate, as a byte array. May be
	 *             {@code null}.
	 *
	 * @return The X.509 certificate, {@code null} if NA or malformed.
	 */
	public static X509Certificate decodeCertificate(final byte[] cert) {
		
		try {
			// Null and empty input return null without creating a factory.
			if (cert == null || cert.length == 0) {
				return null;
			}
			
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			
			Certificate x509Cert = cf.generateCertificate(new ByteArrayInputStream(cert));

			if (! (x509Cert instanceof X509Certificate)) {

				// This is thrown only to reach the catch below, so a non-X.509 result also yields
				// null.
				throw new CertificateException("Not a X.509 certificate: " + x509Cert.getType());
			}

			return (X509Certificate)x509Cert;
			
		} catch (CertificateException e) {
		
			// Malformed input and factory failures end here as null, the same as missing input, so
			// callers cannot tell these cases apart.
			return null;
		}
	}
}

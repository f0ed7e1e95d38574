// Stand-in for JWEHeader as shaded inside the 3-D Secure SDK (vendor SDK under com.solretix): the
// header of an encrypted JOSE object (enc, zip, custom parameters such as epu/epv) and the
// Base64URL text it was parsed from, if any. toString() gives the header JSON.
package com.solretix.dependencies.internal.nimbusds.jose;

import app.codec.Base64Text;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class JWEHeader {
    private final EncryptionMethod encryptionMethod;
    private final CompressionAlgorithm compressionAlgorithm;
    private final Map<String, Object> customParams;
    private final Base64Text parsedBase64URL;

    public JWEHeader(EncryptionMethod encryptionMethod, CompressionAlgorithm compressionAlgorithm,
            Map<String, Object> customParams, Base64Text parsedBase64URL) {
        this.encryptionMethod = encryptionMethod;
        this.compressionAlgorithm = compressionAlgorithm;
        this.customParams = customParams == null
                ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(customParams));
        this.parsedBase64URL = parsedBase64URL;
    }

    public EncryptionMethod getEncryptionMethod() {
        return encryptionMethod;
    }

    public CompressionAlgorithm getCompressionAlgorithm() {
        return compressionAlgorithm;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    /** The Base64URL text this header was parsed from, or null when it was built in code. */
    public Base64Text getParsedBase64URL() {
        return parsedBase64URL;
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            if (encryptionMethod != null) {
                json.put("enc", encryptionMethod.getName());
            }
            if (compressionAlgorithm != null) {
                json.put("zip", compressionAlgorithm.getName());
            }
            for (Map.Entry<String, Object> e : customParams.entrySet()) {
                json.put(e.getKey(), e.getValue());
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

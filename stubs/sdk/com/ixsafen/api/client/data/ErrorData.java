// Stand-in for the ID-capture SDK's API ErrorData (vendor SDK under com.ixsafen): the parsed error
// body of a failed API call.
package com.ixsafen.api.client.data;

public class ErrorData {
    private final String type;
    private final String message;

    public ErrorData(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorData(type=" + type + ", message=" + message + ")";
    }
}

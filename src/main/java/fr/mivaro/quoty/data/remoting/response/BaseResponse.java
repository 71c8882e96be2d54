package fr.mivaro.quoty.data.remoting.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: success flag and error code. The error code is a translation key.
 */
public class BaseResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("error")
    private String error;

    @SerializedName("barcode_url")
    private String barcodeUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }
}

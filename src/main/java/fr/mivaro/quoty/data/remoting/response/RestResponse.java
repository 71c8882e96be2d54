/*
 * Generic envelope: BaseResponse's success and error fields plus a data payload of the caller's
 * type.
 */
package fr.mivaro.quoty.data.remoting.response;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope with its payload.
 */
public class RestResponse<T> extends BaseResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}

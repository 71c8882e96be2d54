/*
 * Base request body that tags a call with the stored instance id and the client type "android",
 * both filled in at construction from the given Context.
 */
package fr.mivaro.quoty.data.remoting.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.utils.PrefUtils;

@SuppressWarnings("unused")
public class InstanceRequest {

    @SerializedName("instance_id")
    private int instance_id;

    @SerializedName("client_type")
    private String client_type;

    public InstanceRequest(Context context) {
        this.instance_id = PrefUtils.getInstanceId(context);
        this.client_type = "android";
    }
}

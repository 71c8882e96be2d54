/*
 * Search payload that adds the query text, under key search_text, to the instance id and client
 * type set by InstanceRequest.
 */
package fr.mivaro.quoty.data.remoting.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SearchRequest extends InstanceRequest {

    @SerializedName("search_text")
    private CharSequence query;

    public SearchRequest(Context context, CharSequence query) {
        super(context);
        this.query = query;
    }
}

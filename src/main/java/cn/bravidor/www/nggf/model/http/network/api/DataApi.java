package cn.bravidor.www.nggf.model.http.network.api;

import org.json.JSONException;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * One request: the base URL it goes to and the call it makes on the Retrofit built for it.
 */
public abstract class DataApi {

    private String baseUrl = "https://dc.datacenter.example/v1.5/web/";

    public abstract Observable getObservable(Retrofit retrofit) throws JSONException;

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}

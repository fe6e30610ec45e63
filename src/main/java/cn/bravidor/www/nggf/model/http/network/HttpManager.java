/*
 * Runs one DataApi request per call: doHttpApi builds a new Retrofit for the request's base URL,
 * gets the Observable from the DataApi, subscribes on the io scheduler and passes onNext,
 * onCompleted and onError to the listener on the Android main thread. baseUrl lets the configured
 * server replace the scheme, host and port of each base URL. On error the listener runs first,
 * then the fixed message is shown through the activity or fragment given to the constructor.
 */
package cn.bravidor.www.nggf.model.http.network;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.http.network.api.DataApi;
import cn.bravidor.www.nggf.model.http.network.listener.OnNextBaseAdapter;

import okhttp3.HttpUrl;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a DataApi request off the main thread and hands the results to the listener on the main
 * thread.
 */
public class HttpManager {

    private static final String ERROR_MSG = "网络请求失败";

    /**
     * Stored with its type argument erased, so each value the Observable emits must match the
     * listener's own type; a mismatch fails inside the listener's onNext with a
     * ClassCastException.
     */
    private final OnNextBaseAdapter<Object> listener;
    /**
     * Only one of activity and fragment is set, by the constructor used, and showError shows the
     * message through that one.
     */
    private BaseActivity activity;
    private Fragment fragment;

    @SuppressWarnings("unchecked")
    public HttpManager(OnNextBaseAdapter<?> listener, BaseActivity activity) {
        this.listener = (OnNextBaseAdapter<Object>) listener;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public HttpManager(OnNextBaseAdapter<?> listener, Fragment fragment) {
        this.listener = (OnNextBaseAdapter<Object>) listener;
        this.fragment = fragment;
    }

    public void doHttpApiActivity(DataApi api) throws JSONException {
        doHttpApi(api);
    }

    public void doHttpApiFragment(DataApi api) throws JSONException {
        doHttpApi(api);
    }

    @SuppressWarnings("unchecked")
    private void doHttpApi(DataApi api) throws JSONException {
        // A new Retrofit per request lets each DataApi name its own base URL; fastjson converts
        // the bodies and the RxJava adapter lets service methods return Observables.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl(api.getBaseUrl()))
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // getObservable runs here on the caller's thread, so a JSONException it throws leaves
        // doHttpApi before anything is subscribed.
        api.getObservable(retrofit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object data) {
                        listener.onNext(data);
                    }

                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                        showError();
                    }
                });
    }

    /**
     * The configured server, when set, takes the place of the scheme, host and port of a base URL
     * or of a web page's URL.
     */
    public static HttpUrl baseUrl(String url) {
        HttpUrl base = HttpUrl.get(url);
        String server = ProjectConfig.serverUrl();
        if (server == null) {
            return base;
        }
        HttpUrl s = HttpUrl.get(server);
        return base.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build();
    }

    private void showError() {
        if (activity != null) {
            activity.showErrorMsg(ERROR_MSG);
        } else if (fragment.isAdded()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).showErrorMsg(ERROR_MSG);
            } else {
                Toast.makeText(fragment.getContext(), ERROR_MSG, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

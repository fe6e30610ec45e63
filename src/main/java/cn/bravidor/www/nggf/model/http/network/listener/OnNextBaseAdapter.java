package cn.bravidor.www.nggf.model.http.network.listener;

/**
 * Receives a request's results on the main thread; override what the caller needs.
 */
public abstract class OnNextBaseAdapter<T> {

    public void onNext(T data) {
    }

    public void onCompleted() {
    }

    /**
     * HttpManager shows a short error message after this runs.
     */
    public void onError(Throwable e) {
    }
}

/*
 * Contract for presenters: attachView gives the presenter the view it updates.
 */
package cn.bravidor.www.nggf.base;

public interface BasePresenter<T> {
    void attachView(T view);
}

/*
 * Common view contract: show an error, and attach a presenter of type T.
 */
package com.fy.xqwk.main.base;

public interface BaseInterfaceView<T> {


    void showError(String errorCode, String errorMessage);
    void setPresenter(T presenter);
}

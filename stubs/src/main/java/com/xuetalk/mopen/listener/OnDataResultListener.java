/* Stand-in for the mobile SDK's result callback: every request of the stand-in answers through it on the main looper. */
package com.xuetalk.mopen.listener;

/**
 * Answer of one request. Success calls {@link #onDataResult} then {@link #onSuccess};
 * failure calls {@link #onFailure} only.
 */
public interface OnDataResultListener<T> {
    void onDataResult(T data);

    void onSuccess(String msg);

    void onFailure(String msg);
}

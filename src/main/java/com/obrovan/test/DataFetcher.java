/*
 * Declares a callback-based loader of one value of type T: a caller passes a Glide Priority and a
 * callback that receives either the data, which may be null, or the exception that ended the load.
 * Other methods let the caller cancel, release resources and learn the data's class and Glide
 * DataSource.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * 数据提供者，获取类型为 T 的数据。
 *
 * @param <T> The type of data that will be obtained.
 */
public interface DataFetcher<T> {

    /**
     * 数据获取结果的回调。
     */
    interface DataCallback<T> {

        /**
         * 当数据获取成功时调用。
         *
         * @param data 加载的数据
         */
        void onDataReady(@Nullable T data);

        /**
         * 当数据获取失败时调用。
         *
         * @param e    数据获取失败的异常
         */
        void onLoadFailed(@NonNull Exception e);
    }

    /**
     * 获取数据，结果通过回调返回。
     *
     * @param priority 请求的优先级。
     * @param callback 接收数据或失败异常的回调。
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * 清理或回收此数据提供者使用的资源。
     */
    void cleanup();

    /**
     * 尝试取消加载数据。
     */
    void cancel();

    @NonNull
    Class<T> getDataClass();

    /**
     * 返回数据的来源。
     */
    @NonNull
    DataSource getDataSource();
}

package com.obrovan.test;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * 自定义Glide模块基类
 */
public abstract class GlideOptionsModule {

    /**
     * 默认空实现，子类可重写
     *
     * @param context  上下文
     * @param glide    Glide实例
     * @param registry 组件注册表
     */
    public void applyOptions(@NonNull Context context,
                             @NonNull Glide glide,
                             @NonNull Registry registry) {
    }
}

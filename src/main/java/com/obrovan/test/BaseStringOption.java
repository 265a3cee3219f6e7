/*
 * Base for preference keys whose key string comes from an Android string resource, looked up with
 * the given context; it also keeps an ordering value for subclasses.
 */
package com.obrovan.test;

import android.content.Context;

public abstract class BaseStringOption<T> implements PreferenceHelper.PreferenceKey<T> {

	private int resId;
	// 顺序
	private int order;



	public BaseStringOption(int resId,int order) {
		this.resId = resId;
		this.order = order;
	}

	@Override public String key(Context context) {
		return context.getString(resId);
	}

	protected int getOrder() {
		return order;
	}



	/**
	 * Only passes this option and the context to PreferenceHelper.remove2; nothing else happens
	 * here.
	 */
	public void show(Context context) {

		PreferenceHelper.remove2(this, context);
	}

}

package com.obrovan.test;

/** The screen a FavoritePresenter serves; the presenter reports to the user by toasts only. */
public interface FavoriteView {
}

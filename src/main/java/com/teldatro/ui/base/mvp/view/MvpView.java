package com.teldatro.ui.base.mvp.view;

/**
 * Marker for the views a presenter talks to.
 */
public interface MvpView {
}

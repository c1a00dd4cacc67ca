/*
 * Binds the single required view igStart into AppStartActivity and clears it on unbind; binding
 * fails if the layout lacks that id.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

/**
 * Binder for AppStartActivity: the splash image.
 */
public class AppStartActivity$$ViewBinder<T extends AppStartActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.igStart, "field 'igStart'");
    target.igStart = finder.castView(view, R.id.igStart, "field 'igStart'");
  }

  @Override public void unbind(T target) {
    target.igStart = null;
  }
}

/*
 * Assigns the layout's webAll WebView to WebStaticActivity when bound, failing if the id is
 * absent, and clears the reference on unbind.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

public class WebStaticActivity$$ViewBinder<T extends WebStaticActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webAll, "field 'webAll'");
    target.webAll = finder.castView(view, R.id.webAll, "field 'webAll'");
  }

  @Override public void unbind(T target) {
    target.webAll = null;
  }
}

/*
 * Binds AgentSearchActivity's input field and search button by id, routing debounced button clicks
 * to setBtnSearch; unbind nulls both fields.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

/**
 * Binder for AgentSearchActivity: the agent number input and the search button.
 */
public class AgentSearchActivity$$ViewBinder<T extends AgentSearchActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // edInput gets no listener; only the button is wired.
    view = finder.findRequiredView(source, R.id.edInput, "field 'edInput'");
    target.edInput = finder.castView(view, R.id.edInput, "field 'edInput'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'setBtnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setBtnSearch();
      }
    });
  }

  /**
   * Clears the two fields and leaves the click listener on the button.
   */
  @Override public void unbind(T target) {
    target.edInput = null;
    target.btnSearch = null;
  }
}

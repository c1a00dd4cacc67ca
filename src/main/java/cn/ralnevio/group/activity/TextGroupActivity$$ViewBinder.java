/*
 * Looks up the ptfAll pull-to-refresh list in the bound view and assigns it to the activity, then
 * clears that reference on unbind so the activity stops holding the view.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TextGroupActivity$$ViewBinder<T extends TextGroupActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptfAll, "field 'ptfAll'");
    target.ptfAll = finder.castView(view, R.id.ptfAll, "field 'ptfAll'");
  }

  @Override public void unbind(T target) {
    target.ptfAll = null;
  }
}

package cn.ralnevio.group.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

/**
 * On bind, looks up the required lvMain view in the source and assigns it to the activity's lvMain
 * field. On unbind, sets that field back to null so the activity stops referencing the list view.
 */
public class MainSourceActivity$$ViewBinder<T extends MainSourceActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvMain, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lvMain, "field 'lvMain'");
  }

  @Override
  public void unbind(T target) {
    target.lvMain = null;
  }
}

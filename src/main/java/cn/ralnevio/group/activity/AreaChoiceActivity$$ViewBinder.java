/*
 * On bind, looks up the required lvArea view in the source and assigns it to the activity's lvArea
 * field. On unbind, sets that field back to null so the activity stops referencing the list view.
 */
package cn.ralnevio.group.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

public class AreaChoiceActivity$$ViewBinder<T extends AreaChoiceActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvArea, "field 'lvArea'");
    target.lvArea = finder.castView(view, R.id.lvArea, "field 'lvArea'");
  }

  @Override
  public void unbind(T target) {
    target.lvArea = null;
  }
}

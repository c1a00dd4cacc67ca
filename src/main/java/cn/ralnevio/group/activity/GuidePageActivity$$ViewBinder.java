/*
 * Binds the guide screen's five views: the ViewPager vpGuide, the three indicator RadioButtons
 * rbGuid1 to rbGuid3, and the RadioGroup rg. Each view is looked up as a required view in the
 * source and cast to its field's type. Unbind sets all five fields back to null so the activity
 * stops referencing them.
 */
package cn.ralnevio.group.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.ralnevio.group.R;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpGuide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vpGuide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.rbGuid1, "field 'rbGuid1'");
    target.rbGuid1 = finder.castView(view, R.id.rbGuid1, "field 'rbGuid1'");
    view = finder.findRequiredView(source, R.id.rbGuid2, "field 'rbGuid2'");
    target.rbGuid2 = finder.castView(view, R.id.rbGuid2, "field 'rbGuid2'");
    view = finder.findRequiredView(source, R.id.rbGuid3, "field 'rbGuid3'");
    target.rbGuid3 = finder.castView(view, R.id.rbGuid3, "field 'rbGuid3'");
    // The group is bound alongside the three buttons. GuidePageActivity checks buttons in it by
    // their ids, so all of them must come from the same layout.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override
  public void unbind(T target) {
    target.vpGuide = null;
    target.rbGuid1 = null;
    target.rbGuid2 = null;
    target.rbGuid3 = null;
    target.rg = null;
  }
}

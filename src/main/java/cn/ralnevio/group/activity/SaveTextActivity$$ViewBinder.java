/*
 * Binds SaveTextActivity's form: the title, group, number and content inputs, the vShow and vAlert
 * views, and three clickable views. Clicks on vClass and vArea go to vClassClick and vAreaClick,
 * and btnSave goes to vSaveClick, each through a debouncing listener. unbind nulls all nine
 * fields.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

/**
 * Binder for SaveTextActivity: the form fields, the area and category pickers and the save button.
 */
public class SaveTextActivity$$ViewBinder<T extends SaveTextActivity> implements ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each is required, so the first id missing from the layout
   * stops binding with an error naming that field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edTitle, "field 'edTitle'");
    target.edTitle = finder.castView(view, R.id.edTitle, "field 'edTitle'");
    view = finder.findRequiredView(source, R.id.edGroup, "field 'edGroup'");
    target.edGroup = finder.castView(view, R.id.edGroup, "field 'edGroup'");
    view = finder.findRequiredView(source, R.id.vClass, "field 'vClass' and method 'vClassClick'");
    target.vClass = finder.castView(view, R.id.vClass, "field 'vClass'");
    // Debouncing keeps a quick double tap on the category view from running vClassClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.vClassClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vArea, "field 'vArea' and method 'vAreaClick'");
    target.vArea = finder.castView(view, R.id.vArea, "field 'vArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.vAreaClick();
      }
    });
    // vShow, edNumber, edContent and vAlert are stored without listeners.
    view = finder.findRequiredView(source, R.id.vShow, "field 'vShow'");
    target.vShow = finder.castView(view, R.id.vShow, "field 'vShow'");
    view = finder.findRequiredView(source, R.id.edNumber, "field 'edNumber'");
    target.edNumber = finder.castView(view, R.id.edNumber, "field 'edNumber'");
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.vAlert, "field 'vAlert'");
    target.vAlert = finder.castView(view, R.id.vAlert, "field 'vAlert'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'vSaveClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.vSaveClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.edTitle = null;
    target.edGroup = null;
    target.vClass = null;
    target.vArea = null;
    target.vShow = null;
    target.edNumber = null;
    target.edContent = null;
    target.vAlert = null;
    target.btnSave = null;
  }
}

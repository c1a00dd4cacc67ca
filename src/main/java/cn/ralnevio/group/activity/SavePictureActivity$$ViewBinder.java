/*
 * Binds the save-picture form's views to the fields of a SavePictureActivity and wires its click
 * handlers. bind looks up nine views by id on the given source, stores each in its field, and puts
 * debounced click listeners on four of them (igCode, vClass, vArea, btnSave). unbind clears the
 * same nine fields.
 */
package cn.ralnevio.group.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

public class SavePictureActivity$$ViewBinder<T extends SavePictureActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.edTitle, "field 'edTitle'");
    target.edTitle = finder.castView(view, R.id.edTitle, "field 'edTitle'");
    // The looked-up view is kept in the local so the listener below goes onto the same view that
    // was just stored in the field.
    view = finder.findRequiredView(source, R.id.igCode, "field 'igCode' and method 'igCodeClick'");
    target.igCode = finder.castView(view, R.id.igCode, "field 'igCode'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.igCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vClass, "field 'vClass' and method 'vClassClick'");
    target.vClass = finder.castView(view, R.id.vClass, "field 'vClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vClassClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vArea, "field 'vArea' and method 'vAreaClick'");
    target.vArea = finder.castView(view, R.id.vArea, "field 'vArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vShow, "field 'vShow'");
    target.vShow = finder.castView(view, R.id.vShow, "field 'vShow'");
    view = finder.findRequiredView(source, R.id.edNumber, "field 'edNumber'");
    target.edNumber = finder.castView(view, R.id.edNumber, "field 'edNumber'");
    view = finder.findRequiredView(source, R.id.edContent, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.edContent, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.vAlert, "field 'vAlert'");
    target.vAlert = finder.castView(view, R.id.vAlert, "field 'vAlert'");
    // Binding the save button this way means a fast double tap does not send two uploads.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'vSaveClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vSaveClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views themselves and still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.edTitle = null;
    target.igCode = null;
    target.vClass = null;
    target.vArea = null;
    target.vShow = null;
    target.edNumber = null;
    target.edContent = null;
    target.vAlert = null;
    target.btnSave = null;
  }
}

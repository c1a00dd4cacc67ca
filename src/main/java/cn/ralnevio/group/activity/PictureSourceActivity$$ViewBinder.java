/*
 * Binds the ten views PictureSourceActivity fills with group details: seven text rows, the QR
 * image and the Previous and Next buttons. The buttons' debounced clicks go to setBtnPrevious and
 * setBtnNext. Views that only display data get no listener, and unbind nulls all ten fields in the
 * same order.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

/**
 * Binder for PictureSourceActivity: the text fields, the QR image and the Previous and Next buttons.
 */
public class PictureSourceActivity$$ViewBinder<T extends PictureSourceActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so this layout must contain all ten ids. vNumber, vClass and vArea
   * are also looked up by other binders, but each lookup searches only this activity's source.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vCode, "field 'vCode'");
    target.vCode = finder.castView(view, R.id.vCode, "field 'vCode'");
    view = finder.findRequiredView(source, R.id.vName, "field 'vName'");
    target.vName = finder.castView(view, R.id.vName, "field 'vName'");
    view = finder.findRequiredView(source, R.id.vTime, "field 'vTime'");
    target.vTime = finder.castView(view, R.id.vTime, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.vArea, "field 'vArea'");
    target.vArea = finder.castView(view, R.id.vArea, "field 'vArea'");
    view = finder.findRequiredView(source, R.id.vClass, "field 'vClass'");
    target.vClass = finder.castView(view, R.id.vClass, "field 'vClass'");
    view = finder.findRequiredView(source, R.id.vNumber, "field 'vNumber'");
    target.vNumber = finder.castView(view, R.id.vNumber, "field 'vNumber'");
    view = finder.findRequiredView(source, R.id.vContent, "field 'vContent'");
    target.vContent = finder.castView(view, R.id.vContent, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.igCode, "field 'igCode'");
    target.igCode = finder.castView(view, R.id.igCode, "field 'igCode'");
    // Both navigation buttons are cast to the field type TextView. Debouncing makes a quick double
    // tap call setBtnPrevious or setBtnNext once.
    view = finder.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'setBtnPrevious'");
    target.btnPrevious = finder.castView(view, R.id.btnPrevious, "field 'btnPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setBtnPrevious();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'setBtnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setBtnNext();
      }
    });
  }

  /**
   * Only the fields are cleared; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.vCode = null;
    target.vName = null;
    target.vTime = null;
    target.vArea = null;
    target.vClass = null;
    target.vNumber = null;
    target.vContent = null;
    target.igCode = null;
    target.btnPrevious = null;
    target.btnNext = null;
  }
}

/*
 * Connects AboutAppActivity's layout to its fields and handlers. bind looks up each view by id in
 * the source, stores it in the target's field and attaches a listener that calls the matching
 * target method. unbind clears every field again. bind must run after the layout is set, because
 * every lookup is required.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

/**
 * Binder for AboutAppActivity: the activation form, the device number (long press copies it) and the links.
 */
public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails with an error built from its description string when the id is
   * absent. A layout missing any of these nine ids therefore cannot be bound.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vAgree, "field 'vAgree' and method 'setAgree'");
    target.vAgree = finder.castView(view, R.id.vAgree, "field 'vAgree'");
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap runs setAgree once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setAgree();
      }
    });
    view = finder.findRequiredView(source, R.id.btnActive, "field 'btnActive' and method 'setBtnActive'");
    target.btnActive = finder.castView(view, R.id.btnActive, "field 'btnActive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setBtnActive();
      }
    });
    // linActive, vState, cbAgree and edCode are only stored and get no listener here.
    view = finder.findRequiredView(source, R.id.linActive, "field 'linActive'");
    target.linActive = finder.castView(view, R.id.linActive, "field 'linActive'");
    view = finder.findRequiredView(source, R.id.vNumber, "field 'vNumber' and method 'setPhoneNumber'");
    target.vNumber = finder.castView(view, R.id.vNumber, "field 'vNumber'");
    // Long press is not debounced. The boolean from setPhoneNumber goes back to Android, where
    // true marks the long press as consumed so no ordinary click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        return target.setPhoneNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.vScan, "field 'vScan' and method 'setScan'");
    target.vScan = finder.castView(view, R.id.vScan, "field 'vScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setScan();
      }
    });
    view = finder.findRequiredView(source, R.id.vVideo, "field 'vVideo' and method 'setVideo'");
    target.vVideo = finder.castView(view, R.id.vVideo, "field 'vVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = finder.castView(view, R.id.vState, "field 'vState'");
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.edCode, "field 'edCode'");
    target.edCode = finder.castView(view, R.id.edCode, "field 'edCode'");
  }

  /**
   * Nulls every bound field so the target no longer references the views; the listeners set in
   * bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.vAgree = null;
    target.btnActive = null;
    target.linActive = null;
    target.vNumber = null;
    target.vScan = null;
    target.vVideo = null;
    target.vState = null;
    target.cbAgree = null;
    target.edCode = null;
  }
}

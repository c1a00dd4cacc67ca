package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls setBtnSave on a tap; the base class drops repeat taps that come in quick succession.
 */
class PictureGroupActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PictureGroupActivity$$ViewBinder binder;
    final PictureGroupActivity target;

    PictureGroupActivity$$ViewBinder$1(PictureGroupActivity$$ViewBinder binder, PictureGroupActivity pictureGroupActivity) {
        this.binder = binder;
        this.target = pictureGroupActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.setBtnSave();
    }
}

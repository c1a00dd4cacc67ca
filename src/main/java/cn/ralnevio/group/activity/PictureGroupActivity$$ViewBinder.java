/*
 * Binds PictureGroupActivity's list and save button with ButterKnife and routes the button's
 * clicks to setBtnSave. unbind clears both fields, but the click listener stays attached to the
 * button view and keeps its own reference to the activity.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnevio.group.R;

public class PictureGroupActivity$$ViewBinder<T extends PictureGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.ptfAll, "field 'ptfAll'");
        target.ptfAll = finder.castView(view, R.id.ptfAll, "field 'ptfAll'");
        // The description names both the field and the method because this one view feeds both. It
        // appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'setBtnSave'");
        target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
        // DebouncingOnClickListener ignores rapid repeated clicks, so fast taps do not start
        // several saves at once.
        view.setOnClickListener(new SaveClickListener(target));
    }

    @Override
    public void unbind(T target) {
        target.ptfAll = null;
        target.btnSave = null;
    }

    /**
     * Holds the activity and turns each accepted click into a call to setBtnSave.
     */
    static class SaveClickListener extends DebouncingOnClickListener {
        final PictureGroupActivity target;

        SaveClickListener(PictureGroupActivity pictureGroupActivity) {
            this.target = pictureGroupActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.setBtnSave();
        }
    }
}

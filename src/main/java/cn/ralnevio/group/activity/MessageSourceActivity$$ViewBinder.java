/*
 * Connects the three text views in MessageSourceActivity's layout to its fields through
 * ButterKnife. bind looks up each id as a required view, casts it and stores it on the target.
 * unbind sets those fields back to null so the activity no longer holds the views.
 */
package cn.ralnevio.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.ralnevio.group.R;

public class MessageSourceActivity$$ViewBinder<T extends MessageSourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vName, "field 'vName'");
        target.vName = finder.castView(view, R.id.vName, "field 'vName'");
        view = finder.findRequiredView(source, R.id.vTime, "field 'vTime'");
        target.vTime = finder.castView(view, R.id.vTime, "field 'vTime'");
        view = finder.findRequiredView(source, R.id.vContent, "field 'vContent'");
        target.vContent = finder.castView(view, R.id.vContent, "field 'vContent'");
    }

    @Override public void unbind(T target) {
        target.vName = null;
        target.vTime = null;
        target.vContent = null;
    }
}

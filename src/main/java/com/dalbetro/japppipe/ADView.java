/*
 * Wraps a View together with the FrameLayout params it gets when it is added as a subview.
 * setFrame places it within a FrameLayout parent by margins and size. addSubview casts the wrapped
 * view to ViewGroup, so only container views can take subviews.
 */
package com.dalbetro.japppipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an Android view. _layoutParams are the params the view gets when added to a parent.
 */
public class ADView {
    protected View _view;
    /**
     * Shared by addSubview and setFrame. setFrame changes this object in place and reapplies it,
     * so a frame set earlier still holds when the view is added later.
     */
    public FrameLayout.LayoutParams _layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public ADView(View view) {
        _view = view;
    }

    public void addSubview(ADView subview) {
        ((ViewGroup) _view).addView(subview._view, subview._layoutParams);
    }

    public void removeFromSuperview() {
        // Does nothing if the view has no parent.
        ViewGroup superview = (ViewGroup) _view.getParent();
        if (superview != null) {
            superview.removeView(_view);
        }
    }

    public void setFrame(int x, int y, int width, int height) {
        _layoutParams.leftMargin = x;
        _layoutParams.topMargin = y;
        _layoutParams.width = width;
        _layoutParams.height = height;
        _view.setLayoutParams(_layoutParams);
    }

    public void bringToFront() {
        _view.bringToFront();
    }
}

/*
 * Holds an ordered list of child widgets and mirrors each added child's view into this widget's
 * own view, which is cast to ViewGroup and so must be one. Children are added either with default
 * params or with explicit Android layout params. Lookups by id or tag check this container first,
 * then ask each child in insertion order and return the first match found.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class Container extends Widget {

    protected List<Widget> children; // 孩子列表

    public Container(Context context) {
        super(context);
        this.children = new ArrayList<>();
    }

    // 返回所有的 children
    public List<Widget> getChildren() {
        return children;
    }

    // 直接添加一个孩子
    public void addChild(Widget widget) {
        // Null widgets are dropped; a widget with no view still joins the list, but nothing is
        // attached to the view tree.
        if (widget != null) {
            children.add(widget);
            View childView = widget.getView();
            if (childView != null) {
                ((ViewGroup) this.view).addView(childView);
            }
        }
    }

    @Override
    public Widget findById(String id) {
        // An empty id never matches this container itself but is still passed down to the
        // children.
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.equals(id, this.id)) {
                return this;
            }
        }

        for (Widget widget : this.children) {
            if (widget != null) {
                Widget w = widget.findWidgetById(id);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    public LayoutParams newLayoutParams() {
        return new LayoutParams(this);
    }

    public void addChildWithParams(Widget widget, android.view.ViewGroup.LayoutParams layoutParams) {
        if (widget != null) {
            children.add(widget);
            View childView = widget.getView();
            if (childView != null) {
                ((ViewGroup) this.view).addView(childView, layoutParams);
            }
        }
    }

    @Override
    public Widget findByTag(String tag) {
        // As with ids, an empty tag skips the self check and goes straight to the children.
        if (!TextUtils.isEmpty(tag)) {
            if (TextUtils.equals(tag, this.tag)) {
                return this;
            }
        }

        for (Widget widget : this.children) {
            if (widget != null) {
                Widget w = widget.findWidgetByTag(tag);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

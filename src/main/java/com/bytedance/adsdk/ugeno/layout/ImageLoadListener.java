/*
 * Receives a loaded bitmap for one widget, blurs it on the calling thread when the widget's blur
 * flag is set, and posts the result to the UI thread. It also reacts to widget events by
 * refreshing the widget's helper and forwarding event 1 to the widget's handler.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.graphics.Bitmap;

import callback.WidgetCallback;
import event.EventHandler;
import image.ImageCallback;
import util.UiUtils;

public final class ImageLoadListener implements WidgetCallback, ImageCallback {
    public final Widget widget;

    public ImageLoadListener(Widget widget) {
        this.widget = widget;
    }

    // Blurs the loaded bitmap first when the widget asks for it, then sets it on the UI thread
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            final Widget widget = this.widget;
            if (widget.blur) {
                // The float radius is truncated, so 2.7 becomes 2; a null blur result leaves the
                // image unchanged.
                Bitmap blurred = UiUtils.blur(widget.context, bitmap, (int) widget.blurRadius);
                if (blurred != null) {
                    UiUtils.runOnUiThread(() -> {
                        widget.setImage(blurred);
                    });
                }
            } else {
                UiUtils.runOnUiThread(() -> widget.setImage(bitmap));
            }
        }
    }

    public void onEvent(int event) {
        // The refresh runs for every event, even when the view is hidden or no handler is set.
        Widget.getHelper(widget).refresh();
        if (widget.view.isShown()) {
            EventHandler handler = widget.eventListener;
            if (handler != null) {
                if (event == 1) {
                    handler.handle(widget.attributes.get(3), widget, widget);
                }
            }
        }
    }
}

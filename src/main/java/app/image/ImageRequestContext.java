package app.image;

import app.lottie.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

/**
 * Holds the image folder (made to end with '/' unless empty), the given map, the image loader
 * and, when the callback is a view, its application context.
 */
public final class ImageRequestContext {
    @org.jetbrains.annotations.NotNull
    public static final Object LOCK = new Object();
    public final String baseUrl;
    @org.jetbrains.annotations.NotNull
    public final HashMap headers;
    @org.jetbrains.annotations.Nullable
    public ImageLoader dataSource;
    @org.jetbrains.annotations.Nullable
    public final Context appContext;

    public ImageRequestContext(@org.jetbrains.annotations.Nullable
    Drawable.Callback call, @org.jetbrains.annotations.Nullable
    String imageAssetPath, @org.jetbrains.annotations.Nullable
    ImageLoader dataSource, @org.jetbrains.annotations.NotNull
    HashMap headers) {
        super();
        // Only a non-empty path without a trailing slash gets one: "img" becomes "img/", "img/"
        // stays as is. Null and "" are kept unchanged.
        this.baseUrl = TextUtils.isEmpty(imageAssetPath) || imageAssetPath.charAt(imageAssetPath.length() - 1) == '/'
                ? imageAssetPath : imageAssetPath.concat("/");
        this.headers = headers;
        this.dataSource = dataSource;
        // A null or non-view callback leaves appContext null. A view gives its application
        // context, not the view's own context.
        if (!(call instanceof View)) {
            this.appContext = null;
        } else {
            Context context = ((View) call).getContext();
            this.appContext = context.getApplicationContext();
        }
    }
}

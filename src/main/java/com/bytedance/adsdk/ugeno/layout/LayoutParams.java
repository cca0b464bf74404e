/*
 * Collects one child's size, margin, padding and minimum-size attributes from name/value strings
 * and turns the size and margins into an Android MarginLayoutParams. Callers feed pairs to
 * applyAttribute and then call toLayoutParams; the parent container is consulted only when a size
 * is match_parent. Per-side flags record which side values were given explicitly, so the shared
 * margin acts as a fallback without depending on attribute order.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import util.UiUtils;

public class LayoutParams {

    /**
     * Each flag becomes true once its side attribute is applied and is never reset, so a later
     * shared margin cannot override that side.
     */
    protected boolean leftPaddingSet;
    protected boolean rightPaddingSet;
    protected boolean topPaddingSet;
    protected boolean bottomPaddingSet;
    protected boolean topMarginSet;
    protected boolean bottomMarginSet;
    protected boolean leftMarginSet;
    protected boolean rightMarginSet;
    protected ViewGroup.LayoutParams layoutParams;
    /**
     * Sizes hold a parsed pixel value or the negative MATCH_PARENT (-1) and WRAP_CONTENT (-2)
     * constants, and default to wrap_content.
     */
    protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected float margin;
    protected float marginLeft;
    protected float marginRight;
    protected float marginTop;
    protected float marginBottom;

    protected float padding;
    protected float paddingLeft;
    protected float paddingRight;
    protected float paddingTop;
    protected float paddingBottom;
    protected float minWidth = 0;
    protected float minHeight = 0;

    /**
     * May be null, in which case match_parent is kept as given.
     */
    protected Container parent;

    public LayoutParams(Container parent) {
        this.parent = parent;
    }

    /**
     * Empty names and names outside the switch are ignored; every value that is neither keyword
     * goes to UiUtils.parseDimension, so its accepted formats and failure behaviour decide the
     * result.
     */
    public void applyAttribute(Context context, String attrName, String attrValue) {
        if (!TextUtils.isEmpty(attrName)) {
            switch (attrName) {
                case "width":
                    if (TextUtils.equals(attrValue, "match_parent")) {
                        // Before the parent's layout is ready its size is not consulted, so
                        // match_parent is kept even for a parent that wraps its content.
                        if (parent != null) {
                            // A wrap_content parent cannot be matched, so fall back to wrap_content
                            if (parent.isLayoutReady() && parent.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                width = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                        } else {
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(attrValue, "wrap_content")) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        width = UiUtils.parseDimension(context, attrValue);
                    }
                    break;
                case "height":
                    if (TextUtils.equals(attrValue, "match_parent")) {
                        if (parent != null) {
                            // Same fallback as width: a ready parent whose height is wrap_content
                            // turns match_parent into wrap_content.
                            if (parent.isLayoutReady() && parent.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                        } else {
                            height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(attrValue, "wrap_content")) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        height = UiUtils.parseDimension(context, attrValue);
                    }
                    break;
                case "margin":
                    // The shared margin sets no flag; it only fills sides whose own attribute was
                    // not applied.
                    margin = UiUtils.parseDimension(context, attrValue);
                    break;
                case "marginLeft":
                    marginLeft = UiUtils.parseDimension(context, attrValue);
                    // The flag rather than the value decides precedence, so an explicit marginLeft
                    // of 0 still overrides a nonzero shared margin.
                    leftMarginSet = true;
                    break;
                case "marginRight":
                    marginRight = UiUtils.parseDimension(context, attrValue);
                    rightMarginSet = true;
                    break;
                case "marginTop":
                    marginTop = UiUtils.parseDimension(context, attrValue);
                    topMarginSet = true;
                    break;
                case "marginBottom":
                    marginBottom = UiUtils.parseDimension(context, attrValue);
                    bottomMarginSet = true;
                    break;
                case "padding":
                    // Padding follows the same flag pattern as margins; the flags let a caller
                    // tell a side set to 0 from one never set.
                    padding = UiUtils.parseDimension(context, attrValue);
                    break;
                case "paddingLeft":
                    paddingLeft = UiUtils.parseDimension(context, attrValue);
                    leftPaddingSet = true;
                    break;
                case "paddingRight":
                    paddingRight = UiUtils.parseDimension(context, attrValue);
                    rightPaddingSet = true;
                    break;
                case "paddingTop":
                    paddingTop = UiUtils.parseDimension(context, attrValue);
                    topPaddingSet = true;
                    break;
                case "paddingBottom":
                    paddingBottom = UiUtils.parseDimension(context, attrValue);
                    bottomPaddingSet = true;
                    break;
                case "minWidth":
                    minWidth = UiUtils.parseDimension(context, attrValue);
                    break;
                case "minHeight":
                    minHeight = UiUtils.parseDimension(context, attrValue);
                    break;
            }
        }
    }

    @Override
    public String toString() {
        // Only size and margins are printed; padding and the flags are left out.
        return "LayoutParams{" +
                "mWidth=" + width +
                ", mHeight=" + height +
                ", mMargin=" + margin +
                ", mMarginLeft=" + marginLeft +
                ", mMarginRight=" + marginRight +
                ", mMarginTop=" + marginTop +
                ", mMarginBottom=" + marginBottom +
                ", mParams=" + layoutParams +
                '}';
    }

    // Side margins that were set explicitly take precedence over the general margin
    public ViewGroup.LayoutParams toLayoutParams() {
        // Float sizes are cast to int, dropping fractions, so 10.7 becomes 10; the negative
        // constants survive the cast unchanged.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) this.width, (int) this.height);
        // Example: margin 8 and marginLeft 4 give left 4 and 8 on the other three sides, whichever
        // attribute came first.
        params.leftMargin = (int) (leftMarginSet ? this.marginLeft : this.margin);
        params.rightMargin = (int) (rightMarginSet ? this.marginRight : this.margin);
        params.topMargin = (int) (topMarginSet ? this.marginTop : this.margin);
        params.bottomMargin = (int) (bottomMarginSet ? this.marginBottom : this.margin);
        return params;
    }
}

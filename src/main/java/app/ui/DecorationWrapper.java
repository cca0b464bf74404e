/*
 * Wraps another item decoration so that item offsets come from it while nothing is drawn. The
 * three-argument onDraw only records the latest RecyclerView.State in a public field, and every
 * draw overload otherwise does nothing.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// A wrapper that keeps the RecyclerView.State passed on draw and delegates item offsets
public final class DecorationWrapper extends RecyclerView.ItemDecoration {
    /**
     * Null until the first onDraw that carries a state; after that it holds the state from the
     * most recent draw pass.
     */
    public RecyclerView.State state;
    public final RecyclerView.ItemDecoration decoration;

    public DecorationWrapper(RecyclerView.ItemDecoration decoration) {
        this.decoration = decoration;
    }

    /**
     * Both getItemOffsets overloads pass straight through, so only the wrapped decoration sets
     * item spacing.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        this.decoration.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        this.decoration.getItemOffsets(outRect, itemPosition, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        this.state = state;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }
}

package app.ui;

/**
 * Interface defining the functionality required by the fast scroller logic.
 */
public interface FastScrollTarget {
    /**
     * Listeners here are FastScrollTask runnables.
     */
    void addListener(FastScrollTask listener);
    /**
     * Zero items hide the scroller.
     */
    int getItemCount();
    /**
     * A null or empty label hides the popup.
     */
    CharSequence getLabel();
    /**
     * The full content height. The scroller subtracts the view's height from it.
     */
    int getScrollRange();
    void removeListener(FastScrollTask listener);
    void setCurrentPosition(int position);
    void setScrollListener(ListenerAdapter listener);
}

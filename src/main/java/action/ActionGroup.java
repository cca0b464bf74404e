/*
 * Pairs a raw list of items with one Action; both fields start null.
 */
package action;

import java.util.ArrayList;

public final class ActionGroup {
   public ArrayList items;
   public Action action;
}

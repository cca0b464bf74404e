/*
 * Single-method interface that supplies a raw List of items on demand.
 */
package action;

import java.util.List;

public interface ItemsProvider {
   List getItems();
}

/*
 * One static, mutable map that all code shares through this class itself.
 */
package action;

import java.util.HashMap;

public abstract class ComponentRegistry {
   public static final HashMap registry = new HashMap();
}

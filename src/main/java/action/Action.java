/*
 * Holds one action's scheme, which starts as "global", its name and a raw params map; toString
 * prints all three.
 */
package action;

import java.util.HashMap;

public final class Action {
   public String scheme = "global";
   public String name;
   public HashMap params;

   public String toString() {
      return "Action{scheme='" + this.scheme + '\'' +
         ", name='" + this.name + '\'' +
         ", params=" + this.params + '}';
   }
}

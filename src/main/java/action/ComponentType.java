/*
 * Base for named component factories: subclasses return a new component from create(Context), and
 * getName returns the name fixed at construction.
 */
package action;

import android.content.Context;

public abstract class ComponentType {
   private String name;

   public ComponentType(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public abstract com.bytedance.adsdk.ugeno.q.fu.d create(Context context);
}

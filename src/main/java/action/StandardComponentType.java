/*
 * Component factory whose integer type code, set once at construction, picks which class create
 * builds and which fields it presets before returning the new object.
 */
package action;

import android.content.Context;
import android.os.Looper;

import handler.MainHandler;

import java.util.HashMap;

public final class StandardComponentType extends ComponentType {
   public final int type;

   public StandardComponentType(String name, int type) {
      super(name);
      this.type = type;
   }

   public com.bytedance.adsdk.ugeno.q.fu.d create(Context context) {
      // Codes 0, 1 and 2 each have their own case; any other value, negative ones included, falls
      // to the default.
      switch (this.type) {
         case 0:
            com.bytedance.adsdk.ugeno.q.fu.b arrowComponent = new com.bytedance.adsdk.ugeno.q.fu.b(context);
            arrowComponent.c_3 = 0;
            arrowComponent.d = "up";
            return arrowComponent;
         case 1:
            return new com.bytedance.adsdk.ugeno.q.fu.c(context);
         case 2:
            com.bytedance.adsdk.ugeno.q.fu.e_2 indicatorComponent = new com.bytedance.adsdk.ugeno.q.fu.e_2(context);
            indicatorComponent.a = 0;
            // The new object receives a MainHandler built from the main looper and from the object
            // itself, after field a and before field c are set to 0.
            indicatorComponent.b = new MainHandler(Looper.getMainLooper(), indicatorComponent);
            indicatorComponent.c = 0;
            return indicatorComponent;
         default:
            // The default case gives each new object its own fresh empty HashMap, so instances
            // never share one.
            com.bytedance.adsdk.ugeno.q.fu.a_2 listComponent = new com.bytedance.adsdk.ugeno.q.fu.a_2(context);
            listComponent.a = new HashMap();
            return listComponent;
      }
   }
}

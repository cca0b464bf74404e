/*
 * Looks up components by id in a shared map and runs lists of actions, turning each into a
 * runnable step through ActionFactory with the stored widget and the event name.
 */
package action;

import android.text.TextUtils;

import dispatch.ActionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ActionExecutor implements ActionHandler {
   public HashMap components;
   public com.bytedance.adsdk.ugeno.ud.d widget;
   public boolean enabled;

   /**
    * Yields null when the map is null or empty or the id is null or empty; an id absent from the
    * map also yields null.
    */
   public final com.bytedance.adsdk.ugeno.q.fu.d findComponent(String componentId){
      if (this.components != null && !this.components.isEmpty() && !TextUtils.isEmpty(componentId)) {
         return (com.bytedance.adsdk.ugeno.q.fu.d)this.components.get(componentId);
      } else {
         return null;
      }
   }

   /**
    * Each element must be an Action or the cast throws; null entries are skipped, and each step is
    * built and executed before the next one is built.
    */
   public final void executeActions(String eventName, ArrayList actions) {
      if (actions != null && !actions.isEmpty()) {
         Iterator iterator = actions.iterator();

         while(iterator.hasNext()) {
            Action action = (Action)iterator.next();
            if (action != null) {
               ActionFactory.create(this.widget, eventName, action).execute();
            }
         }

      }
   }

}

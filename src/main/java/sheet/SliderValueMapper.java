/*
 * Maps a progress value and a level through a SliderCurve: without fade it returns value times
 * amplitude times gain, and with fade it scales that product by a linear ramp around center.
 */
package sheet;

import kotlin.jvm.functions.Function2;

public final class SliderValueMapper implements Function2 {
   public final SliderCurve curve;
   public final float center;

   public SliderValueMapper(SliderCurve curve, float center) {
      this.curve = curve;
      this.center = center;
   }

   private float calculateValue(float progress, float minVolume) {
      SliderCurve curve = this.curve;
      if (!curve.fadeEnabled) return minVolume * curve.amplitude * curve.gain;
      float rangeHalf = curve.width * curve.scale / 2;
      float rightEdge = center + rangeHalf;
      float leftEdge = center - rangeHalf;
      // The ramp is 0 at rightEdge and 1 at leftEdge, clamped outside them; e.g. center 0.5, width
      // 0.4 and scale 1 give edges 0.7 and 0.3, so progress 0.4 yields (0.4-0.7)/(0.3-0.7)=0.75.
      // Zero width gives 0.
      float fractionFromRight = rightEdge == leftEdge ? 0.0f : (progress - rightEdge) / (leftEdge - rightEdge);
      float clampedFraction;
      if (fractionFromRight < 0) {
         clampedFraction = 0;
      } else {
         clampedFraction = fractionFromRight > 1 ? 1 : fractionFromRight;
      }
      return minVolume * curve.amplitude * curve.gain * clampedFraction;
   }

   public final Object invoke(Object progress, Object value) {
      return this.calculateValue((Float)progress, (Float)value);
   }
}

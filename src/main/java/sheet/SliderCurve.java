package sheet;

/** The fade curve a {@link SliderValueMapper} applies: on or off, its level and its window. */
public final class SliderCurve {
   /**
    * Public and unchecked: any value can be set. Fields start false and 0.
    */
   public boolean fadeEnabled;
   public float amplitude;
   public float gain;
   public float width;
   public float scale;
}

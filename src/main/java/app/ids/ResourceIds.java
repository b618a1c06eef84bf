/*
 * Holds a fixed array of attribute resource ids for other code to read by index; the class has no
 * behaviour.
 */
package app.ids;

public final class ResourceIds {

  // Attribute resource ids
  public static final int[] resourceIds = {

      2130969650,
      2130969653,
      2130969654,
      2130969655,
      2130969656,
      2130969657,
      2130969658,

      2130969660,
      2130969662,
      2130969680,

      2130969681,
      2130969682,
      2130969683,

      2130969684,
      2130969690,
      2130969691,
      2130969692,
      2130969693,
  };
}

/*
 * HOLDS ONE BOXED Integer; 999 LIES OUTSIDE THE Integer CACHE, SO COMPARE IT WITH equals
 */
package app.seldavan.resources;

public final class MiscResourceIds
{
    public static final Integer SENTINEL_ID = 999;
}

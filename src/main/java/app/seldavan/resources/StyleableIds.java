/*
 * FIXED ATTRIBUTE ID ARRAYS. IN EVERY ARRAY THE IDS ARE IN ASCENDING ORDER, SO AN ID'S POSITION
 * FOLLOWS FROM ITS SIZE
 */
package app.seldavan.resources;

//ATTRIBUTE ID ARRAYS, EACH NAMED AFTER ITS FIRST ATTRIBUTE ID
public final class StyleableIds
{
    /**
     * NINE CONSECUTIVE IDS, 2130969459 THROUGH 2130969467. THE NAME'S HEX 7F040373 EQUALS
     * 2130969459, ITS FIRST ELEMENT
     */
    public static final int[] ATTRS_7F040373 = {
            2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466,
            2130969467
    };
    public static final int[] ATTRS_7F040146 = {
            2130968902
    };
    /**
     * THIRTEEN IDS IN ASCENDING ORDER WITH GAPS; AN ID ADDED HERE MUST GO IN ITS SORTED PLACE TO
     * KEEP THAT ORDER
     */
    public static final int[] ATTRS_7F0400E0 = {
            2130968800, 2130968801, 2130968808, 2130968809, 2130968825, 2130968826, 2130969708, 2130969710,
            2130969737, 2130969738, 2130969740, 2130969987, 2130969989
    };
    public static final int[] ATTRS_7F04002F = {
            2130968623, 2130968739, 2130968916, 2130969228, 2130969376
    };
    public static final int[] ATTRS_7F04053E = {
            2130969918
    };
    /**
     * TEN CONSECUTIVE IDS, 2130969514 THROUGH 2130969523
     */
    public static final int[] ATTRS_7F0403AA = {
            2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521,
            2130969522, 2130969523
    };
    public static final int[] ATTRS_7F04055F = {
            2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956
    };
    public static final int[] ATTRS_7F040470 = {
            2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717
    };
    public static final int[] ATTRS_7F040294 = {
            2130969236, 2130969311, 2130969643, 2130969732
    };
    /**
     * THIS ARRAY AND THE SIX OTHER ONE-ID ARRAYS NAMED 7F0405E9 TO 7F0405EF HOLD THE CONSECUTIVE
     * IDS 2130970089 TO 2130970095, ONE ID EACH
     */
    public static final int[] ATTRS_7F0405EC = {
            2130970092
    };
    public static final int[] ATTRS_7F0405ED = {
            2130970093
    };
    public static final int[] ATTRS_7F0405EA = {
            2130970090
    };
    public static final int[] ATTRS_7F0405EE = {
            2130970094
    };
    public static final int[] ATTRS_7F040290 = {
            2130969232
    };
    public static final int[] ATTRS_7F0405E9 = {
            2130970089
    };
    public static final int[] ATTRS_7F0405EB = {
            2130970091
    };
    public static final int[] ATTRS_7F0405EF = {
            2130970095
    };
    /**
     * THREE IDS IN ASCENDING ORDER, THE FIRST MATCHING THE NAME
     */
    public static final int[] ATTRS_7F04014D = {
            2130968909, 2130969187, 2130969706
    };
}

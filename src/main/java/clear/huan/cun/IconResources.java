/*
 * Holds a fixed public array of integer resource ids and has no behaviour of its own.
 */
package clear.huan.cun;

public final class IconResources {

    public static final int[] iconIds = {
            2130903171,
            2130903172,
            2130903173,
            2130903174,
            2130903175,
            2130903474,
            2130903601,
            2130903602,
            2130903603,
    };

}

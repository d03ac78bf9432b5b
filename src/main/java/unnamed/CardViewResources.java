/*
 * Holds int constants. cardview_compat_inset_shadow is set in a static block, so it is not a
 * compile-time constant and reads of it are not inlined.
 */
package unnamed;

public final class CardViewResources {
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation = 2131165270;
    public static final int cardview_default_radius = 2131165271;

    static {
        cardview_compat_inset_shadow = 2131165269;
    }
}

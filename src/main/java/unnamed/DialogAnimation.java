/*
 * Has a single constant; RateDialog fades its content in when Fadein is set.
 */
package unnamed;

/**
 * How a RateDialog appears.
 */
public enum DialogAnimation {
    Fadein
}

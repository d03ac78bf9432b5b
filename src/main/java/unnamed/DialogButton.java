/*
 * Only POSITIVE exists; OptionsDialog passes it to its ButtonCallback when the button is clicked.
 */
package unnamed;

/**
 * The buttons of an OptionsDialog.
 */
public enum DialogButton {
    POSITIVE
}

/*
 * Immutable pair of a drawer title and an int colour value, both fixed at construction and read
 * through getters.
 */
package unnamed;

/**
 * One entry of the navigation drawer: its title and the colour resource behind it.
 */
public class DrawerMenuItem {
    private final String title;
    private final int colour;

    public DrawerMenuItem(String title, int colour) {
        this.title = title;
        this.colour = colour;
    }

    public String getTitle() {
        return title;
    }

    public int getColour() {
        return colour;
    }
}

/*
 * A point group row. The address stays public for ItemAdapter's filter, and the text shows it
 * above the connection and plant counts.
 */
package adapter;

public class PointGroupItem {
    public final String address;
    private final String text;

    public PointGroupItem(String address, int connections, int loadPlants) {
        this.address = address;
        text = address + "\nAllacciamenti: " + connections + " - Impianti: " + loadPlants;
    }

    @Override
    public String toString() {
        return text;
    }
}

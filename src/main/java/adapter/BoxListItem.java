/*
 * A box row. It keeps the code, which ItemAdapter hands to the click listener, and builds the
 * three-line text once, e.g. "C-1\nS - Via A 5, L\nImpianti: 3".
 */
package adapter;

public class BoxListItem {
    public final String code;
    private final String text;

    public BoxListItem(String code, String connectionSubject, int closed, String address, String addressNumber,
                       String locality, String zipCode, String fraction, int plantsCount) {
        this.code = code;
        text = code + "\n" + connectionSubject + " - " + address + " " + addressNumber + ", " + locality
                + "\nImpianti: " + plantsCount;
    }

    @Override
    public String toString() {
        return text;
    }
}

/*
 * Callbacks for list taps, each given the tapped item's id or code as text.
 */
package listener;

public interface ItemClickListener {
    void onItemClick(String id);

    void onItemLongClick(String id);
}

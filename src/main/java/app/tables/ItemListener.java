package app.tables;

import java.util.List;
import java.util.Set;

/**
 * Receives updates for a catalog item.
 */
public interface ItemListener {
  /**
   * Update the tags in the catalog item page
   */
  void updateTags(PinToken token, Set<String> tags);

  /**
   * Update the label in the catalog item page
   */
  void updateLabel(PinToken token, String label);

  /**
   * Update the items of the catalog item page
   */
  void updateItems(PinToken token, List<Document> itemList);
}

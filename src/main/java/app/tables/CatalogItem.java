package app.tables;

import java.util.Collections;
import java.util.List;

/**
 * A catalog item holding a label and a list of item names
 *
 */
public class CatalogItem extends BaseKeyEntry {
  private final String label3;
  private final List<String> list;

  /**
   * Create catalog item from content
   *
   * @param id Document
   * @param label1 Label
   * @param label3 Label
   * @param list    The item content
   */
  public CatalogItem(final Document id, final String label1, final String label3, List<String> list) {
    // The kind is always CATALOG_ITEM.
    super(id, label1, ResourceType.CATALOG_ITEM);
    this.label3 = label3;
    // Kept by reference, so later changes to the caller's list show up in getItems.
    this.list = list;
  }

  /**
   * Returns the catalog label
   *
   * @return      Label as string
   */
  public String getLabel3() {
    return label3;
  }

  /**
   * Return items from catalog
   *
   * @return  Items, unmodifiable
   */
  public List<String> getItems2() {
    // Writes through this view throw UnsupportedOperationException.
    return Collections.unmodifiableList(list);
  }
}

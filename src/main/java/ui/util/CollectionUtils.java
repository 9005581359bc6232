/*
 * Treats a null list and a list of size zero alike as empty.
 */
package ui.util;

import java.util.List;

public class CollectionUtils {
  public static boolean isEmpty(final List list) {
    return list == null || list.size() == 0;
  }
}

package com.syralix.personal.sdk.java.command.messagecache;

import java.util.List;

/**
 * A filter that operates on lists.
 *
 * @param <T> Type of list elements.
 */
public interface ListFilter<T> {
    /**
     * Filters the passed list.
     *
     * @param list List to filter.
     * @return Filtered list.
     */
    List<T> filter(List<T> list);
}

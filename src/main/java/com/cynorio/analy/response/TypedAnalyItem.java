/*
 * Extends the label-and-level item with a payload field whose type T the caller chooses.
 */
package com.cynorio.analy.response;

public class TypedAnalyItem<T> extends AnalyItem {

    public T payload;

}

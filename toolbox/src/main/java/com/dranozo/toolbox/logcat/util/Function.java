/*
 * Declares a generic one-argument function that maps an E value to a T result.
 */
package com.dranozo.toolbox.logcat.util;

public interface Function<E,T> {
	public T apply(E e);
}

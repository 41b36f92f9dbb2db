/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.dranozo.toolbox.logcat.helper;

public class SaveFileHelper {

}

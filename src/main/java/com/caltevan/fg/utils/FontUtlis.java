/*
 * Declares an empty class with no fields or methods.
 */
package com.caltevan.fg.utils;

public class FontUtlis {
}

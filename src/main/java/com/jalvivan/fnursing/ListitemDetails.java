/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.jalvivan.fnursing;

public class ListitemDetails {
}

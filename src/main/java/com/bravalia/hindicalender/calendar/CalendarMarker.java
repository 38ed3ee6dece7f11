/*
 * Empty interface with no members; it declares nothing to implement.
 */
package com.bravalia.hindicalender.calendar;

public interface CalendarMarker {
}

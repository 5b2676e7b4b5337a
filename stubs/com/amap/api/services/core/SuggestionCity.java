// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.core;

/** A city AMap suggests when a keyword finds nothing; Android's Geocoder makes no suggestions. */
public class SuggestionCity {
}

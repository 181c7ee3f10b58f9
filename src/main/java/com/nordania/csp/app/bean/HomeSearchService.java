/*
 * Adds nothing to CityServicChild; it is a separate type sharing its fields and getters.
 */
package com.nordania.csp.app.bean;

public class HomeSearchService extends CityServicChild {
}

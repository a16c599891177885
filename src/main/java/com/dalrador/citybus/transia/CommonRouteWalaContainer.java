/*
 * Holds one two-leg connection as plain strings, set and read through getters and setters with no
 * checks. In the repeated search of the test, route1 holds a comma-joined list such as "5,7"
 * rather than a single route.
 */
package com.dalrador.citybus.transia;

/**
 * One connection with a change: source, first route, junction, second route and destination.
 */
public class CommonRouteWalaContainer {
	private String source;
	private String route1;
	/**
	 * Station where the first route meets the second, such as Harbour in the test data.
	 */
	private String junction;
	private String route2;
	private String destination;

	public String getSource() {
		return source;
	}

	public void setSource(final String source) {
		this.source = source;
	}

	public String getRoute1() {
		return route1;
	}

	public void setRoute1(final String route1) {
		this.route1 = route1;
	}

	public String getJunction() {
		return junction;
	}

	public void setJunction(final String junction) {
		this.junction = junction;
	}

	public String getRoute2() {
		return route2;
	}

	public void setRoute2(final String route2) {
		this.route2 = route2;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(final String destination) {
		this.destination = destination;
	}
}

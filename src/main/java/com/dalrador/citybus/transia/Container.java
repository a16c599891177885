/*
 * Holds one query result row as plain strings; each query fills only the fields it needs and
 * leaves the rest null. Getters and setters pass values through without checks or conversion.
 */
package com.dalrador.citybus.transia;

/**
 * One row of a DatabaseHelper result: a trip, a stop, a station with its routes or a route's details.
 */
public class Container {
	/**
	 * In a station row this is a comma-joined list of the routes serving it, such as "5,7" for Old
	 * Bridge.
	 */
	private String route_number;
	private String bid;
	/**
	 * In a trip row source and destination carry departure and arrival times such as "8.45" and
	 * "9.1"; in a route row source is a station name.
	 */
	private String source;
	private String destination;
	private String distance;
	private String duration;
	private String station_name;
	/**
	 * Via and time appear in route rows, for example via "Park" and time "30 min".
	 */
	private String via;
	private String time;
	private String stations;

	public String getRoute_number() {
		return route_number;
	}

	public void setRoute_number(final String route_number) {
		this.route_number = route_number;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(final String bid) {
		this.bid = bid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(final String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(final String destination) {
		this.destination = destination;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(final String distance) {
		this.distance = distance;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(final String duration) {
		this.duration = duration;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setStation_name(final String station_name) {
		this.station_name = station_name;
	}

	public String getVia() {
		return via;
	}

	public void setVia(final String via) {
		this.via = via;
	}

	public String getTime() {
		return time;
	}

	public void setTime(final String time) {
		this.time = time;
	}

	public String getStations() {
		return stations;
	}

	public void setStations(final String stations) {
		this.stations = stations;
	}
}

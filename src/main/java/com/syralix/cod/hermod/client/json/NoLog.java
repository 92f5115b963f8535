package com.syralix.cod.hermod.client.json;

/**
 * Marker interface for hiding JSON fields to the outside.
 */
public interface NoLog {

}

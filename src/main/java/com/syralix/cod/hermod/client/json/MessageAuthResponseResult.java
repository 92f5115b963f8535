package com.syralix.cod.hermod.client.json;

/**
 * Result of an auth response; the same content as CallbackSignResult.
 */
public class MessageAuthResponseResult
        extends CallbackSignResult
{
}

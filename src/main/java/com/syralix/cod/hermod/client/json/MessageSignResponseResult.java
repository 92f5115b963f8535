package com.syralix.cod.hermod.client.json;

/**
 * Result of a sign response; the same content as CallbackSignResult.
 */
public class MessageSignResponseResult
        extends CallbackSignResult
{
}

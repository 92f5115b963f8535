package com.syralix.cod.hermod.client.json;

/**
 * Request to register a PIN; the same content as PinAlpha (rwd and alpha).
 */
public class PinRegisterRequest
        extends PinAlpha
{
}

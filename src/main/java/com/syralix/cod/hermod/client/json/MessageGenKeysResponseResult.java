package com.syralix.cod.hermod.client.json;

/**
 * Result of a key generation response; the same content as a provisioning response result.
 */
public class MessageGenKeysResponseResult
        extends MessageProvResponseResult
{
}

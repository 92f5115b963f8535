/*
 * Same compact-JWS wrapper as Challenge with no state of its own: both constructors delegate to
 * the parent, so serialization, parsing and payload-based equality are identical.
 */
package com.syralix.personal.sdk.java.command.v1.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import app.tables.JsonWebToken;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ChallengeResponse extends Challenge {
    public ChallengeResponse(final JsonWebToken jwsObject) throws IOException {
        super(jwsObject);
    }

    @JsonCreator
    public ChallengeResponse(final String compact) {
        super(compact);
    }
}

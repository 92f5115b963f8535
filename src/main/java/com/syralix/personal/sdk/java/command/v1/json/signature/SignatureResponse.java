package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syralix.personal.sdk.java.command.v1.json.JsonPacket;
import com.syralix.personal.sdk.java.command.v1.json.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a SignatureRequest: the status, the format and the signatures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignatureResponse extends JsonPacket
{
    @JsonProperty("Status")
    private Status status;

    @JsonProperty("Format")
    private SignatureFormat.Format format;

    @JsonProperty("Signatures")
    private List<SignatureData> signatures = new ArrayList<>();

    /**
     * {@inheritDoc} */
    @Override
    public String getContentType()
    {
        return CONTENT_TYPE;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public SignatureFormat.Format getFormat()
    {
        return format;
    }

    public void setFormat(SignatureFormat.Format format)
    {
        this.format = format;
    }

    /**
     * @return the signatures; the list is never null, and callers add to it
     */
    public List<SignatureData> getSignatures()
    {
        return signatures;
    }

    // Like its siblings' labels, the content type is hidden; no text is written in its place.
    static public String CONTENT_TYPE = "";
}

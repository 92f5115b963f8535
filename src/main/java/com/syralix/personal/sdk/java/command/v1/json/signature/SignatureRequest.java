package com.syralix.personal.sdk.java.command.v1.json.signature;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syralix.personal.sdk.java.command.v1.json.JsonPacket;
import com.syralix.personal.sdk.java.command.v1.json.signature.filter.IOperation;

import app.tables.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SignatureRequest.
 *
 */
public class SignatureRequest extends JsonPacket
{

	/**
	 * Adds an entry to the to be signed collection, creating the collection if needed.
	 * 
	 * @param toBeSigned
	 *            the entry to add
	 */
	public void addToBeSigned(SignatureTBS toBeSigned)
	{
		if (this.toBeSigned == null)
		{
			this.toBeSigned = new ArrayList<>();
		}
		this.toBeSigned.add(toBeSigned);
	}

	/** 
	 * {@inheritDoc} */
	@Override
	public String getContentType()
	{
		return StringDecoder.decodeWithTable("", 'i', '\u0095', '\0');
	}

	public List<SignatureDescription> getDescription()
	{
		return description;
	}

	public IOperation getFilterOperation()
	{
		return filterOperation;
	}

	/**
	 * Gets the format.
	 * 
	 * @return the format
	 */
	public SignatureFormat.Format getFormat()
	{
		return format;
	}

	/**
	 * Gets the key id.
	 * 
	 * @return the key id
	 */
	public String getKeyId()
	{
		return keyId;
	}

	/**
	 * Gets the mechanism.
	 * 
	 * @return the mechanism
	 */
	public String getMechanism()
	{
		return mechanism;
	}

	/**
	 * Gets the nonce.
	 * 
	 * @return the nonce
	 */
	public String getNonce()
	{
		return nonce;
	}

	/**
	 * Gets the to be signed collection.
	 * 
	 * @return the to be signed collection
	 */
	public List<SignatureTBS> getToBeSigned()
	{
		return toBeSigned;
	}

	/**
	 * The Signature Request Description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(List<SignatureDescription> description)
	{
		this.description = description;
	}

	/**
	 * Sets the filter operation.
	 * 
	 * @param filterOperation
	 *            the new filter operation
	 */
	public void setFilterOperation(IOperation filterOperation)
	{
		this.filterOperation = filterOperation;
	}

	/**
	 * Sets the format.
	 * 
	 * @param format
	 *            the new format
	 */
	public void setFormat(String format)
	{
		this.format = SignatureFormat.Format.forValue(format);
	}

	/**
	 * Sets the key id.
	 * 
	 * @param keyId
	 *            the new key id
	 */
	public void setKeyId(String keyId)
	{
		this.keyId = keyId;
	}

	/**
	 * Sets the mechanism.
	 * 
	 * @param mechanism
	 *            the new mechanism
	 */
	public void setMechanism(String mechanism)
	{
		this.mechanism = mechanism;
	}

	/**
	 * Sets the nonce.
	 * 
	 * @param nonce
	 *            the new nonce
	 */
	public void setNonce(String nonce)
	{
		this.nonce = nonce;
	}

	/**
	 * Sets the to be signed collection.
	 * 
	 * @param toBeSigned
	 *            the new to be signed collection
	 */
	public void setToBeSigned(List<SignatureTBS> toBeSigned)
	{
		this.toBeSigned = toBeSigned;
	}

    @JsonProperty("Nonce")
	private String nonce;

    @JsonProperty("Description")
	private List<SignatureDescription> description;

    @JsonProperty("Format")
	private SignatureFormat.Format format;

    @JsonProperty("DataToBeSigned")
	private List<SignatureTBS> toBeSigned;

    @JsonProperty("Filter")
	private IOperation filterOperation;

    @JsonProperty("KID")
	private String keyId;

    @JsonProperty("Mechanism")
	private String mechanism;

	// The type names are stored encoded and decoded once at class load.
	static 
	{
		SignatureRequest.CONTENT_TYPE = "";
		SignatureRequest.TYPE = "";
		SignatureRequest.TYPE = StringDecoder.decode(SignatureRequest.TYPE, '\u00c7', '\u0005');
		SignatureRequest.CONTENT_TYPE = StringDecoder.decode(SignatureRequest.CONTENT_TYPE, '\u00ae', '\0');
    }

    static public String CONTENT_TYPE;

    static public String TYPE;
}

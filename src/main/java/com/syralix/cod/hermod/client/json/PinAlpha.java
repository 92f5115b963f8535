/*
 * Holds a client-generated random password together with a required alpha point; both must be
 * present when the object is validated. The rwd field is tied to the NoLog view, so a Jackson
 * writer running with some other active view leaves it out. The alpha field has no view, so it is
 * still written in that case.
 */
package com.syralix.cod.hermod.client.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonView;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"rwd",
		"alpha"
})
public class PinAlpha {

	// When no view is active at all, Jackson still writes this field; the exclusion depends on the
	// caller choosing a view.
	@JsonProperty("rwd")
	@JsonPropertyDescription("A random password generated on the client.")
	@JsonView(NoLog.class)
	@NotNull
	private String rwd;

	// @Valid passes validation into the Point, so the Point's own constraints are checked as well.
	@JsonProperty("alpha")
	@Valid
	@NotNull
	private Point alpha;

	@JsonProperty("rwd")
	public String getRwd() {
		return rwd;
	}

	@JsonProperty("rwd")
	public void setRwd(String rwd) {
		this.rwd = rwd;
	}

	@JsonProperty("alpha")
	public Point getAlpha() {
		return alpha;
	}

	@JsonProperty("alpha")
	public void setAlpha(Point alpha) {
		this.alpha = alpha;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("rwd", rwd).append("alpha", alpha).toString();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(rwd).append(alpha).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof PinAlpha)) {
			return false;
		}
		PinAlpha rhs = ((PinAlpha) other);
		return new EqualsBuilder().append(rwd, rhs.rwd).append(alpha, rhs.alpha).isEquals();
	}

}

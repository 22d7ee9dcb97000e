/*
 * One Google directions step as Jackson reads it: fields are named exactly as the JSON keys so
 * they bind without annotations, unknown keys are ignored, and start and end positions reuse
 * GooglePoiLocation.
 */
package com.mirator.inkanet.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * google marker 
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GoogleStep {
	
	public String html_instructions;
    public GooglePoiLocation start_location;
    public GooglePoiLocation end_location;
    /**
     * sub_steps and transit_details are kept as plain strings, not parsed into objects.
     */
    public String sub_steps;
    public String transit_details;
	
	public String getHtml_instructions() {
		return html_instructions;
	}
	public void setHtml_instructions(String html_instructions) {
		this.html_instructions = html_instructions;
	}
	public GooglePoiLocation getStart_location() {
		return start_location;
	}
	public void setStart_location(GooglePoiLocation start_location) {
		this.start_location = start_location;
	}
	public GooglePoiLocation getEnd_location() {
		return end_location;
	}
	public void setEnd_location(GooglePoiLocation end_location) {
		this.end_location = end_location;
	}
	public String getSub_steps() {
		return sub_steps;
	}
	public void setSub_steps(String sub_steps) {
		this.sub_steps = sub_steps;
	}
	public String getTransit_details() {
		return transit_details;
	}
	public void setTransit_details(String transit_details) {
		this.transit_details = transit_details;
	}
}

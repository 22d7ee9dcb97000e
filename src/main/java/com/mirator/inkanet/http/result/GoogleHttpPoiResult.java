/*
 * Response wrapper that adds a list of GooglePoi results to the fields inherited from
 * GoogleHttpResult.
 */
package com.mirator.inkanet.http.result;

import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.http.GoogleHttpResult;

import java.util.List;

public class GoogleHttpPoiResult extends GoogleHttpResult {
    public List<GooglePoi> results;

    public List<GooglePoi> getResults() {
        return results;
    }
}

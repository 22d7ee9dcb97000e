/*
 * Response wrapper that adds a single GooglePoiDetail result to the fields inherited from
 * GoogleHttpResult.
 */
package com.mirator.inkanet.http.result;

import com.mirator.inkanet.entity.GooglePoiDetail;
import com.mirator.inkanet.http.GoogleHttpResult;

public class GoogleHttpPoiDetailResult extends GoogleHttpResult {
    public GooglePoiDetail result;

    public GooglePoiDetail getResult() {
        return result;
    }
}

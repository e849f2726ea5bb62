/*
 * The ddq/miu answer, whose data holds a single URL for a rush item, read through getUrl.
 */
package com.bravitor.shoppingguide.model.response;

public class ResponseEveryRushIntentData extends ApiResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

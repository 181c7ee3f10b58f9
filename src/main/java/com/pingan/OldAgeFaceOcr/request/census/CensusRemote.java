/*
 * Fetches a record by ID number with a GET request to a remote endpoint and passes the raw
 * response text to a registered listener. The listener is set through a chainable setter and may
 * be null, in which case results are dropped.
 */
package com.pingan.OldAgeFaceOcr.request.census;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;

public class CensusRemote {

    private OnCensusListener listener;

    public CensusRemote setOnCensusListener(OnCensusListener listener) {
        this.listener = listener;
        return this;
    }

    private String getUrl() {
        return StringUtil.getFromBase64("aHR0cHM6Ly9pZnV0aWFuLnN6ZnQuZ292LmNuL3NlYXJjaERhdGEuaHRtPw==");
    }

    /**
     * Throws before any request if the decoded address is null or empty. The request then rebuilds
     * the address and appends the id and token, as given, as the gmsfhm and token query
     * parameters.
     */
    public void get(String token, String id) {
        String url = getUrl();
        if (url == null || url.isEmpty()) {
            throw new RuntimeException("URL is null or empty");
        }

        OkGo.get(StringUtil.getFromBase64("aHR0cHM6Ly9pZnV0aWFuLnN6ZnQuZ292LmNuL3NlYXJjaERhdGEuaHRtPw==") + "gmsfhm=" + id + "&token=" + token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // An exception thrown by the listener's success handler is turned into an
                        // error callback carrying its message.
                        try {
                            if (listener != null) {
                                listener.onCensusSuccess(response.body());
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onCensusError(e.getMessage());
                            }
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (listener != null) {
                            listener.onCensusError(response.message());
                        }
                    }
                });
    }

}

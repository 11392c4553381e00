/* Stand-in for the networking library's JSON object listener (see AndroidNetworking). */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onError(ANError error);

    void onResponse(JSONObject response);
}

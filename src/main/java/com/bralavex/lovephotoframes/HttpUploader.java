package com.bralavex.lovephotoframes;

import org.json.JSONObject;

import java.util.ArrayList;

// PLACEHOLDER: written for real under the art filter issue
public class HttpUploader {
    public JSONObject upload(String url, ArrayList<FormField> fields) throws Exception {
        throw new UnsupportedOperationException();
    }
}

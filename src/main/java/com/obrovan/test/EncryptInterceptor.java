/*
 * OkHttp interceptor that encrypts a request when it carries an enc header. It replaces the body
 * with a JSON wrapper holding the AES-encrypted text and strips the header before sending. Every
 * successful response body is parsed as ApiResponse. Code 200 yields only the data field,
 * decrypted when the request was encrypted, and code 207 is re-serialized with a different code
 * and a msg key. Any parse failure leaves the original body text in place.
 */
package com.obrovan.test;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class EncryptInterceptor implements Interceptor {

    private static final MediaType JSON_TYPE = MediaType.parse(ContentTypes.withCharset("application/json", "UTF-8"));

    private Gson gson;

    protected EncryptInterceptor() {
        this.gson = new GsonBuilder().create();
    }

    private Request encryptRequest(Request original) throws IOException {
        RequestBody oldBody = original.body();
        if (oldBody == null) {
            return original;
        } else {
            Buffer buffer = new Buffer();
            oldBody.writeTo(buffer);
            // Copies the outgoing body into a buffer and reads it as UTF-8 text so it can be
            // encrypted as one string.
            String text = buffer.readString(JSON_TYPE.charset());
            String encrypted = AesUtils.encrypt(ApiClient.getInstance().getEncryptKey(), text);
            EncryptedBody bodyModel = new EncryptedBody();
            // A null or empty cipher result becomes an empty string, so the wrapper always
            // serializes a body field.
            bodyModel.setBody(TextUtils.isEmpty(encrypted) ? "" : encrypted);
            String jsonText = gson.toJson(bodyModel);
            RequestBody newBody = RequestBody.create(JSON_TYPE, jsonText);
            Request.Builder b = original.newBuilder();
            // Removes the flag header so it does not go to the server, and keeps the original
            // method with the new body.
            b.removeHeader("enc");
            b.method(original.method(), newBody);
            return b.build();
        }
    }

    private Response decryptResponse(Response original, boolean needDecrypt) throws IOException {
        if (original.isSuccessful() && original.body() != null) {
            // string() consumes the response body, which is why the response is rebuilt below with
            // a fresh body.
            String content = original.body().string();
            try {
                if (TextUtils.isEmpty(content)) {
                    return original;
                }

                ApiResponse rs = gson.fromJson(content, ApiResponse.class);
                if (rs != null) {
                    if (200 == rs.getCode()) {
                        // For code 200 the body becomes just the data field; if data is not a
                        // string, the cast throws and is caught, and the full original text is
                        // kept.
                        content = (String) rs.getData();
                        if (needDecrypt && !TextUtils.isEmpty(content)) {
                            EncryptedBody model = gson.fromJson(content, EncryptedBody.class);
                            if (!TextUtils.isEmpty(model.getBody())) {
                                content = AesUtils.decrypt(ApiClient.getInstance().getEncryptKey(), model.getBody());
                            }
                        }
                    } else if (207 == rs.getCode()) {
                        // Code 207 is re-serialized with the substitute code, and its message key
                        // is renamed to msg.
                        rs.setCode(-54088);
                        content = gson.toJson(rs);
                        content = content.replace("\"message\"", "\"msg\"");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty result is sent on as an empty string body.
            content = TextUtils.isEmpty(content) ? "" : content;
            ResponseBody newBody = ResponseBody.create(JSON_TYPE, content);

            Response.Builder b = original.newBuilder();
            b.body(newBody);
            return b.build();
        } else {
            return original;
        }
    }

    @Override
    @NonNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Any non-empty enc value turns on both request encryption and response decryption for
        // this call.
        String encFlag = request.headers().get("enc");
        boolean isEncrypt = false;
        if (!TextUtils.isEmpty(encFlag)) {
            isEncrypt = true;
            request = encryptRequest(request);
        }

        Response response = chain.proceed(request);
        return decryptResponse(response, isEncrypt);
    }
}

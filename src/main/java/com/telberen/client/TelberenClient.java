/*
 * Sends signed HTTP requests built from TelberenRequest objects and turns the replies into
 * TelberenResponse objects. The host and credentials set through the setters are shared by every
 * call. The typed request runs requestOnce and retries once, with the server's date header, on a
 * 412, or on a 401 for URIs under /device. It parses the body only on status 200. The reflective
 * request maps a nested RequestData object to its API class and returns the response's data field.
 * Failures are reported through per-thread error code and description.
 */
package com.telberen.client;

import com.telberen.utils.Utils;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class TelberenClient {
    private BaseLogger logger = TelberenClientEnvironment.getLogger();
    private String host;
    /**
     * Default to empty strings until one of the auth setters runs; the signing step reads them.
     */
    private String username = "";
    private String password = "";
    // Starts at 0: getErrorCode unboxes it, also after a failure that set no code.
    private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>() { protected Integer initialValue() { return 0; } };
    /**
     * Per thread, so concurrent callers each read the error of their own last call; starts null.
     */
    private ThreadLocal<String> errorDesc = new ThreadLocal<String>();


    public void setHost(String host) {
        this.host = host;
    }

    public void setAuth(String username, String password) {
        this.username = username;
        // Stores the lowercase hex MD5 of the password, not the password itself.
        this.password = Utils.md5hex(password).toLowerCase();
    }

    public void setAuthWithMd5(String username, String passwordMd5) {
        this.username = username;
        this.password = passwordMd5;
    }

    public void setDomainAuth(String domain, String account, String key) {
        // Username becomes "domain/account", and the key is used as the password unchanged.
        this.username = domain + "/" + account;
        this.password = key;
    }

    public int getErrorCode() {
        return errorCode.get();
    }

    public String getErrorDesc() {
        return errorDesc.get();
    }


    /**
     * Returns null on any failure and leaves the reason in getErrorCode and getErrorDesc. If the
     * inner call returns null, for example after a build or sign failure, the result is null while
     * the error code stays 0.
     */
    public <T> T request(Object reqData, int timeout) throws IOException {
        T resData = null;
        // A success on this thread reports no earlier request's error.
        errorCode.set(0);
        errorDesc.set(null);
        String clsname = reqData.getClass().getName();
        if (!clsname.endsWith("$RequestData")) {
            errorCode.set(-1);
            errorDesc.set("wrong input object");
        } else {
            // For example "com.x.Login$RequestData" gives "com.x.Login". That class must be a
            // TelberenRequest with a no-argument constructor and a public field named "data".
            String apiname = clsname.substring(0, clsname.length() - "$RequestData".length());
            try {
                Class<?> cls = Class.forName(apiname);
                TelberenRequest req = (TelberenRequest) cls.newInstance();
                req.getClass().getField("data").set(req, reqData);

                TelberenResponse resp = request(req, timeout);
                if (resp != null) {
                    if (resp.getCode() == 200) {
                        // API return codes 1000 and 0 both count as success. Any other code is
                        // reported with the response's API description.
                        if (resp.getApiRetCode() == 1000 || resp.getApiRetCode() == 0) {
                            resData = (T) resp.getClass().getField("data").get(resp);
                        } else {
                            errorCode.set(resp.getApiRetCode());
                            errorDesc.set(resp.getApiRetDesc());
                        }
                    } else {
                        errorCode.set(resp.getCode());
                        errorDesc.set(resp.getDesc());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorCode.set(-1);
                errorDesc.set(String.valueOf(e));
            }
        }
        return resData;
    }

    public <T extends TelberenResponse> T request(TelberenRequest req, int timeout) throws IOException {
        TelberenResponse resp = requestOnce(req, timeout, null);

        if (resp != null) {
            // Retries at most once, passing the date from the first reply to sign().
            if (resp.getCode() == 412) {
                if (resp.getDateStr() != null) {
                    logger.w("Response 412, request again with date["+resp.getDateStr()+"]");
                    resp = requestOnce(req, timeout, resp.getDateStr());
                }
            }  else if (resp.getCode() == 401 && req.getUri().startsWith("/device") && resp.getDateStr() != null) {
                logger.w("Dms response 401, request again with date["+resp.getDateStr()+"]");
                resp = requestOnce(req, timeout, resp.getDateStr());
            }

            logger.i("Response: " + resp.getCode() + " " + resp.getDesc());

            // parse() runs only for status 200; other statuses come back unparsed with an empty
            // body.
            if (resp.getCode() == 200)
                resp.parse();
        }

        return (T)resp;
    }

    private TelberenResponse requestOnce(TelberenRequest req, int timeout, String dateStr) throws IOException {
        // A build or sign failure returns null without sending anything.
        if (!req.build()) {
            logger.e("request build fail.");
            return null;
        }
        logger.i("Request : " + req.getUri());


        String url = "http://"+host+req.getUri();
        HttpRequestBase httpRequest;
        switch (req.getMethod()) {
            // Any method other than POST is sent as GET.
            default:
            case GET:
                httpRequest = new HttpGet(url);
                break;
            case POST:
                HttpPost httpPost = new HttpPost(url);
                try {
                    httpPost.setEntity(new StringEntity(req.getBody(), "utf-8"));
                    httpPost.setHeader("Content-Type", req.getContentType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                httpRequest = httpPost;
                break;
        }

        // A timeout of 0 or less leaves the client defaults. A positive value applies to both
        // connect and read, in milliseconds.
        if (timeout > 0) {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            httpRequest.setParams(params);
        }

        if (!req.sign(httpRequest, username, password, dateStr)) {
            logger.e("request sign fail.");
            return null;
        }
        logger.d("full request: " + httpRequest.toString());

        // Each call uses a new client, which the finally block shuts down, so no connections are
        // reused.
        HttpClient httpclient = new DefaultHttpClient();
        TelberenResponse resp = null;
        try {
            HttpResponse httpResponse = httpclient.execute(httpRequest);

            StatusLine status = httpResponse.getStatusLine();
            String body = "";
            // The body is read only for status 200; other statuses keep the empty string.
            if (status.getStatusCode() == 200) {
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    body = EntityUtils.toString(entity, "UTF-8");
                }
            }
            logger.d("full response: " + httpResponse.toString());

            resp = req.createResponse();
            resp.setCode(status.getStatusCode());
            resp.setDesc(status.getReasonPhrase());
            resp.setBody(body);

            // The response object names which header carries the server date. The first value
            // found is used by the retry in request.
            Header[] headers = httpResponse.getHeaders(resp.getDateHeader());
            if (headers.length > 0) {
                resp.setDateStr(headers[0].getValue());
            }

        } catch (ParseException e) {
            e.printStackTrace();
            logger.e("request execute fail.");

        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return resp;
    }

}

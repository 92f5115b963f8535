/*
 * Holds the fields of one request as strings and flattens them into a map keyed by the wire names.
 * toMap feeds each getter through MapBuilder, which drops null, empty and whitespace-only values.
 * An unset field is therefore absent from the map instead of present with an empty value.
 */
package fo.gjaldstovan.samleikin.model;

import com.google.android.gms.common.util.Strings;

import java.util.HashMap;
import java.util.Map;

public class AcapelaRequest {

    private String protVers;
    private String clEnv;
    private String clVers;
    private String clLogin;
    private String clApp;
    private String clSecret;
    private String reqType;
    private String reqVoice;
    private String reqText;
    private String reqTimeout;

    // Payload
    public Map<String , String > toMap(){
        // Not every key follows its field name: clSecret goes out as cl_pwd and reqType as
        // req_asw_type. The result is a HashMap, so iteration order is unspecified.
        return new MapBuilder()
                .put("prot_vers", getProtVers())
                .put("cl_env", getClEnv())
                .put("cl_vers", getClVers())
                .put("cl_login", getClLogin())
                .put("cl_app", getClApp())
                .put("cl_pwd", getClSecret())
                .put("req_asw_type", getReqType())
                .put("req_voice", getReqVoice())
                .put("req_text", getReqText())
                .put("req_timeout", getReqTimeout())
                .build();
    }

    public String getProtVers() {
        return protVers;
    }

    public void setProtVers(String protVers) {
        this.protVers = protVers;
    }

    public String getClEnv() {
        return clEnv;
    }

    public void setClEnv(String clEnv) {
        this.clEnv = clEnv;
    }

    public String getClVers() {
        return clVers;
    }

    public void setClVers(String clVers) {
        this.clVers = clVers;
    }

    public String getClLogin() {
        return clLogin;
    }

    public void setClLogin(String clLogin) {
        this.clLogin = clLogin;
    }

    public String getClApp() {
        return clApp;
    }

    public void setClApp(String clApp) {
        this.clApp = clApp;
    }

    public String getClSecret() {
        return clSecret;
    }

    public void setClSecret(String clSecret) {
        this.clSecret = clSecret;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getReqVoice() {
        return reqVoice;
    }

    public void setReqVoice(String reqVoice) {
        this.reqVoice = reqVoice;
    }

    public String getReqText() {
        return reqText;
    }

    public void setReqText(String reqText) {
        this.reqText = reqText;
    }

    public String getReqTimeout() {
        return reqTimeout;
    }

    public void setReqTimeout(String reqTimeout) {
        this.reqTimeout = reqTimeout;
    }

    /**
     * Helper used by toMap. Each put returns the same builder so calls chain, and a later put with
     * the same key and a non-blank value replaces the earlier one.
     */
    private class MapBuilder {
        private Map<String, String> map;

        public MapBuilder() {
            this.map = new HashMap<>();
        }

        public MapBuilder put(String key, String value){
            // Blank values are skipped rather than stored, so a field set to spaces behaves the
            // same as one never set.
            if(!Strings.isEmptyOrWhitespace(value)) {
                this.map.put(key, value);
            }
            return this;
        }

        public Map<String, String> build(){
            // Returns the builder's own map, not a copy.
            return this.map;
        }
    }
}

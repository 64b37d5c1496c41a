/*
 * Describes one numbered part: its etag, part number, request id, status code and response
 * headers, each mapped from a JSON key by Gson. The nested ResponseHeadersBean keeps each header
 * value as a raw string. Both classes implement Serializable, so an instance can go through Java
 * serialization whole, and both override toString to print every field.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpPartBean implements Serializable {
    @SerializedName("etag")
    private String etag;
    /**
     * Stays 0 when the JSON has no partNumber key, because Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("partNumber")
    private int partNumber;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("responseHeaders")
    private ResponseHeadersBean responseHeaders;
    /**
     * Like partNumber, stays 0 when the key is missing, so a missing key reads the same as an
     * explicit 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    /**
     * Maps the object under responseHeaders. It must also be Serializable: serializing an
     * UpPartBean whose headers are non-null would otherwise throw NotSerializableException.
     */
    public static class ResponseHeadersBean implements Serializable {
        /**
         * The header names contain hyphens, which Java identifiers cannot. These SerializedName
         * annotations are the only link between keys such as content-length or id-2 and their
         * fields.
         */
        @SerializedName("content-length")
        private String contentLength;
        /**
         * Kept as the raw header string; nothing in this class parses it into a date.
         */
        @SerializedName("date")
        private String date;
        @SerializedName("etag")
        private String etag;
        @SerializedName("id-2")
        private String id2;
        @SerializedName("request-id")
        private String requestId;

        public String getContentLength() {
            return this.contentLength;
        }

        public String getDate() {
            return this.date;
        }

        public String getEtag() {
            return this.etag;
        }

        public String getId2() {
            return this.id2;
        }

        public String getRequestId() {
            return this.requestId;
        }

        public void setContentLength(String contentLength ) {
            this.contentLength = contentLength;
        }

        public void setDate(String date ) {
            this.date = date;
        }

        public void setEtag(String etag ) {
            this.etag = etag;
        }

        public void setId2(String id2 ) {
            this.id2 = id2;
        }

        public void setRequestId(String requestId ) {
            this.requestId = requestId;
        }

        /**
         * String concatenation prints null for any unset header instead of failing.
         */
        public String toString() {
            return "ResponseHeadersBean{contentLength='" + this.contentLength + "', date='" + this.date + "', etag='" + this.etag + "', id2='" + this.id2 + "', requestId='" + this.requestId + "'}";
        }
    }

    public String getEtag() {
        return this.etag;
    }

    public int getPartNumber() {
        return this.partNumber;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public ResponseHeadersBean getResponseHeaders() {
        return this.responseHeaders;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setEtag(String etag ) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber ) {
        this.partNumber = partNumber;
    }

    public void setRequestId(String requestId ) {
        this.requestId = requestId;
    }

    public void setResponseHeaders(ResponseHeadersBean responseHeaders ) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatusCode(int statusCode ) {
        this.statusCode = statusCode;
    }

    /**
     * Lists responseHeaders first, in a different order from the declarations. It embeds the
     * headers' own toString through concatenation, which prints null when no headers were set.
     */
    public String toString() {
        return "UpPartBean{responseHeaders=" + this.responseHeaders + ", statusCode=" + this.statusCode + ", partNumber=" + this.partNumber + ", etag='" + this.etag + "', requestId='" + this.requestId + "'}";
    }
}

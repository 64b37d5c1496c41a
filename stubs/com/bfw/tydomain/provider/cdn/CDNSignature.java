// Stand-in for com.bfw.tydomain.provider.cdn.CDNSignature (private domain-provider SDK, not
// served): signs the app's requests for the CDN in front of its server line. The scheme of the
// real SDK is not known; the stand-in signs with an MD5 (hex) of the request path, the parameters
// sorted by name, the extra string and the key of the line the URL is on (no key: empty key). The
// local stand-in server checks no signature.
package com.bfw.tydomain.provider.cdn;

import android.net.Uri;

import com.bfw.tydomain.provider.bean.DomainBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CDNSignature {

    private static final CDNSignature sInstance = new CDNSignature();

    private final Config mConfig = new Config();

    private CDNSignature() {
    }

    public static CDNSignature getInstance() {
        return sInstance;
    }

    public Config getConfig() {
        return mConfig;
    }

    public String sign(String url, Map<String, String> params, String extra) {
        Uri uri = Uri.parse(url == null ? "" : url);
        StringBuilder text = new StringBuilder(uri.getPath() == null ? "" : uri.getPath());
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        text.append('&').append(extra == null ? "" : extra);
        text.append('&').append(keyFor(uri.getHost()));
        return md5Hex(text.toString());
    }

    private String keyFor(String host) {
        for (DomainBean domain : mConfig.getDomainList()) {
            String line = domain.getDomain();
            if (host != null && line != null && line.contains(host) && domain.getCdnKey() != null) {
                return domain.getCdnKey();
            }
        }
        return "";
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Config {
        private volatile List<DomainBean> domainList = new ArrayList<>();

        public void setDomainList(List<DomainBean> domainList) {
            this.domainList = domainList == null ? new ArrayList<>() : new ArrayList<>(domainList);
        }

        List<DomainBean> getDomainList() {
            return domainList;
        }
    }
}

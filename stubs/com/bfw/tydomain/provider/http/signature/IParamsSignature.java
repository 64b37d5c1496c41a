// Stand-in for com.bfw.tydomain.provider.http.signature.IParamsSignature (private domain-provider
// SDK, not served): the app's signing of the SDK's own requests.
package com.bfw.tydomain.provider.http.signature;

import java.util.Map;

public interface IParamsSignature {

    Map<String, String> getSign(String params);
}

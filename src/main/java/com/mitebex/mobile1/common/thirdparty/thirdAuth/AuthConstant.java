/*
 * Declares a public class with an empty body and no members.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth;

public class AuthConstant {
}
